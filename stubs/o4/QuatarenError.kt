// Stand-in for the push SDK's public error and configuration types (o4 is their shortened package; the SDK
// is not served by any registry, and its sending side is not rebuilt): an error of one QuatarenErrorType,
// and the configuration Quataren.init takes (the app key).
package o4

import biz.quataren.android.sdk.QuatarenErrorType

class QuatarenError(val type: QuatarenErrorType, message: String?, cause: Throwable? = null) : Exception(message, cause)

class QuatarenConfigurations(val appKey: String)
