// Stand-in, not first-commit code: G2.r is ExoPlayer's SeekMap.Unseekable under its minified name.
package G2

class r(private val durationUs: Long) : A_2 {
    override fun isSeekable() = false
    override fun getDurationUs() = durationUs
}
