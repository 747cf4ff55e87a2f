// Stand-in for Google datatransport's Transformer (an AAR no registry here serves): turns an event payload
// into what the transport sends (app.cache.HttpFetcher turns a billing log record into its bytes).
package com.google.android.datatransport

fun interface Transformer<T, U> {
    fun apply(input: T): U
}
