// Glue, not first-commit code: checks.Params.check(changed, a, "a", b, "b") is Kotlin's parameter null check
// (Intrinsics.checkNotNullParameter) of a lambda's two receivers, as lowered code writes it.
package checks

object Params {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun check(changed: Number, first: Any?, firstName: String, second: Any?, secondName: String) {
        if (first == null) throw NullPointerException("Parameter specified as non-null is null: $firstName")
        if (second == null) throw NullPointerException("Parameter specified as non-null is null: $secondName")
    }
}
