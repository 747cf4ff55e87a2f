// Stand-in, not first-commit code: G2.A_2 is ExoPlayer's SeekMap under its minified name.
package G2

interface A_2 {
    fun isSeekable(): Boolean
    fun getDurationUs(): Long
}
