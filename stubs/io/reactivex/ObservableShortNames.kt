// Forwarding extensions, not first-commit code: RxJava 2's Observable members under the minified names the
// app's files call (f = subscribeOn, a = observeOn, b = subscribe(onNext, onError)); import io.reactivex.f etc.
package io.reactivex

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

fun <T> Observable<T>.f(scheduler: Scheduler): Observable<T> = subscribeOn(scheduler)

fun <T> Observable<T>.a(scheduler: Scheduler): Observable<T> = observeOn(scheduler)

fun <T> Observable<T>.b(onNext: Consumer<in T>, onError: Consumer<in Throwable>): Disposable = subscribe(onNext, onError)
