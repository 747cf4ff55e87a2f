// Stand-in for Firebase Remote Config's ConfigContainer (an Android AAR no registry serves as a jar): one fetched
// set of config values, handed on unchanged to the parameter listeners.
package com.google.firebase.remoteconfig.internal;

public final class ConfigContainer {
}
