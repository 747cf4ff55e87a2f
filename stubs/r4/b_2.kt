// Stand-in, not first-commit code: r4.b_2 is ExoPlayer's OggSeeker under its minified name
// (j = read(input), createSeekMap, startSeek).
package r4

interface b_2 {
    fun j(k: G2.k_2): Long
    fun createSeekMap(): G2.A_2
    fun startSeek(l: Long)
}
