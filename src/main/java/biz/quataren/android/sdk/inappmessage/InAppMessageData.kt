package biz.quataren.android.sdk.inappmessage

/**
 * Data for In App Message
 */
interface InAppMessageData {
    /**
     * Message ID
     */
    val id: String
}
