/*
 * Throws a message-less IllegalStateException whenever a checked condition is false.
 */
package checks

object StateChecks {
    @JvmStatic
    fun checkState(expression: Boolean) {
        if (!expression) throw IllegalStateException()
    }
}
