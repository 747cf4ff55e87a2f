package common

/**
 * The key of a lazy list's row at an index (its callers: the airplane search tab's bookmark rows, kind
 * 29, and the route summary's rows, kind 16, which name the routes' state too); the kind picks the key's prefix, as
 * the history rows' keys ("hisSearch-" and the index) are made.
 */
class ItemKeyFunction(private val kind: Int) : (Int) -> Any {
    constructor(kind: Int, @Suppress("UNUSED_PARAMETER") rows: Any?) : this(kind)

    override fun invoke(index: Int): Any = "bookmarkSearch-$kind-$index"
}
