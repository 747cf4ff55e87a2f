package core

/**
 * A rich push as the push SDK hands it on (job extras, intent extras): the dialog's title and text, the
 * notification's options and the page that it opens. The extras keys are the field names.
 */
data class RichPushMessage(
    val title: String?,
    val message: String?,
    val c: Int,
    val vibration: Boolean,
    val content_flg: String?,
    val content_url: String?,
    val url: String?,
    val x: String?,
    val y: String?,
    val z: String?,
    val w: String?,
    val cs: String?,
    val className: String?,
)
