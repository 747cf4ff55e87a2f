// Stand-in for Firebase Performance's ApplicationProcessState (an Android AAR no registry serves as a jar): whether
// the app was in the foreground or the background when a metric was taken.
package com.google.firebase.perf.v1;

public enum ApplicationProcessState {
    FOREGROUND,
    BACKGROUND
}
