// Stand-in, not first-commit code: G2.p_2 is the media extractor's output (track, endTracks, m = seekMap), G2.G_2 a track
// output and G2.m_2 the output that discards what it is given, under minified names.
package G2

interface p_2 {
    fun track(id: Int, type: Int): G_2
    fun endTracks()
    fun m(seekMap: A_2)
}

interface G_2

class m_2 : G_2
