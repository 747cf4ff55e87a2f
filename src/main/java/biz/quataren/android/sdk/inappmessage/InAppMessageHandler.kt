/*
 * Fetches an in-app message by optional ID and app key, reporting InAppMessageData or a
 * QuatarenError through callbacks.
 */
package biz.quataren.android.sdk.inappmessage

import o4.QuatarenError

/**
 * Implement In App Message handler
 */
internal interface InAppMessageHandler {
    fun getInAppMessage(
        messageId: String?,
        appKey: String,
        onSuccess: ((message: InAppMessageData) -> Unit),
        onFailure: ((e: QuatarenError) -> Unit),
    )
}
