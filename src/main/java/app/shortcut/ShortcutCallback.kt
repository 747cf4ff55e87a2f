package app.shortcut

/**
 * The click (kind 4) and remove (kind 5) callbacks of the splash screen's measuring station row. That row is only laid
 * out to measure its height and is never shown, so neither kind does anything.
 */
class ShortcutCallback(private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            4, 5 -> Unit
        }
    }
}
