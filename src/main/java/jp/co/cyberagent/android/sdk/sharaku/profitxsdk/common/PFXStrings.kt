/*
 * Looks up a fixed message for one of three keys in Japanese or English, choosing the language
 * from the device's default locale.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common

import java.util.Locale

/**
 * 多言語対応メッセージ
 * 
 */
object PFXStrings {
    /** CM開始前のメッセージキー **/
    const val MSG_START_CM = "msgStartCm"
    /** 次のCMへの切り替え時のメッセージキー **/
    const val MSG_NEXT_CM = "msgNextCm"
    /** Live再開時のメッセージキー **/
    const val MSG_RESUME_LIVE = "msgResumeLive"

    /**
     * キーに合致する英語メッセージを返す
     * @return 英語メッセージ
     */
    private fun getEnglishText(key: String): String {
        return when (key) {
            MSG_START_CM -> "The CM starts soon."
            MSG_NEXT_CM -> "Switching to the next CM shortly."
            MSG_RESUME_LIVE -> "The Live will resume soon."
            else -> ""
        }
    }

    /**
     * キーに合致する日本語メッセージを返す
     * @return 日本語メッセージ
     */
    private fun getJapaneseText(key: String): String {
        return when (key) {
            MSG_START_CM -> "まもなくCMが始まります。"
            MSG_NEXT_CM -> "まもなく次のCMに切り替わります。"
            MSG_RESUME_LIVE -> "まもなくLIVEが再開します。"
            else -> ""
        }
    }

    /**
     * キーに合致するメッセージを返す
     * @param text キー
     * @return メッセージを返す
     */
    fun getStrings(text: String): String {
        // displayLanguage names the language in the default locale itself, so a Japanese locale
        // yields "日本語"; any other language falls back to English, and an unknown key returns an
        // empty string in either language.
        return when (Locale.getDefault().displayLanguage) {
            "日本語" -> getJapaneseText(text)
            "English" -> getEnglishText(text)
            else -> getEnglishText(text)
        }
    }
}
