package j3

/**
 * A selection made of items picked by key (TransitComposables.mergeSelectedItems): a merged selection holds the
 * items added into it, in the order they were added; adding a merged selection adds its items.
 */
class g_2 {
    private val parts = ArrayList<g_2>()

    /** The single items this selection is made of (itself when nothing was merged into it). */
    val items: List<g_2>
        get() = if (parts.isEmpty()) listOf(this) else parts.flatMap { it.items }

    /** Adds [item] (a missing item adds nothing). */
    fun a(item: g_2?) {
        if (item != null) parts.add(item)
    }
}
