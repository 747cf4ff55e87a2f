package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common

/** The server environment that the SDK's URLs and cookies are built for. */
object PFXBuildConfigure {
    enum class PFXBuildEnv { DEV, STG, PRD }

    val PFX_NATIVE_AD_ENV: PFXBuildEnv = PFXBuildEnv.PRD
}
