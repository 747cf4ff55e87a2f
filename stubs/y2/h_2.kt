// Stand-in, not first-commit code: y2.h_2 is ExoPlayer's MediaCodecAdapter.Factory under its minified
// name (f = createAdapter).
package y2

interface h_2 {
    fun f(configuration: g_2): i_2
}
