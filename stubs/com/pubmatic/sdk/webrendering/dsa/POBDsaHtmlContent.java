// Stand-in for PubMatic's POBDsaHtmlContent (an ad SDK no registry serves): the HTML page of an ad's DSA
// ("about this ad") information, delivered to a listener. No page ships with the stand-in: read from a context,
// the listener gets null.
package com.pubmatic.sdk.webrendering.dsa;

import android.content.Context;

public final class POBDsaHtmlContent {
    public interface OnContentListener {
        void onContentReceived(String html);
    }

    /** Delivers the given HTML to the listener. */
    public static void c(String html, POBDsaHtmlContent content, OnContentListener listener) {
        listener.onContentReceived(html);
    }

    /** Reads the page for the given context: the stand-in has none, so the listener gets null. */
    public static void b(Context context, POBDsaHtmlContent content, OnContentListener listener) {
        listener.onContentReceived(null);
    }
}
