// Stand-in for Firebase Crashlytics' deferred proxies (an AAR no registry here serves): crash reporting is
// not rebuilt; a proxy keeps the provider it is handed.
package com.google.firebase.crashlytics.internal

import com.google.firebase.inject.Provider

open class CrashlyticsNativeComponentDeferredProxy {
    @Volatile
    var provider: Provider<Any?>? = null

    companion object {
        @JvmStatic
        fun b(proxy: CrashlyticsNativeComponentDeferredProxy, provider: Provider<Any?>) {
            proxy.provider = provider
        }
    }
}

interface CrashlyticsRemoteConfigListener {
    fun onProviderAvailable(provider: Provider<Any?>)
}

open class RemoteConfigDeferredProxy {
    companion object {
        @JvmStatic
        fun a(listener: CrashlyticsRemoteConfigListener, provider: Provider<Any?>) = listener.onProviderAvailable(provider)
    }
}
