/*
 * Returns the size of tabs for every kind value; the star projection accepts a list of any element
 * type.
 */
package app.alarm.ui

private class TabCountProvider(
    private val tabs: List<*>,
    private val kind: Int,
) : () -> Int {
    override fun invoke(): Int = when (kind) {
        0 -> tabs.size
        1 -> tabs.size
        2 -> tabs.size
        else -> tabs.size
    }
}
