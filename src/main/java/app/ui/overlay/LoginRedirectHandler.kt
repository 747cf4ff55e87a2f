package app.ui.overlay

import androidx.compose.ui.platform.UriHandler

/** Opens the web pages of a login or an account (a URI handed back by the login service, an account page) in the browser. */
class LoginRedirectHandler(private val uriHandler: UriHandler) {
    fun handle(uri: String) = uriHandler.openUri(uri)

    fun openUrl(url: String) = uriHandler.openUri(url)
}
