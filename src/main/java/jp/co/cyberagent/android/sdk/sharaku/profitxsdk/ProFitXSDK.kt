package jp.co.cyberagent.android.sdk.sharaku.profitxsdk

/**
 * SDK state. The ad views check isInit before they load; nothing in the app starts the SDK, so
 * they log the error and load nothing.
 */
object ProFitXSDK {
    @get:JvmName("initialized")
    var isInit: Boolean = false
        internal set

    fun isInit(): Boolean = isInit
}
