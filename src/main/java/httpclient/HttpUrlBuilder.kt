package httpclient

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/** Parses a URL, on its own or relative to [HttpUrl] base; a malformed one throws IllegalArgumentException. */
class HttpUrlBuilder {
    private var url: HttpUrl? = null

    fun parse(base: HttpUrl?, input: String): HttpUrlBuilder {
        url = if (base == null) input.toHttpUrl() else requireNotNull(base.resolve(input)) { "Invalid URL: $input" }
        return this
    }

    fun build(): HttpUrl = checkNotNull(url) { "no URL parsed" }
}
