package collection

/** A set of listeners in the order they were added; copyTo hands out a copy to notify outside a lock. */
class DimensionSet {
    private val members = LinkedHashSet<Any>()

    fun add(member: Any): Boolean = members.add(member)

    fun remove(member: Any): Boolean = members.remove(member)

    @Suppress("UNCHECKED_CAST")
    fun <T> copyTo(target: MutableCollection<T>) {
        target.addAll(members as Collection<T>)
    }
}
