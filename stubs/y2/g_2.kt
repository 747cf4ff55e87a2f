// Stand-in, not first-commit code: y2.g_2 is ExoPlayer's MediaCodecAdapter.Configuration under its
// minified name: a = the codec's info (a = codec name), b = format, d = output surface, e = crypto.
package y2

import android.media.MediaCrypto
import android.media.MediaFormat
import android.view.Surface

class g_2(
    @JvmField val a: CodecInfo,
    @JvmField val b: MediaFormat?,
    @JvmField val d: Surface?,
    @JvmField val e: MediaCrypto?
) {
    class CodecInfo(@JvmField val a: String)
}
