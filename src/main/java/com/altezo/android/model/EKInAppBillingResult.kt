/*
 * Wraps a billing response code and a message, where only code 0 counts as success. init fills a
 * null or blank message with EKBillingImpl.getResponseDesc(response); otherwise it appends that
 * description, e.g. "Timeout" becomes "Timeout (response: <description>)".
 */
package com.altezo.android.model

/** Represents the results of an in-app billing operation.  */
class EKInAppBillingResult(response: Int, message: String?) {
    var response: Int
        internal set
    var message: String
        internal set

    val isSuccess: Boolean get() = response == 0

    val isFailure: Boolean get() = !isSuccess

    override fun toString(): String {
        return "EKInAppBillingResult: $message"
    }

    init {
        this.response = response
        this.message =
            if (message == null || message.trim { it <= ' ' }.isEmpty()) {
                EKBillingImpl.getResponseDesc(response)
            } else {
                message + " (response: " + EKBillingImpl.getResponseDesc(response) + ")"
            }
    }
}
