package observer

import core.disposable.Disposable

/** Receives a stream: its subscription, each item (deliver), then its end or its error. */
interface StreamObserver<T> {
    fun onSubscribe(disposable: Disposable)
    fun deliver(value: T)
    fun onComplete()
    fun onError(e: Throwable)
}
