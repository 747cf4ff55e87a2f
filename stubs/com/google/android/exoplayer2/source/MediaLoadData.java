// Stand-in for ExoPlayer's MediaLoadData (an Android AAR no registry serves as a jar): what a media load carries,
// handed on unchanged to the media source's event listeners.
package com.google.android.exoplayer2.source;

public final class MediaLoadData {
}
