/*
 * WebViewClient whose handling of load errors, HTTP auth challenges and renderer loss depends on a
 * mode fixed at construction. Mode 1 logs load errors and answers auth challenges itself. Mode 0
 * is the only mode that handles renderer loss, by detaching and destroying the WebView. Every
 * other combination falls back to WebViewClient's default behavior.
 */
package app.image2;

import app.ui2.AppUiUtils;

import android.view.ViewGroup;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class ErrorWebViewClient extends WebViewClient {
    /**
     * Any value other than 0 or 1 behaves like 0 for errors and auth challenges, and like 1 for
     * renderer loss.
     */
    public final int mode;

    public ErrorWebViewClient(int mode) {
        this.mode = mode;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        switch (this.mode) {
            case 0:
            default:
                super.onReceivedError(view, request, error);
                return;
            case 1:
                // A null error yields the text "null" in the log message, because string
                // concatenation renders null that way.
                CharSequence errorMessage = null;
                if (error != null) {
                    errorMessage = error.getDescription();
                }
                AppUiUtils.logError("Error loading URL: " + errorMessage);
                return;
        }
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        switch (this.mode) {
            case 0:
            default:
                super.onReceivedHttpAuthRequest(view, handler, host, realm);
                return;
            case 1:
                // Mode 1 answers the challenge by calling proceed on the handler instead of using
                // the default handling. A null handler leaves the request unanswered.
                if (handler != null) {
                    handler.proceed("", "");
                    return;
                }
                return;
        }
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        switch (this.mode) {
            case 0:
                int defaultMode = SafeWebView.DEFAULT_MODE;
                // detail may be null; its fields are read only when present.
                boolean crashed = detail != null && detail.didCrash();
                int priority = detail != null ? detail.rendererPriorityAtExit() : WebView.RENDERER_PRIORITY_WAIVED;
                // The view is removed from its parent before destroy, since WebView.destroy is
                // meant for a WebView that is no longer in the view hierarchy.
                if (view != null) {
                    if (view.getParent() instanceof ViewGroup) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    view.destroy();
                }
                // Returning true tells WebView that the app dealt with the lost renderer;
                // returning false would let the system end the app.
                return true;
            default:
                return super.onRenderProcessGone(view, detail);
        }
    }
}
