// Stand-in for Firebase's component injection types (an AAR no registry here serves).
package com.google.firebase.inject

fun interface Provider<T> {
    fun get(): T
}

interface Deferred<T> {
    fun interface DeferredHandler<T> {
        fun handle(provider: Provider<T>)
    }

    fun whenAvailable(handler: DeferredHandler<T>)
}
