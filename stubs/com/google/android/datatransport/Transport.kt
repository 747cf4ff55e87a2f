// Stand-in for Google's datatransport (an AAR no registry here serves): events are not uploaded here; a
// transport hands each event to the sender it was made with.
package com.google.android.datatransport

class Event<T> private constructor(val payload: T) {
    companion object {
        @JvmStatic
        fun <T> ofData(payload: T): Event<T> = Event(payload)
    }
}

fun interface Transport<T> {
    fun send(event: Event<T>)
}
