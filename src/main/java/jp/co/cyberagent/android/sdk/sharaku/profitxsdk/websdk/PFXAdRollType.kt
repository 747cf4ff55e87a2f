package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.websdk

/** How an ad roll is shown; its ordinal is sent with the ad call. */
enum class PFXAdRollType { PauseRoll }
