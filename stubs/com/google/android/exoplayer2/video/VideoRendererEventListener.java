// Stand-in for ExoPlayer's VideoRendererEventListener (an Android AAR no registry serves as a jar): the listener of
// the video renderer's events and the dispatcher that delivers them to it.
package com.google.android.exoplayer2.video;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;

public interface VideoRendererEventListener {
    default void onVideoInputFormatChanged(Format format, DecoderReuseEvaluation evaluation) {}

    final class EventDispatcher {
        public final VideoRendererEventListener listener;

        public EventDispatcher(VideoRendererEventListener listener) {
            this.listener = listener;
        }

        /** Delivers "input format changed" to the listener. */
        public static void i(EventDispatcher dispatcher, Format format, DecoderReuseEvaluation evaluation) {
            dispatcher.listener.onVideoInputFormatChanged(format, evaluation);
        }
    }
}
