package app.compose.ui

class ClickCallback(private val onClick: (() -> Unit)?, private val kind:Int) : () -> Unit {
override fun invoke() {
    // Other kinds require a callback and throw when it is null.
    when (kind) {
        // These kinds wrap an optional callback
        11, 12, 13, 15, 16, 17, 18, 26 -> onClick?.invoke()
        else -> onClick!!.invoke()
    }
}

}
