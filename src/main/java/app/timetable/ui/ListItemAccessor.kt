package app.timetable.ui

// Looks up the item at the given index and returns null; kind 7 instead calls every
// function in the list with the argument.
class ListItemAccessor(
    val list: MutableList<*>,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            7 -> {
                // Each element must be a one-argument function, or the cast fails at call time.
                list.forEach { item -> (item as (Any?) -> Any?).invoke(p1) }
                return Unit
            }
            else -> (p1 as Number).toInt().let {
                // The looked-up item is discarded, so every kind other than 7 returns null.
                list[it]
            }
        }
        return null
    }
}
