/*
 * Wraps a composable call as a Function2 whose first argument is a Composer. Kind 0 calls
 * UiComponents.Item, and every other kind calls BannerAdViews.Banner; both get the stored modifier
 * and isEnabled. The second argument is ignored and Unit is returned.
 */
package app.timetable.select

import U.*

import androidx.compose.runtime.Composer
import app.compose.resources.UiComponents
import app.ui.dialog.BannerAdViews

class ModifierDelegate : Function2<Any?, Any?, Any?> {
    val kind: Int
    val changed: Int
    val isEnabled: Boolean
    val modifier: g0.r
    val changed1: Int

    /**
     * This constructor always sets kind 0, while the five-argument one takes kind from its caller.
     */
    constructor(changed: Int, changed1: Int, modifier: g0.r, isEnabled: Boolean) {
        this.kind = 0
        this.changed = changed
        this.isEnabled = isEnabled
        this.modifier = modifier
        this.changed1 = changed1
    }

    constructor(isEnabled: Boolean, modifier: g0.r, changed: Int, changed1: Int, kind: Int) {
        this.kind = kind
        this.isEnabled = isEnabled
        this.modifier = modifier
        this.changed = changed
        this.changed1 = changed1
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer

        when (this.kind) {
            // Kind 0 passes changed as is and sets the lowest bit of changed1; the banner kinds
            // set the lowest bit of changed and pass changed1 as is.
            0 -> {
                UiComponents.Item(
                    changed,
                    U.e_2.P(changed1 or 1),
                    composer,
                    modifier,
                    isEnabled
                )
            }
            1 -> {
                BannerAdViews.Banner(
                    U.e_2.P(changed or 1),
                    changed1,
                    composer,
                    modifier,
                    isEnabled
                )
            }
            else -> {
                BannerAdViews.Banner(
                    U.e_2.P(changed or 1),
                    changed1,
                    composer,
                    modifier,
                    isEnabled
                )
            }
        }
        return Unit
    }
}
