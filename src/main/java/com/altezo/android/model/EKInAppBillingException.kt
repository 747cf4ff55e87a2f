package com.altezo.android.model

/**
 * Exception thrown when something went wrong with in-app billing.
 * An EKInAppBillingException has an associated EKInAppBillingResult
 * (the result
 * that caused the exception to be thrown).
 */
class EKInAppBillingException @JvmOverloads constructor(
    r: EKInAppBillingResult,
    cause: Exception? = null
) : Exception(r.message, cause) {
    /**
     * The result that caused this failure. Its message is also the exception message.
     */
    var result: EKInAppBillingResult = r
        internal set

    constructor(response: Int, message: String) : this(EKInAppBillingResult(response, message))
    constructor(response: Int, message: String, cause: Exception) : this(
        EKInAppBillingResult(
            response,
            message
        ), cause
    )
}
