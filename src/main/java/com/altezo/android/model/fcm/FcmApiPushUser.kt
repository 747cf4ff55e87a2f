/*
 * Describes a push user registration: service_id plus a nested Request with the device token,
 * login and member flags, device details and push permission settings.
 */
package com.altezo.android.model.fcm

class FcmApiPushUser constructor(
    val service_id: String = "appli",
    val request: Request
) {
    /**
     * Only device_id and lkey lack defaults; eid, account_id and both push permission fields
     * default to null.
     */
    class Request constructor(
        var device_id: String, //デバイストークン
        var eid: String? = null, //iD会員ID
        var account_id: String? = null, //アカウントID
        var last_startup_date: String = "", //最終起動日時
        var login: String = "0", //ログインの有無
        var member: String = "0", //プレミアム会員区分
        var service: String = "01", //サービスコード
        var platform: String = "01", //プラットフォームコード
        var model: String = "", //デバイスモデル
        var version: String = "", //アプリバージョン情報
        var push_diainfo_permit: String? = null, //運行情報プッシュの許可状況
        var push_info_permit: String? = null, //お知らせプッシュの配信許可状況
        var lkey: String //Lキー
    )
}
