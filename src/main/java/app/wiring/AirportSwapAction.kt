/*
 * Creates objects of the dependency graph on request, choosing the object by caseIndex; most
 * branches draw their inputs from other providers on module, so one get() can set off further
 * get() calls. The networking branches build on each other. Case 8 assembles an HTTP client with
 * timeouts and interceptors. Case 7 turns an HTTP client and a JSON converter factory into an
 * ApiServiceFactory for a fixed base URL. Case 6 wraps such a factory in a dynamic ApiStores
 * proxy. Several values are null-checked right away, and an index outside 0 to 21 throws
 * AssertionError.
 */
package app.wiring

import android.content.Context
import api.ApiStores
import app.bookmark.AdService
import app.compose.resources.UiComponents
import app.data.PreferenceStore
import app.data.UserSessionStore
import app.history.AlarmStore
import app.history.CampaignMessageCache
import app.history.FacilitySettingsStore
import app.history.NtpTimeCache
import app.history.ResourceStrings
import app.history.RouteBookMarkManager
import app.history.TopStationResumeStore
import app.history.TrainAlarmStore
import app.history.TransitSettingsManager
import app.interceptor.DelegatingHostnameVerifier
import app.interceptor.RedirectInterceptor
import com.bumptech.glide.AppUtils
import com.altezo.android.MyApplication
import com.altezo.android.R
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.gson.Gson
import io.realm.Realm
import java.lang.reflect.Proxy
import java.util.ArrayDeque
import java.util.Collections
import java.util.Objects
import java.util.concurrent.TimeUnit
import di.DefaultCallAdapterFactory
import apiclient.ApiServiceFactory
import apiclient.ApiServiceHandler
import apiclient.DefaultConverterFactory
import apiclient.PlatformInfo
import jsonconverter.JsonConverterFactory
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.logging.HttpLoggingInterceptor.Level
import okhttp3.Interceptor
import httpclient.HttpClient
import httpclient.HttpClientBuilder
import httpclient.HttpUrlBuilder
import httputil.TimeoutUtil
import iab.AnalyticsTracker
import javax.inject.Provider
import okhttp3.HttpUrl.Companion.toHttpUrl

class AirportSwapAction(
    val module: DependencyGraph,
    val caseIndex: Int,
) : Provider<Any> {
    override fun `get`(): Any = when (caseIndex) {
        0 -> {
            val graph = module
            val provider = (graph.preferenceStoreProvider.get() as PreferenceStore)
            val ntpCache = (module.ntpTimeCacheProvider.get() as NtpTimeCache)
            UserSessionStore(provider, ntpCache)
        }
        1 -> {
            val graph = module
            val it = (graph.contextProvider.get() as Context)
            // MODE_PRIVATE keeps the file readable and writable only by this app; the file name is
            // fixed, so every PreferenceStore built here reads and writes the same file.
            val provider = (it.getSharedPreferences("com.altezo.android.prefs", Context.MODE_PRIVATE))
            // checkNotNullFromProvides throws on null, so a missing value fails at creation rather
            // than later inside the object that receives it.
            dagger.internal.Preconditions.checkNotNullFromProvides(provider)
            PreferenceStore(provider)
        }
        2 -> {
            val graph = module
            val provider = (graph.applicationContextModule.componentHolder as MyApplication)
            val it = UiComponents.findApplication(provider)
            dagger.internal.Preconditions.checkNotNullFromProvides(it)
            it
        }
        3 -> {
            val provider = (module.applicationContextModule.componentHolder as MyApplication)
            dagger.internal.Preconditions.checkNotNullFromProvides(provider)
            NtpTimeCache(provider)
        }
        4 -> {
            // Realm instances are confined to the thread that opened them and are reference
            // counted, so whoever receives this one must use it on this thread and close it.
            val provider = Realm.getDefaultInstance()
            dagger.internal.Preconditions.checkNotNullFromProvides(provider)
            provider
        }
        5 -> {
            val provider = Firebase.analytics
            dagger.internal.Preconditions.checkNotNullFromProvides(provider)
            provider
        }
        6 -> {
            val graph = module
            val retrofit = (graph.apiServiceFactoryProvider.get() as ApiServiceFactory)
            val service = (ApiStores::class.java as Class<*>)
            // java.lang.reflect.Proxy can only implement interfaces, so a class is rejected before
            // any other work.
            if (!service.isInterface()) {
                throw IllegalArgumentException("API declarations must be interfaces.")
            }
            // Walks the service interface and its super-interfaces; generic ones are rejected.
            val pending = ArrayDeque<Class<*>>(1)
            pending.add(service)
            // Breadth-first: each pass takes the oldest queued interface and queues its direct
            // super-interfaces, so an interface reached by two paths is only checked twice. If
            // ApiStores extended a generic G<T>, the message would read "Type parameters are
            // unsupported on G which is an interface of" followed by the ApiStores name.
            while (!pending.isEmpty()) {
                val candidate = pending.removeFirst()
                if ((candidate.getTypeParameters().size != 0)) {
                    throw IllegalArgumentException(("Type parameters are unsupported on " + candidate.getName() + if (candidate !== service) {
                        " which is an interface of " + service.getName()
                    } else {
                        ""
                    }))
                }
                Collections.addAll(pending, *candidate.getInterfaces())
            }
            val proxy = Proxy.newProxyInstance(service.getClassLoader(), arrayOf(service), ApiServiceHandler(retrofit))
            val it = (proxy as ApiStores)
            dagger.internal.Preconditions.checkNotNullFromProvides(it)
            it
        }
        7 -> {
            val graph = module
            val client = (graph.httpClientProvider.get() as HttpClient)
            val converterFactory = (graph.jsonConverterFactoryProvider.get() as JsonConverterFactory)
            val adapterFactories = ArrayList<Any?>()
            val converterFactories = ArrayList<Any?>()
            val builder = HttpUrlBuilder()
            builder.parse(null, "https://mob-gw.transit.example/android/api-ver6/")
            val parse = builder.build()
            val pathSegmentList = parse.pathSegments
            // A trailing slash leaves an empty last path segment. A path of /android/api-ver6/
            // parses to [android, api-ver6, ""] and passes. Without the slash, the last segment is
            // api-ver6 and this throws.
            if (!("" == pathSegmentList.get((pathSegmentList.size - 1)))) {
                throw IllegalArgumentException(("baseUrl must end in /: " + parse))
            }
            Objects.requireNonNull(client, "client == null")
            // DefaultCallAdapterFactory(0) goes first in the adapter list, ahead of the platform
            // defaults bound to the main-thread executor.
            adapterFactories.add(DefaultCallAdapterFactory(0))
            Objects.requireNonNull(converterFactory, "factory == null")
            converterFactories.add(converterFactory)
            val callbackExecutor = PlatformInfo.mainExecutor
            val platform = PlatformInfo.defaults
            val callAdapterFactories = ArrayList<Any?>(adapterFactories)
            val defaultCallAdapterFactories = platform.callAdapterFactories(callbackExecutor)
            callAdapterFactories.addAll(defaultCallAdapterFactories)
            val converterFactories2 = platform.converterFactories()
            // Converter order is DefaultConverterFactory(0), then the injected JSON factory, then
            // the platform converters; sz presizes the list to exactly that count.
            val sz = (1 + converterFactories2.size + converterFactories.size)
            val arrayList = ArrayList<Any?>(sz)
            arrayList.add(DefaultConverterFactory(0))
            arrayList.addAll(converterFactories)
            arrayList.addAll(converterFactories2)
            // Both lists reach ApiServiceFactory as read-only views, so an add through them throws
            // UnsupportedOperationException.
            val unmodifiableList = Collections.unmodifiableList(arrayList)
            val unmodifiableList2 = Collections.unmodifiableList(callAdapterFactories)
            defaultCallAdapterFactories.size
            ApiServiceFactory(client, parse, unmodifiableList, unmodifiableList2, callbackExecutor)
        }
        8 -> {
            val graph = module
            val appInterceptor = (graph.appInterceptorProvider.get() as Interceptor)
            val logInterceptor = (module.logInterceptorProvider.get() as HttpLoggingInterceptor)
            val builder = HttpClientBuilder()
            // Connects and reads time out after 60 seconds and writes after 180, each value passed
            // through checkDuration before it is stored.
            builder.connectTimeout = TimeoutUtil.checkDuration(60L, TimeUnit.SECONDS)
            builder.readTimeout = TimeoutUtil.checkDuration(60L, TimeUnit.SECONDS)
            builder.writeTimeout = TimeoutUtil.checkDuration(180L, TimeUnit.SECONDS)
            val delegatingHostnameVerifier = DelegatingHostnameVerifier()
            delegatingHostnameVerifier == builder.hostnameVerifier
            builder.hostnameVerifier = delegatingHostnameVerifier
            // Interceptors keep insertion order: logging, the app interceptor, then the host
            // rewrite below, so the first two see the request before its host is changed.
            builder.interceptors.add(logInterceptor)
            builder.interceptors.add(appInterceptor)
            // Every API host that the code names is sent to the setting api_base_url (the stand-in server on this machine).
            val local = (module.contextProvider.get() as Context).getString(R.string.api_base_url).toHttpUrl()
            builder.interceptors.add { chain ->
                val url = chain.request().url.newBuilder().scheme(local.scheme).host(local.host).port(local.port).build()
                chain.proceed(chain.request().newBuilder().url(url).build())
            }
            HttpClient(builder)
        }
        9 -> {
            val store = (module.userSessionStoreProvider.get() as UserSessionStore)
            RedirectInterceptor(store)
        }
        10 -> {
            // Level NONE makes this interceptor log nothing, though it still sits in the client's
            // chain.
            HttpLoggingInterceptor().apply { level = Level.NONE }
        }
        11 -> {
            JsonConverterFactory(Gson())
        }
        12 -> {
            val provider = (module.contextProvider.get() as Context)
            ResourceStrings(provider)
        }
        13 -> {
            val provider = (module.contextProvider.get() as Context)
            val store = (module.userSessionStoreProvider.get() as UserSessionStore)
            TransitSettingsManager(provider, store)
        }
        14 -> {
            val provider = (module.contextProvider.get() as Context)
            // Cases 14, 16, 18 and 20 construct while holding a lock object of the class, so
            // construction never interleaves with other code synchronized on the same object.
            synchronized(CampaignMessageCache.campaignCache) { CampaignMessageCache(provider) }
        }
        15 -> {
            val provider = (module.contextProvider.get() as Context)
            FacilitySettingsStore(provider)
        }
        16 -> {
            val provider = (module.contextProvider.get() as Context)
            synchronized(TrainAlarmStore.alarmCache) { TrainAlarmStore(provider) }
        }
        17 -> {
            val provider = (module.contextProvider.get() as Context)
            // This case takes RouteBookMarkManager's getInstance result instead of calling a
            // constructor.
            RouteBookMarkManager.getInstance(provider)
        }
        18 -> {
            val provider = (module.contextProvider.get() as Context)
            synchronized(AlarmStore.cache) { AlarmStore(provider) }
        }
        19 -> {
            val provider = (module.contextProvider.get() as Context)
            val store = (module.userSessionStoreProvider.get() as UserSessionStore)
            TopStationResumeStore(provider, store)
        }
        20 -> {
            val provider = (module.contextProvider.get() as Context)
            synchronized(AdService.lock) { AdService(provider) }
        }
        21 -> {
            val provider = (module.contextProvider.get() as Context)
            AnalyticsTracker(provider)
        }
        else -> throw AssertionError(caseIndex)
    }
}
