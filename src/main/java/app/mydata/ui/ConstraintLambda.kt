/*
 * Provides two shared constraint blocks. Mode 0 links e of the argument to e of its c through
 * g1.g_2.a. Any other mode links g through a, and d and f through b, each with 0.0f and 6.
 */
package app.mydata.ui

import U.*

class ConstraintLambda(val mode: Int) : (g1.e_2) -> Unit {
    override fun invoke(constraints: g1.e_2) {
        when (mode) {
            0 -> g1.g_2.a(constraints.e, constraints.c.e, 0.0f, 6)
            else -> {
                val parent = constraints.c
                g1.g_2.a(constraints.g, parent.g, 0.0f, 6)
                g1.g_2.b(constraints.d, parent.d, 0.0f, 6)
                g1.g_2.b(constraints.f, parent.f, 0.0f, 6)
            }
        }
    }

    // MyDataContent places its top column with ALIGN_START and its bottom column with ALIGN_END.
    companion object {
        @JvmField
        val ALIGN_START = ConstraintLambda(0)

        @JvmField
        val ALIGN_END = ConstraintLambda(1)
    }
}
