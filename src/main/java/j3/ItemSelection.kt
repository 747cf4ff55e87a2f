package j3

/**
 * A selection made of items picked by key (TransitComposables.mergeSelectedItems): a merged selection holds the
 * items added into it, in the order they were added; adding a merged selection adds its items.
 */
class ItemSelection {
    private val parts = ArrayList<ItemSelection>()

    /** The single items this selection is made of (itself when nothing was merged into it). */
    val items: List<ItemSelection>
        get() = if (parts.isEmpty()) listOf(this) else parts.flatMap { it.items }

    /** Adds [item] (a missing item adds nothing). */
    fun a(item: ItemSelection?) {
        if (item != null) parts.add(item)
    }
}
