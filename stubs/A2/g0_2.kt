// Stand-in, not first-commit code: A2.g0_2 is the media player's SampleStream under its minified name
// (isReady, maybeThrowError, c = readData(formatHolder, buffer, flags), skipData), which app.media.AppSupport implements.
package A2

interface g0_2 {
    fun isReady(): Boolean
    fun maybeThrowError()
    fun c(holder: a5.c_2, buffer: s2.f_2, flags: Int): Int
    fun skipData(position: Long): Int
}
