// Glue, not first-commit code: F3.a_2.l(a, b, c) is the outlined string concatenation that the shrinker made
// (a + b + c), under its shortened name.
package F3

object a_2 {
    @JvmStatic
    fun l(a: String?, b: String?, c: String?): String = a + b + c
}
