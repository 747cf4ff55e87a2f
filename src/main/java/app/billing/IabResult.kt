package app.billing

/**
 * The outcome of an in-app billing step: the billing response code (0 is success) and its message.
 */
class IabResult(val responseCode: Int, val message: String) {
    /** The response code under the name the splash's setup callback reads. */
    val code: Int get() = responseCode
}
