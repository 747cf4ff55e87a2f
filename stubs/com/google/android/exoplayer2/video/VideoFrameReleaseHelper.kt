// Stand-in for ExoPlayer's VideoFrameReleaseHelper (see extractor/BinarySearchSeeker.kt): it keeps the
// refresh rate of the default display, which its display listener reports.
package com.google.android.exoplayer2.video

import android.view.Display

open class VideoFrameReleaseHelper {
    @Volatile
    var displayRefreshRate: Float = 0f
        private set

    interface DisplayHelper {
        fun interface Listener {
            fun onDefaultDisplayChanged(display: Display)
        }
    }

    companion object {
        @JvmStatic
        fun a(helper: VideoFrameReleaseHelper, display: Display) {
            helper.displayRefreshRate = display.refreshRate
        }
    }
}
