// Stand-in for ExoPlayer's Format (an Android AAR no registry serves as a jar): the format of a media track,
// handed on unchanged to the renderers' event listeners.
package com.google.android.exoplayer2;

public final class Format {
}
