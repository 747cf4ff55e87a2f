package trackselect

import com.google.common.collect.ImmutableList
import source.TrackGroupData

/** Builds the track candidates of one renderer from a group of tracks and their format support. */
interface TrackFactory {
    fun createTracks(rendererIndex: Int, group: TrackGroupData, formatSupports: IntArray): ImmutableList<Any>
}

/** The parameters a track selection is made with. */
open class SelectionParameters

/** One track of a group that a renderer could play, with its format support. */
data class TrackCandidate(
    val rendererIndex: Int,
    val group: TrackGroupData,
    val trackIndex: Int,
    val parameters: SelectionParameters,
    val formatSupport: Int,
)
