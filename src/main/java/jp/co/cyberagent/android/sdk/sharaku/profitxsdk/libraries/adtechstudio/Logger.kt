package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio

/** The SDK's logger; messages above [level] (see LoggerBase) are dropped. */
internal class Logger : LoggerDumpSupport() {
    companion object {
        @JvmStatic
        var level: Int = 3
    }
}
