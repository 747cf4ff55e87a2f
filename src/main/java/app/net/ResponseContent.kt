package app.net

/**
 * The answer of one HTTP request (HttpFetcher.fetchUrl's value): the status code, and the body as
 * text when its content type is textual, else as bytes; neither for a status-only answer.
 */
class ResponseContent private constructor(
    @JvmField val code: Int,
    @JvmField val text: String?,
    @JvmField val body: ByteArray?,
) {
    constructor(text: String, code: Int) : this(code, text, null)
    constructor(code: Int, body: ByteArray) : this(code, null, body)
    constructor(code: Int) : this(code, null, null)
}
