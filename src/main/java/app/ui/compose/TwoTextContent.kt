/*
 * Holds a modifier and two texts, and when invoked with a Composer forwards them with derived
 * flags and extraFlags to one of two composables. The constructor used fixes variant, and invoke
 * reads it to choose ComposeSections.drawOptionalPrice for 1 or d_2.l for 0. Both targets receive
 * flags, defaults, composer, modifier, text1 and text2 in that order.
 */
package app.ui.compose

import U.*

import androidx.compose.runtime.Composer
import app.ui2.ComposeSections
import com.bumptech.glide.d_2
import androidx.compose.ui.Modifier

class TwoTextContent : Function2<Any?, Any?, Any?> {
    val variant: Int
    val modifier: Modifier?
    val text1: String
    val text2: String
    val changedFlags: Int
    val extraFlags: Int

    constructor(modifier: Modifier?, text1: String, text2: String, changedFlags: Int, extraFlags: Int) {
        variant = 0
        this.modifier = modifier
        this.text1 = text1
        this.text2 = text2
        this.changedFlags = changedFlags
        this.extraFlags = extraFlags
    }

    /**
     * Only the argument order tells this overload from the one above: TwoTextContent("a", m, "b",
     * f, d) lands here with variant 1, while TwoTextContent(m, "a", "b", f, d) gets variant 0.
     */
    constructor(text1: String, modifier: Modifier?, text2: String, changedFlags: Int, extraFlags: Int) {
        variant = 1
        this.text1 = text1
        this.modifier = modifier
        this.text2 = text2
        this.changedFlags = changedFlags
        this.extraFlags = extraFlags
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            1 -> {
                val composer = p1 as Composer
                p2 as Int
                val flags = U.e_2.P(changedFlags or 1)
                val secondText = this.text2
                val defaults = this.extraFlags
                ComposeSections.drawOptionalPrice(flags, defaults, composer, modifier, text1, secondText)
            }
            else -> {
                val composer = p1 as Composer
                p2 as Int
                val flags = U.e_2.P(changedFlags or 1)
                val secondText = this.text2
                val defaults = this.extraFlags
                d_2.l(flags, defaults, composer, modifier, text1, secondText)
            }
        }
        return Unit
    }
}
