package app.actions

/**
 * A lazy list's key function: the key of row index is the selector applied to the list's item at
 * that index, so that rows keep their state when the list changes.
 */
class ListItemKey(val kind: Int, private val selector: Any, private val list: List<*>) : (Int) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(index: Int): Any = (selector as (Any?) -> Any)(list[index])
}
