package app.common

import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * The snapshot reads that effects hand to snapshotFlow. Kind 3 (the station amenity map) reads the amenity spots as a
 * plain list, so the flow emits each time the spots change.
 */
class Callback<T>(private val spots: SnapshotStateList<T>, private val kind: Int) : () -> List<T> {
    override fun invoke(): List<T> = spots.toList()
}
