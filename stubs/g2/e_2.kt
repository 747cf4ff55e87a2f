// Stand-in, not first-commit code: g2.e_2 is the minified ExoPlayer codec adapter that wraps a started
// MediaCodec (MediaHelper.f), merged with the native-library loader's logger (AppSupport's v(format, args)).
package g2

import android.media.MediaCodec
import android.util.Log

class e_2(@JvmField val codec: MediaCodec?) : y2.i_2 {
    companion object {
        @JvmStatic
        fun v(format: String, args: Array<Any>) {
            Log.d("ReLinker", String.format(format, *args))
        }
    }
}
