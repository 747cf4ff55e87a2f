package k1

import android.content.Context
import util.FcmRequestFactory

/** Network state under its shortened name, as the API base class asks for it. */
object NetworkUtil {
    object Checker {
        /** True when the active network is connected. */
        @JvmStatic
        fun isAvailable(context: Context): Boolean = FcmRequestFactory.connectionChecker.isConnected(context)
    }
}
