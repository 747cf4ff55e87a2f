/*
 * Creates WebViews that all share one configuration. JavaScript and DOM storage are on, file and
 * content access are off, and scrollbars and zoom are disabled. Media autoplays without a gesture
 * on a transparent background, and the clients given at construction are attached. Debug behaviour
 * has two sources: mixed content follows SdkDebugConfig at the time of create(), while web
 * contents debugging follows the flag fixed in the constructor.
 */
package jp.lorlevik.fluctsdk.internal.obfuscated;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.inputmethodservice.InputMethodService;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import jp.lorlevik.fluctsdk.shared.LogWriter;

class WebViewFactory {
    private final Context context;
    private final WebChromeClient chromeClient;
    private final WebViewClient webViewClient;
    private final boolean debugEnabled;

    private final LogWriter logWriter;

    @SuppressWarnings("WeakerAccess")
    public WebViewFactory(Context context,
                          WebChromeClient chromeClient,
                          WebViewClient webViewClient,
                          LogWriter logWriter) {
        // The debug flag is read from SdkDebugConfig once, here; later changes to that config do
        // not change this factory's debugging choice.
        this(context, chromeClient, webViewClient, SdkDebugConfig.isDebugEnabled(), logWriter);
    }

    @SuppressWarnings({"WeakerAccess", "SameParameterValue"})
    public WebViewFactory(Context context,
                          WebChromeClient chromeClient,
                          WebViewClient webViewClient,
                          boolean debuggable,
                          LogWriter logWriter) {
        this.context = context;
        this.chromeClient = chromeClient;
        this.webViewClient = webViewClient;
        this.debugEnabled = debuggable;
        this.logWriter = logWriter;
    }

    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    public WebView create() {
        WebView webView = new WebView(context);
        WebSettings settings = webView.getSettings();

        // Enable NPAPI deprecated plugins.
        settings.setPluginState(WebSettings.PluginState.ON);

        // Disable file and content access.
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        // Enable mixed contents (http) in https response in debug mode.
        if (SdkDebugConfig.isDebugEnabled()) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webView.setWebChromeClient(chromeClient);

        // Disable scroll bar
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalScrollbarOverlay(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setVerticalScrollbarOverlay(false);
        webView.setScrollContainer(false);

        // Disable zoom
        settings.setSupportZoom(false);

        // Enable Javascript and storage
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        // Disable require user gesture before play media
        settings.setMediaPlaybackRequiresUserGesture(false);

        // Disable background color
        webView.setBackgroundColor(Color.TRANSPARENT);

        webView.setWebViewClient(webViewClient);

        // getDir creates the private directory if it is missing and returns it.
        if (context instanceof InputMethodService) {
            // Use a separate database directory when hosted in an input method service.
            settings.setDatabasePath(context.getDir("databases_ims", Context.MODE_PRIVATE).getAbsolutePath());
        }

        if (debugEnabled) {
            final String TAG = "WebViewFactory";
            // This setting is static and applies to every WebView in the process, not just this
            // one; the else branch only logs and does not switch debugging off.
            WebView.setWebContentsDebuggingEnabled(true);
            logWriter.debug(TAG, "WebContentsDebugging is enabled.");
        } else {
            final String TAG = "WebViewFactory";
            logWriter.debug(TAG, "WebContentsDebugging is disabled.");
        }

        return webView;
    }
}
