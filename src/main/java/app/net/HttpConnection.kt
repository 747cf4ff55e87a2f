package app.net

import java.io.InputStream
import java.net.HttpURLConnection

/**
 * An opened HTTP request (AppSupport.openHttpRequest's value): the URL connection with its
 * headers set and body written, and the response stream once it is read.
 */
class HttpConnection {
    lateinit var connection: HttpURLConnection
    var input: InputStream? = null
}
