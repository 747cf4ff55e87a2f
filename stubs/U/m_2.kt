// Alias, not first-commit code: U.m_2.a is Compose runtime's Composer.Empty (the value of an unset remembered slot)
// under its shortened name, for Kotlin and Java callers alike.
package U

object m_2 {
    @JvmField
    val a: Any = androidx.compose.runtime.Composer.Empty
}
