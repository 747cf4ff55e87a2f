// Stand-in for Google Play services' BiConsumer (an Android AAR no registry serves as a jar).
package com.google.android.gms.common.util;

public interface BiConsumer<T, U> {
    void accept(T t, U u);
}
