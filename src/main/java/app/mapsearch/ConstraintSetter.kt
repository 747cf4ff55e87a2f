/*
 * One function class whose behaviour is chosen by an integer kind and shared through three
 * companion instances. Kinds 0 and 2 cast their argument to a scope type and issue constraint
 * calls on it, returning Unit, while kind 1 turns a number into a string with the "station-"
 * prefix.
 */
package app.mapsearch

import U.*

import androidx.appcompat.widget.d0_2

class ConstraintSetter(val kind: Int) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        // kind 0 and every kind above 1 are constrainAs blocks; kind 1 builds a station key
        return when (kind) {
            0 -> {
                val kscope = p1 as g1.e_2
                g1.g_2.b(kscope.d, kscope.c.d, 0.0f, 6)
                g1.g_2.b(kscope.f, kscope.c.f, 0.0f, 6)
                g1.g_2.a(kscope.g, kscope.c.g, 0.0f, 6)
                Unit
            }
            1 -> {
                // Any Number is accepted and truncated by toInt; a non-number argument throws
                // ClassCastException.
                val id = (p1 as Number).toInt()
                d0_2.i(id, "station-")
            }
            else -> {
                // Any kind other than 0 or 1, including negatives, lands here.
                val kscope = p1 as g1.e_2
                g1.g_2.a(kscope.g, kscope.c.g, 10f, 4)
                Unit
            }
        }
    }
    companion object {
        val CONSTRAIN_LAYOUT = ConstraintSetter(0)
        val STATION_TAG_PREFIX = ConstraintSetter(1)
        val CONSTRAIN_BOTTOM = ConstraintSetter(2)
    }
}
