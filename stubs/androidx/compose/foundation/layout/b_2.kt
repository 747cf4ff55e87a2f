// Glue, not first-commit code: androidx.compose.foundation.layout.b_2.a is foundation-layout's BoxScope instance (the
// receiver that lowered Box content gets); internal in Kotlin, hence the suppression.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.foundation.layout

object b_2 {
    @JvmField val a: BoxScope = BoxScopeInstance
}
