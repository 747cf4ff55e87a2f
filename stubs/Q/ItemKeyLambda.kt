// Library lambda under a shortened name, not first-commit code: Q.ItemKeyLambda is the key lambda that foundation's
// itemsIndexed(items, key) hands to items(count, key): index -> key(index, items[index]) (kind 2; no other kind is named).
package Q

class ItemKeyLambda(private val kind: Int, private val key: (Int, Any) -> Any, private val items: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index]!!)
}
