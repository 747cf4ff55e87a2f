package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common

/**
 * メッセージキー定義
 * 
 */
interface PFXMessage {

    /**
     * These templates are filled with MessageFormat, so a literal single quote or brace in a new
     * message must be escaped.
     */
    companion object {
        // 共通利用のメッセージ定義
        /** tagIdが不正です。（tagId={0} **/
        const val COMMON_ERROR_INVALID_TAG_ID = "tagIdが不正です。（tagId={0}"
        /** tagIdまたは[mediumId, pageId]が不正です。（tagId={0}, medumId={1}, pageId={2} **/
        const val COMMON_ERROR_INVALID_TAG_MEDIA_PAGE_ID = "tagIdまたは[mediumId, pageId]が不正です。（tagId={0}, medumId={1}, pageId={2}"
        /** [mediumId, pageId]が不正です。（mediumId={0}, pageId={1} **/
        const val COMMON_ERROR_INVALID_MEDIA_PAGE_ID = "[mediumId, pageId]が不正です。（mediumId={0}, pageId={1}"

        /** Google Advertising ID の取得に失敗しました。 未指定 **/
        const val PFXAE0005 = "PFXAE0005:{0}[{1}#{2},{3}]"
        /** Google Advertising ID の取得に失敗しました。 IllegalStateException **/
        const val PFXAE0001 = "PFXAE0001:{0}[{1}#{2},{3}]"
        /** Google Advertising ID の取得に失敗しました。 GooglePlayServicesNotAvailableException **/
        const val PFXAE0002 = "PFXAE0002:{0}[{1}#{2},{3}]"
        /** Google Advertising ID の取得に失敗しました。 GooglePlayServicesRepairableException **/
        const val PFXAE0003 = "PFXAE0003:{0}[{1}#{2},{3}]"
        /** Google Advertising ID の取得に失敗しました。 IOException **/
        const val PFXAE0004 = "PFXAE0004:{0}[{1}#{2},{3}]"

    }

}
