package app.ui.webview

import android.view.KeyEvent
import androidx.compose.runtime.DisposableEffectResult
import app.ui.compose.SafeWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The bundled login page's web view: its factory loads the page, the back key steps back a page, and leaving destroys it. */
@RunWith(RobolectricTestRunner::class)
class WebViewLambdaTest {
    @Test
    fun loadsThePageStepsBackOnBackAndIsDestroyedOnDispose() {
        val webView = SafeWebView(RuntimeEnvironment.getApplication())
        WebViewLambda(webView, 2)(null)
        assertEquals("file:///android_asset/brisavio.html", webView.url)
        assertTrue(webView.settings.javaScriptEnabled)

        val backUp = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)
        val backKey = WebViewBackKeyListener(webView, 1)
        assertFalse(backKey.onKey(webView, KeyEvent.KEYCODE_BACK, backUp))
        // a link on the page was followed: the view has a page to go back to
        shadowOf(webView).pushEntryToHistory("file:///android_asset/brisavio.html")
        shadowOf(webView).pushEntryToHistory("file:///android_asset/next.html")
        assertTrue(backKey.onKey(webView, KeyEvent.KEYCODE_BACK, backUp))
        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertFalse(backKey.onKey(webView, KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))

        (WebViewLambda(webView, 0)(null) as DisposableEffectResult).dispose()
        assertTrue(shadowOf(webView).wasDestroyCalled())
    }
}
