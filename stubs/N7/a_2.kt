// Alias, not first-commit code: N7.a_2 is app.net.HttpConnection under its minified name (a = its connection,
// b = its response stream).
package N7

import app.net.HttpConnection
import java.io.InputStream
import java.net.HttpURLConnection

typealias a_2 = HttpConnection

var HttpConnection.a: HttpURLConnection
    get() = connection
    set(value) { connection = value }

var HttpConnection.b: InputStream?
    get() = input
    set(value) { input = value }
