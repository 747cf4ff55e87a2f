/*
 * Holds a shared P4.e_2 cache whose b slot keeps a State from y() when W1.h_2.c() is true;
 * otherwise getCachedFont returns j_2.a without caching it.
 */
package app.textstyle

import U.*

import androidx.compose.runtime.State

object TextPaintHolder {
    @JvmField
    val cache = P4.e_2(13, false).apply { b = if (W1.h_2.c()) y() else null }

    fun getCachedFont(): State {
        val holder = cache
        var state = holder.b as State?
        if (state == null) {
            if (W1.h_2.c()) {
                state = holder.y()
                holder.b = state
            } else {
                return j_2.a
            }
        }
        return state!!
    }
}
