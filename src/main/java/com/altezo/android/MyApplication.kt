/*
 * Sets up process-wide services at start: a lazily built dependency component, a Japanese default
 * locale, ad SDKs, the Realm database and two notification channels, then requests the messaging
 * token. The init block only wraps the graph builder, ensureInjected at the top of onCreate
 * triggers its build, and generatedComponent reads the same holder. The five-ad setup keeps one
 * shared FiveAdSdk instance, created under its lock.
 */
package com.altezo.android

import app.actions.AdStateHolder
import app.dispatch.PlaybackCallback
import app.wiring.AppLifecycleObserver
import app.wiring.ApplicationComponent
import component.LazyComponent
import dagger.hilt.internal.GeneratedComponentManager as ComponentManager
import response.AdResponseHolder
import result.AdResult
import androidx.lifecycle.ProcessLifecycleOwner
import app.AdViewRenderer as TransitComposables
import tracking.ErrorHandler
import ad.fivead.FiveAdConfig
import ad.fivead.FiveAdSdk
import ad.fivead.FiveSdkInitializer
import app.cache.HttpFetcher
import io.realm.RealmConfiguration.Builder as E_2
import io.realm.RealmConfiguration as F_2
import io.realm.Realm as u_2

import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.util.Log

import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.pubmatic.sdk.common.OpenWrapSDK
import com.pubmatic.sdk.common.models.POBApplicationInfo

import java.net.MalformedURLException
import java.net.URL
import java.util.Locale

class MyApplication constructor() : Application(), ComponentManager<Any> {

    /**
     * Set once in init; both ensureInjected and generatedComponent read the component through it,
     * so the graph is built only when first requested.
     */
    val componentHolder: LazyComponent

    var injected = false

    /**
     * Fetches and casts the component only on the first call; the superclass onCreate runs on
     * every call, which is how onCreate reaches it.
     */
    fun ensureInjected() {
        if (!injected) {
            injected = true
            // 生成済みのコンポーネントを取得する
            componentHolder.get() as ApplicationComponent
        }
        super.onCreate()
    }

    /**
     * Runs before onCreate, so code running between attach and onCreate already sees the Japanese
     * default locale.
     */
    public override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // アプリの言語を日本語に指定する
        val locale = Locale(Locale.JAPAN.getLanguage())
        Locale.setDefault(locale)
    }

    override fun generatedComponent(): Any {
        return componentHolder.get()
    }

    /**
     * Runs during construction, before attachBaseContext; the provider only captures this and
     * builds nothing until first requested.
     */
    init {
        // The component supplier (DelegatingAdapter's type 2) builds the graph.
        componentHolder = LazyComponent(javax.inject.Provider { app.wiring.DependencyGraph(L8.c_2(), dagger.hilt.android.internal.modules.ApplicationContextModule(this)) })
    }

    override fun onCreate() {
        ensureInjected()
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver)
        // GoogleのAdMobを初期化する
        MobileAds.initialize(this)
        // OpenWrap
        val applicationInfo = POBApplicationInfo()
        // A bad URL would throw MalformedURLException; the catch discards it, leaving the store
        // URL unset while the info is still passed on.
        try {
            applicationInfo.setStoreURL(URL("https://play.google.com/store/apps/details?id=com.altezo.android"))
        } catch (e: MalformedURLException) {
            e.message
        }
        OpenWrapSDK.setApplicationInfo(applicationInfo)

        val fiveAdConfig = FiveAdConfig(this.getString(R.string.five_ad_config_app_id))
        // A null app id skips all five-ad setup and only logs the error below.
        if (fiveAdConfig.appId != null) {
            // Under the SDK lock the first call builds the initializer; a later call with a config
            // that is not equal throws instead of replacing it.
            synchronized(FiveAdSdk.lock) {
                val current = FiveAdSdk.instance
                if (current == null) {
                    val initializer = FiveSdkInitializer(this, fiveAdConfig, ErrorHandler(7))
                    val outcome = initializer.load()
                    // Only a successful load stores its prepared result; the instance is created
                    // either way.
                    if (!outcome.failed) {
                        val resultHolder = initializer.resultHolder
                        val adResult = outcome.value as AdResult
                        adResult.prepare()
                        synchronized(resultHolder.lock) {
                            resultHolder.value = adResult
                        }
                    }
                    FiveAdSdk.instance = FiveAdSdk(initializer)
                } else if (current.initializer.config != fiveAdConfig) {
                    throw IllegalArgumentException("config should be same as previous one.")
                }
            }
            // Read after leaving the SDK lock, so it also covers an instance created by an earlier
            // call.
            val resultHolder = FiveAdSdk.instance.initializer.resultHolder
            val resultMissing = synchronized(resultHolder.lock) {
                resultHolder.value == null
            }
            // With no stored result, a report is sent when the call stack holds an Activity class
            // or, failing that, when the ad state has no response or no items.
            if (resultMissing) {
                // Activity から呼ばれた場合、または広告レスポンスが無い場合に通知する
                var shouldReport = Thread.currentThread().stackTrace.any { element ->
                    try {
                        // Frames whose class cannot be loaded count as not being activities
                        // instead of aborting the scan.
                        Activity::class.java.isAssignableFrom(Class.forName(element.className))
                    } catch (e: Throwable) {
                        false
                    }
                }
                if (!shouldReport) {
                    val stateHolder = FiveAdSdk.instance.initializer.stateHolder
                    val adState = synchronized(stateHolder.lock) {
                        stateHolder.value as AdStateHolder
                    }
                    val response = adState.response as AdResponseHolder?
                    shouldReport = response == null || response.items.isEmpty()
                }
                if (shouldReport) {
                    FiveAdSdk.instance.initializer.reporter.report(1)
                }
            }
        } else {
            val tag = FiveAdSdk.TAG
            // When the error level is not loggable, the message goes to stderr so it is not
            // lost.
            if (Log.isLoggable(tag, Log.ERROR)) {
                Log.e(
                    tag,
                    "FiveAdConfig.appId must be a non-null value. We will raise an error if detect invalid fiveAdConfigs as soon."
                )
            } else {
                System.err.println("FiveAdConfig.appId must be a non-null value. We will raise an error if detect invalid fiveAdConfigs as soon.")
            }
        }

        TransitComposables.application = this

        // アプリの言語を日本語に指定する
        val locale = Locale(Locale.JAPAN.getLanguage())
        Locale.setDefault(locale)

        // Realm init is serialized on the Realm class so concurrent callers don't overlap.
        synchronized(u_2::class.java) {
            u_2.init(this)
        }
        val configBuilder: E_2
        configBuilder = E_2()
        configBuilder.name("Transit_db.realm")
        val config: F_2
        configBuilder.schemaVersion(1.toLong())
        configBuilder.d = HttpFetcher()
        configBuilder.allowWritesOnUiThread(true)
        config = configBuilder.build()
        // Makes every later default-instance open use this named file, schema version 1 and the
        // settings above, including writes on the main thread.
        u_2.setDefaultConfiguration(config)

        // Firebase must be initialized before FirebaseMessaging.getInstance is called at the end.
        FirebaseApp.initializeApp(this)

        // Create channel to show notifications.
        val notificationManager = getSystemService(
            NotificationManager::class.java
        )!!

        val channelId = getString(R.string.default_notification_channel_id)
        val channelName = getString(R.string.default_notification_channel_name)
        // Creating a channel that already exists keeps its user-set importance, so repeating this
        // on every start is harmless.
        notificationManager.createNotificationChannel(
            NotificationChannel(
                channelId,
                channelName, NotificationManager.IMPORTANCE_HIGH
            )
        )
        val channelAlarmId = getString(R.string.default_notification_alarm_channel_id)
        val channelAlarmName = getString(R.string.setting_transit_title_alarm)
        notificationManager.createNotificationChannel(
            NotificationChannel(
                channelAlarmId,
                channelAlarmName, NotificationManager.IMPORTANCE_HIGH
            )
        )
        // FCM トークンを明示的に要求する
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener(
                PlaybackCallback(
                    1
                )
            )
    }

    companion object {
        /**
         * Exposed to Java as a plain static field; nothing in this class assigns it.
         */
        @JvmField
        var logTag: String? = null
    }
}
