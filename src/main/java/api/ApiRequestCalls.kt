package api

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * The push senders' form of a request (MyFirebaseMessagingService, PushHistorySender): sent off the calling
 * thread, its answer handed to onSuccess and a failure to onError.
 */
fun <T : Any> Observable<T>.enqueue(onSuccess: Consumer<in T>, onError: Consumer<in Throwable>): Disposable =
    subscribeOn(Schedulers.io()).subscribe(onSuccess, onError)
