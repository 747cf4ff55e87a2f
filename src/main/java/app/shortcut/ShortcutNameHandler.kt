/*
 * Calls d_2.J with 7 when wrapper is 0 and 8 otherwise, then closes. Note that name comes before
 * search in that call, the reverse of invoke's parameter order.
 */
package app.shortcut

import U.*

import android.content.Context
import com.bumptech.glide.d_2

class ShortcutNameHandler(private val context: Context, private val onClose: () -> Unit, private val wrapper: Int) : (String, String) -> Unit {
    override fun invoke(search: String, name: String) {
        when (wrapper) {
            0 -> {
                d_2.J(context, name, search, 7)
                onClose()
            }

            else -> {
                d_2.J(context, name, search, 8)
                onClose()
            }
        }
    }
}
