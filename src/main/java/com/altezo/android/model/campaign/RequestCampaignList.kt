/*
 * Holds the parameters for a campaign list request. An outer object carries a service id and a
 * nested Request, whose defaults leave only userId and lkey for callers to supply.
 */
package com.altezo.android.model.campaign

class RequestCampaignList constructor(
    val serviceId: String = "android_app",
    val request: Request
) {

    /**
     * userIdType and platform are val, so they keep the value given at construction; the other
     * codes can be changed afterwards.
     */
    class Request constructor(
        var serviceCd: String = "01",   // サービスコード
        var userId: String,              // ユーザーID
        val userIdType: String = "01",  // ユーザーIDタイプ
        var memberStatus: String? = null, // プレミアム会員区分
        var payStatus: String? = null,   // 有料会員区分
        var payMethod: String? = null,   // 支払い方法
        var loginStatus: String = "0", // ログイン状態
        val platform: String = "01",    // プラットフォームコード
        var deviceModel: String = "",     // デバイスモデル
        var appVersion: String = "",       // アプリバージョン情報
        var eid: String? = null,         // iD会員ID
        var accountId: String? = null,   // アカウントID
        var lkey: String                 // lkey
    )
}
