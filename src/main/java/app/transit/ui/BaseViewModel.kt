/*
 * Holds the shared UI state of screen view models, which is a loading flag, an error value and a
 * toast message, each exposed read-only as a StateFlow, and runs their network requests. Each
 * add*Subscription method creates one composite disposable on demand and marks the callback as
 * loading. It then runs the request on RxJava's io scheduler, delivers results on the main thread
 * and emits "load finish" on loadCompletionSubject when a request completes. setError turns a
 * failure into a message from the resource provider, and onCleared releases the held
 * subscriptions. The private helpers at the end adapt the api callbacks and wrap RxJava's
 * doOnComplete and zipIterable.
 */
package app.transit.ui

import api.BaseResponseCallback
import api.ListFetchCallback
import api.ListLoadCallback
import api.ServiceResponseCallback
import api.TextResponseCallback
import androidx.lifecycle.ViewModel
import app.data.UserSessionStore
import app.flow.ComparatorStateFlow
import app.flow.ComparatorWrapper
import app.history.ResourceStrings
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import app.text.SearchUiHelpers
import com.bumptech.glide.c_2
import com.altezo.android.R
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.gson.JsonSyntaxException
import io.reactivex.disposables.CompositeDisposable as DisposableSet
import logging.AppLog
import mainthread.UiSchedulers
import retrofit2.HttpException
import io.reactivex.Observable as ApiRequest
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject
import java.net.UnknownHostException
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONException

/**
 * localDataCtrl may be null: isLogin and isUserPremium then throw, while isLoginBrisavio returns
 * false. resProvider supplies every message that setError and addZipSubscription produce.
 */
abstract class BaseViewModel(
    private val localDataCtrl: UserSessionStore?,
    private val resProvider: ResourceStrings
) : ViewModel() {

    private val mIsLoading = MutableStateFlow(false)
    /**
     * Null means no error; setError always stores a String, but setErrorValue accepts any value,
     * so observers of error must handle other types too.
     */
    private val mError = MutableStateFlow<Any?>(null)

    // Toast messages are held in a comparator-backed state flow
    private val mToastMsg: MutableStateFlow<String?> = MutableStateFlow<String?>(null).let { flow ->
        val comparator: DispatchFunction = { a, b ->
            compareValues(a as String?, b as String?)
        }
        // The current message is kept wrapped together with a comparator that compares the values
        // as nullable strings, starting from the inner flow's null.
        ComparatorStateFlow(MutableStateFlow(ComparatorWrapper(comparator, flow.value)), comparator)
    }

    /**
     * Stays null until the first subscription method runs; onCleared can reset it to null, after
     * which the next call creates a fresh set.
     */
    private var mCompositeDisposable: DisposableSet? = null

    val isLoading: StateFlow<Boolean> get() = mIsLoading
    val error: StateFlow<Any?> get() = mError
    val toastMsg: StateFlow<String?> get() = mToastMsg

    @JvmField
    val loadCompletionSubject = PublishSubject.create<String>()


    fun setLoading(isLoading: Boolean) {
        mIsLoading.value = isLoading
    }

    fun setErrorValue(errorVal: Any?) {
        mError.value = errorVal
    }

    fun showToast(message: String?) {
        mToastMsg.value = message
    }

    fun clearErrorMessage() {
        mError.value = null
    }

    fun clearToastMessage() {
        mToastMsg.value = null
    }

    /**
     * Unlike isLoginBrisavio, a missing localDataCtrl throws here instead of returning false.
     */
    fun isLogin(): Boolean {
        return localDataCtrl?.isLoggedIn()
            ?: throw Exception("localDataCtrl is not initialized")
    }

    fun isUserPremium(): Boolean {
        // Premium means isAuthTypeTwo reports true; a null localDataCtrl throws here, as in
        // isLogin.
        return localDataCtrl?.isAuthTypeTwo()
            ?: throw Exception("localDataCtrl is not initialized")
    }

    /**
     * Ads are shown only to users who are not premium.
     */
    fun shouldShowAds(): Boolean{
        // Throws whatever isUserPremium throws when localDataCtrl is null.
        return !isUserPremium()
    }

    fun isLoginBrisavio(): Boolean {
        // A missing key reads as 0; a null localDataCtrl returns false before any date is
        // computed.
        val savedDate = localDataCtrl?.let { it.store.getInt("brisavio_check_date", 0) } ?: return false
        // The comparison is numeric on both sides, so a saved value equal to today's value still
        // counts as logged in, and one below it does not.
        return savedDate >= SearchUiHelpers.toDateInt(Date(System.currentTimeMillis()))
    }

    /**
     * Convenience wrapper: Logs a screen view parameterized by screen name and optional ID.
     * Internally calls FirebaseAnalytics.
     */
    fun logScreenView(screenName: String, svId: String? = null) {
        if (localDataCtrl == null)
            "LogEvent: localDataCtrl is not initialized"
        c_2.K(Firebase.analytics, screenName, svId, localDataCtrl)
    }

    /**
     * Convenience wrapper: Logs a single "LogEvent" parameterized by screen name and ID.
     * Internally calls FirebaseAnalytics.
     */
    fun logConversion(screenName: String, svId: String) {
        // Only the fixed event name differs between this and the next two wrappers; all three go
        // through logEvent.
        logEvent("Conversion_comp", screenName, svId)
    }

    /**
     * Convenience wrapper: Logs a single "LogEvent" parameterized by screen name and ID.
     * Internally calls FirebaseAnalytics.
     */
    fun logImpression(screenName: String, svId: String) {
        logEvent("Impression_comp", screenName, svId)
    }

    /**
     * Convenience wrapper: Logs a single "LogEvent" parameterized by screen name and ID.
     * Internally calls FirebaseAnalytics.
     */
    fun logClick(screenName: String, svId: String) {
        logEvent("Click", screenName, svId)
    }


    /**
     * Logs a single "LogEvent" parameterized by event name, screen name and ID.
     * Internally calls FirebaseAnalytics.
     */
    fun logEvent(eventName: String, screenName: String, svId: String) {
        if (localDataCtrl == null)
            "LogEvent: localDataCtrl is not initialized"
        c_2.J(Firebase.analytics, eventName, screenName, svId, localDataCtrl)
    }

    fun setError(mThrowable: Throwable) {
        // For example, an HttpException with code 426 and an error body stores that body's text;
        // the same exception with code 500 stores the error_common_api_400 string.
        val errorValue = when {
            // Gson and org.json parse failures share one message.
            mThrowable is JsonSyntaxException || mThrowable is JSONException -> resProvider.getString2(R.string.error_parser_data)
            mThrowable is UnknownHostException -> resProvider.getString2(R.string.error_server_connect)
            mThrowable is HttpException -> {
                if (mThrowable.code() == 426) {
                    // OkHttp's string() reads the error body to its end, so it can be read only
                    // once; only a missing body falls back to the generic message.
                    mThrowable.response()?.errorBody()?.string() ?: resProvider.getString2(R.string.error_common_api_400)
                }else
                    resProvider.getString2(R.string.error_common_api_400)
            }
            else -> resProvider.getString2(R.string.error_common)
        }
        // Only the error flow changes; the loading flag and toast are left as they are.
        setErrorValue(errorValue)
    }

    // Generic function to add a subscription
    open fun <T> addResponseBodySubscription(
        request: ApiRequest<*>?,
        clazz: Class<T>,
        response: ServiceResponseCallback<*>
    ) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = DisposableSet()
        }

        // The callback is marked loading before the null check on request, so a null request gets
        // no further callback.
        response.onLoading(true)

        request?.let {
            // The chain subscribes on io and observes on the main thread. Because doOnComplete
            // sits after observeOn, "load finish" is emitted on the main thread and only on
            // completion, not on error. Each item is cast to ResponseBody by the adapter at the
            // end.
            mCompositeDisposable?.add(
                WrappedObservable(
                    it.subscribeOn(BackgroundSchedulers.io).observeOn(UiSchedulers.mainThread()),
                    { loadCompletionSubject.onNext("load finish") },
                    0
                ).subscribe(
                    { responseBody ->
                        responseBody?.let { body -> response.onSuccess(clazz, body) }
                    },
                    { errorThrowable -> response.onError(errorThrowable) }
                )
            )
        }
    }

    /**
     * Emitted items go to the callback's onSuccess unchanged, without the class argument used
     * above.
     */
    open fun addSubscription(
        request: ApiRequest<*>?,
        response: BaseResponseCallback<*>
    ) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = DisposableSet()
        }

        response.onLoading(true)

        request?.let {
            mCompositeDisposable?.add(
                WrappedObservable(
                    it.subscribeOn(BackgroundSchedulers.io).observeOn(UiSchedulers.mainThread()),
                    { loadCompletionSubject.onNext("load finish") },
                    0
                ).subscribe(
                    { responseBody ->
                        responseBody?.let { body -> response.onSuccess(body) }
                    },
                    { errorThrowable -> response.onError(errorThrowable) }
                )
            )
        }
    }

    /**
     * Items reach the TextResponseCallback adapter at the end, which passes a ResponseBody as is
     * and any other item as its toString.
     */
    open fun addBrisavioSubscription(
        request: ApiRequest<*>?,
        response: TextResponseCallback
    ) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = DisposableSet()
        }

        response.onLoading(true)

        request?.let {
            mCompositeDisposable?.add(
                WrappedObservable(
                    it.subscribeOn(BackgroundSchedulers.io).observeOn(UiSchedulers.mainThread()),
                    { loadCompletionSubject.onNext("load finish") },
                    0
                ).subscribe(
                    { responseBody ->
                        responseBody?.let { body -> response.onSuccess(body) }
                    },
                    { errorThrowable -> response.onError(errorThrowable) }
                )
            )
        }
    }

    // Adds a list subscription
    open fun addListSubscription(
        request: ApiRequest<*>?,
        response: ListLoadCallback<*>
    ) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = DisposableSet()
        }

        response.onLoading(true)

        // Unlike the other variants, each emitted item is handed to onSuccess without a null
        // check.
        request?.let {
            mCompositeDisposable?.add(
                WrappedObservable(
                    it.subscribeOn(BackgroundSchedulers.io).observeOn(UiSchedulers.mainThread()),
                    { loadCompletionSubject.onNext("load finish") },
                    0
                ).subscribe(
                    { mData ->
                        response.onSuccess(mData)
                    },
                    { errorThrowable -> response.onError(errorThrowable) }
                )
            )
        }
    }

    // Adds a subscription whose result is a list of lists
    open fun addListInListSubscription(
        request: ApiRequest<*>?,
        response: ListFetchCallback<*>
    ) {
        // Same pipeline as addListSubscription, but each item is null-checked before it reaches
        // the ListFetchCallback.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = DisposableSet()
        }

        response.onLoading(true)

        request?.let {
            mCompositeDisposable?.add(
                WrappedObservable(
                    it.subscribeOn(BackgroundSchedulers.io).observeOn(UiSchedulers.mainThread()),
                    { loadCompletionSubject.onNext("load finish") },
                    0
                ).subscribe(
                    { mData ->
                        mData?.let { data -> response.onSuccess(data) }
                    },
                    { errorThrowable -> response.onError(errorThrowable) }
                )
            )
        }
    }

    // Zips all requests and delivers the combined result
    open fun addZipSubscription(
        requests: List<ApiRequest<*>>?,
        response: ListLoadCallback<*>
    ) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = DisposableSet()
        }

        // Each request gets its own subscribeOn, so they can run in parallel on the io pool; a
        // null list becomes empty.
        val observables = requests?.map { it.subscribeOn(BackgroundSchedulers.io) } ?: emptyList()

        // With no requests the method returns before onLoading, so the callback receives nothing
        // at all.
        if (observables.isEmpty()) return

        // zipIterable with delayErrors false ends the zip at the first failing request; the zipper
        // turns the result array into a list, and each source buffers up to Flowable.bufferSize()
        // items.
        response.onLoading(true)

        // Results are combined only after every request emits: the callback gets one result per
        // request, in request order (the caller's ListLoadCallback reads one response per request).
        mCompositeDisposable?.add(
            ZipObservable(
                null,
                observables,
                { zipResults -> zipResults.toList() },
                Flowable.bufferSize()
            )
                .observeOn(UiSchedulers.mainThread())
                .subscribe(
                    { mData ->
                        response.onSuccess(mData)
                    },
                    { throwable ->
                        response.onLoading(true)
                        // The original throwable is dropped; the callback gets a new Throwable
                        // whose message is the internal-server-error string.
                        response.onError(Throwable(resProvider.getString2(R.string.error_internal_server)))}
                )
        )
    }


    public override fun onCleared() {
        super.onCleared()
        // clear disposes every held subscription, so in-flight requests stop delivering callbacks;
        // the set can still take new ones, but the reference is dropped anyway.
        if ((mCompositeDisposable?.size() ?: 0) > 0) {
            mCompositeDisposable?.clear()
            mCompositeDisposable = null
        }
        // This branch can only find a non-null set when that set held no subscriptions.
        if (mCompositeDisposable?.isDisposed == false) {
            mCompositeDisposable?.dispose()
        }
        AppLog.debug("ViewModel Cleared: " + javaClass)
    }
}

// app.scheduler.BackgroundSchedulers: RxJava's scheduler for blocking work.
private object BackgroundSchedulers {
    /**
     * Each access returns RxJava's shared io scheduler, a cached thread pool meant for blocking
     * work.
     */
    val io: Scheduler get() = Schedulers.io()
}

// app.media.WrappedObservable(source, onComplete, 0): the source, running onComplete when it completes.
@Suppress("UNCHECKED_CAST")
private fun WrappedObservable(source: ApiRequest<*>, onComplete: () -> Unit, kind: Int): ApiRequest<Any> =
    (source as ApiRequest<Any>).doOnComplete(onComplete)

// app.media.ZipObservable(sources, sourcesIterable, zipper, bufferSize): RxJava's zip of the iterable's sources.
private fun <R : Any> ZipObservable(
    sources: Array<ApiRequest<*>>?,
    sourcesIterable: Iterable<ApiRequest<*>>,
    zipper: (Array<Any?>) -> R,
    bufferSize: Int
): ApiRequest<R> = ApiRequest.zipIterable(sourcesIterable, { zipper(it) }, false, bufferSize)

// The callbacks of package api take the body before its class, and name their failure method onFailure.
private fun ServiceResponseCallback<*>.onSuccess(clazz: Class<*>, body: Any) = onSuccess(body as ResponseBody, clazz)
/**
 * These adapters let the subscription methods call onError on every callback type; each forwards
 * to that type's onFailure.
 */
private fun ServiceResponseCallback<*>.onError(t: Throwable) = onFailure(t)
private fun BaseResponseCallback<*>.onError(t: Throwable) = onFailure(t)
private fun TextResponseCallback.onError(t: Throwable) = onFailure(t)
private fun ListLoadCallback<*>.onError(t: Throwable) = onFailure(t)
private fun ListFetchCallback<*>.onError(t: Throwable) = onFailure(t)
/**
 * For example, a request emitting the Int 42 reaches the callback as the string "42", while a
 * ResponseBody keeps its own overload.
 */
private fun TextResponseCallback.onSuccess(body: Any) =
    if (body is ResponseBody) onSuccess(body) else onSuccess(body.toString())
