package app.ui.dialog

/**
 * Runs the callback; the kind decides whether null is allowed.
 */
class ClickCallbackLambda(
    val onClick: (() -> Unit)?,
    val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            // These kinds accept a missing callback
            0, 23, 24 -> onClick?.invoke()
            else -> onClick!!.invoke()
        }
    }
}
