/*
 * Maps each kind to a fixed code for the click handler: 0 sends 4, 1 sends 5, 2 sends 0, 3 sends
 * 1, 4 sends 2, and any other kind sends 3.
 */
package app.transit.result

import handlers.ClickHandler

class ClickCallbackLambda(
    @JvmField val click: ClickHandler,
    @JvmField val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> click.invoke(4)
            1 -> click.invoke(5)
            2 -> click.invoke(0)
            3 -> click.invoke(1)
            4 -> click.invoke(2)
            else -> click.invoke(3)
        }
    }
}
