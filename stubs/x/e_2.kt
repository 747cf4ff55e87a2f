// Alias, not first-commit code: x.e_2<T, V> is animation-core's Animatable (of a value T and its vector V) under its
// minified name, as lowered code declares it (x.e_2<*, *>); its d(), the value, is in stubs/U/TextDrawMembers.kt.
package x

@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias e_2<T, V> = androidx.compose.animation.core.Animatable<T, *>
