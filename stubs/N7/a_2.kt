// Extensions, not first-commit code: app.net.HttpConnection's members under their minified names (a = its connection,
// b = its response stream).
package N7

import app.net.HttpConnection
import java.io.InputStream
import java.net.HttpURLConnection

var HttpConnection.a: HttpURLConnection
    get() = connection
    set(value) { connection = value }

var HttpConnection.b: InputStream?
    get() = input
    set(value) { input = value }
