// Stand-in for Firebase Remote Config's ConfigGetParameterHandler (an Android AAR no registry serves as a jar): it
// hands a read parameter's key and its config container to a listener.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.common.util.BiConsumer;

public final class ConfigGetParameterHandler {
    public static void a(BiConsumer<String, ConfigContainer> listener, String key, ConfigContainer container) {
        listener.accept(key, container);
    }
}
