// Stand-in for ExoPlayer's DecoderReuseEvaluation (an Android AAR no registry serves as a jar): the decision whether
// a decoder is reused for a new input format, handed on unchanged to the renderers' event listeners.
package com.google.android.exoplayer2.decoder;

public final class DecoderReuseEvaluation {
}
