// Stand-in glue, not first-commit code: T3.i_2 is a shortened name that several first-commit classes share; here it
// is the type of the loaded result that app.text.ComposeUtils.onResult receives (no member is read). The other
// users' members (a result of the media loader, a callback holder) belong to their owners and are added here.
package T3

open class i_2

/** T3.i_2(kind, subject, detail, extra, cause): the Five ad code's result (result.AdResult), as AppSupport makes its errors. */
fun i_2(kind: Int, subject: Any?, detail: Any?, extra: Any?, cause: Any?): result.AdResult =
    result.AdResult(kind, subject, detail, extra, cause)
