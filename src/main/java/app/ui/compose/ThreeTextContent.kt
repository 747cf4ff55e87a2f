/*
 * Holds a modifier, a main text, two sub-texts and an int value, and when invoked with a Composer
 * passes them with the derived flags and extraFlags to d_2.a.
 */
package app.ui.compose

import U.*

import androidx.compose.runtime.Composer
import com.bumptech.glide.d_2
import androidx.compose.ui.Modifier

class ThreeTextContent(val modifier: Modifier?, val text1: String, val subText1: String, val subText2: String, val extraValue: Int, val changedFlags: Int, val extraFlags: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // The second argument is cast only as a type check, so anything other than an Int throws
        // ClassCastException.
        p2 as Int
        val firstSubText = this.subText1
        val secondSubText = this.subText2
        val flags = U.e_2.P(changedFlags or 1)
        val value = this.extraValue
        val defaults = this.extraFlags
        val text = this.text1
        d_2.a(modifier, text, firstSubText, secondSubText, value, composer, flags, defaults)
        return Unit
    }
}
