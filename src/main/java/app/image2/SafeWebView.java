/*
 * WebView subclass with only a context constructor; DEFAULT_MODE is 0, which is the
 * ErrorWebViewClient mode that handles renderer loss.
 */
package app.image2;

import android.content.Context;
import android.webkit.WebView;

public final class SafeWebView extends WebView {
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
    }

    public SafeWebView(Context context) {
        super(context);
    }
}
