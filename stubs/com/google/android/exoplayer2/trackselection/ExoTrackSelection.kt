// Stand-in for ExoPlayer's track selection (see extractor/BinarySearchSeeker.kt): a selection of some
// tracks of a group; the random selection picks one of them.
package com.google.android.exoplayer2.trackselection

interface ExoTrackSelection {
    /** The group (any track group object) and the indices of its tracks to select from. */
    class Definition(@JvmField val group: Any?, @JvmField val tracks: IntArray)

    fun getSelectedIndex(): Int
}

class RandomTrackSelection(val definition: ExoTrackSelection.Definition, private val random: java.util.Random) : ExoTrackSelection {
    private val selected = if (definition.tracks.isEmpty()) 0 else random.nextInt(definition.tracks.size)

    override fun getSelectedIndex(): Int = selected

    open class Factory(val random: java.util.Random = java.util.Random()) {
        companion object {
            @JvmStatic
            fun a(factory: Factory, definition: ExoTrackSelection.Definition): ExoTrackSelection =
                RandomTrackSelection(definition, factory.random)
        }
    }
}

open class TrackSelectionUtil {
    fun interface AdaptiveTrackSelectionFactory {
        fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition): ExoTrackSelection
    }
}
