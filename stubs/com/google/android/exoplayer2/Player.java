// Stand-in for ExoPlayer's Player (an Android AAR no registry serves as a jar): the player the analytics collector
// is attached to, and PositionInfo, a playback position handed on unchanged to the analytics listeners.
package com.google.android.exoplayer2;

public interface Player {
    final class PositionInfo {
    }
}
