package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio

/** Base64 text of bytes, and back (the standard alphabet). */
object Base64 {
    @JvmStatic
    fun encodeBytes(source: ByteArray): String = java.util.Base64.getEncoder().encodeToString(source)

    @JvmStatic
    fun decode(text: String?): ByteArray = java.util.Base64.getDecoder().decode(text ?: "")
}
