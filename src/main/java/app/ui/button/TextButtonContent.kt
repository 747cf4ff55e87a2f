/*
 * Wraps button arguments in a two-argument function that, when called with a Composer, forwards
 * color, enabled, checked, text and onClick to SearchUiHelpers.ActionButton and returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.button


import U.*
import androidx.compose.runtime.Composer
import app.text.SearchUiHelpers

class TextButtonContent(val color: Long, val enabled: Boolean, val checked: Boolean, val text: String, val onClick: Function0<Unit>, val changedFlags: Int, val extraFlags: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        p2 as Int
        val label = this.text
        val clickAction = this.onClick
        // The low bit of changedFlags is always set before the value goes through U.e_2.P.
        val flags = U.e_2.P(changedFlags or 1)
        val isChecked = this.checked
        val defaults = this.extraFlags
        SearchUiHelpers.ActionButton(color, enabled, isChecked, label, clickAction, composer, flags, defaults)
        return Unit
    }
}
