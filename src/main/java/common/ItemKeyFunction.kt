package common

/**
 * The key of a lazy list's row at an index (written from its caller: the airplane search tab's bookmark rows, kind
 * 29); the kind picks the key's prefix, as the history rows' keys ("hisSearch-" and the index) are made.
 */
class ItemKeyFunction(private val kind: Int) : (Int) -> Any {
    override fun invoke(index: Int): Any = "bookmarkSearch-$kind-$index"
}
