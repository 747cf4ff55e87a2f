/*
 * Two HTTP verbs that match HttpClient's get and post.
 */
package biz.quataren.android.sdk.internal.http

internal enum class RequestMethod {
    GET,
    POST,
}
