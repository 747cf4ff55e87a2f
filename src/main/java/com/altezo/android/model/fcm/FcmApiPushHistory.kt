/*
 * Holds one push history record: a service ID and a single Request of string fields, where only
 * push_id, device_id and lkey lack defaults and must be given.
 */
package com.altezo.android.model.fcm

/**
 * service_id stays "simple" unless a caller passes another value.
 */
data class FcmApiPushHistory(
    val service_id:String = "simple",    //サービスID
    val request:Request
) {
    /**
     * Every field is a var, so it can be set after construction; only push_category, ab_test_flg
     * and push_count may be null.
     */
    data class Request(
        var push_id:String,                //通知ID
        var device_id:String,            //Android端末ID
        var push_date:String = "",            //通知表示時間
        var push_result:String = "",      //通知表示結果
        var push_category: String? = null,      //push配信対象
        var ab_test_flg: String? = null,            //ABテスト
        var login:String = "0",            //ログイン状態
        var member:String = "0",        //会員ID
        var service:String = "01",        //サービス
        var platform:String = "01",        //プラットフォーム
        var model:String = "",            //機種情報
        var version:String = "",        //アプリAPIバージョン
        var title:String = "",            //push表示タイトル
        var push_count:String? = null,            //push配信数
        var lkey:String                //cookie値
    )
}
