package keys

/**
 * The key of a lazy list's row by its index (its caller: the timetable station
 * selection's BookmarkListContent): [kind] (6 bookmarks, 7 history, 8 near stations) keeps the sections' keys apart.
 */
class ItemKeyLambda(private val kind: Int) : (Int) -> Any {
    override fun invoke(index: Int): Any = "$kind-$index"
}
