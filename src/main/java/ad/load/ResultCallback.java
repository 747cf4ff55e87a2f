/*
 * Delivers an AdResult to an AdStateHandler by way of an AdLoader, with kind choosing the route.
 */
package ad.load;

import android.os.Handler;

import app.dispatch.ResultRunnable;

import result.AdResult;

import ad.fivead.AdStateHandler;

public final class ResultCallback {
    public final int kind;
    public final AdLoader loader;
    public final Object callback;

    public ResultCallback(AdLoader loader, AdStateHandler adStateHandler, int kind) {
        this.kind = kind;
        this.loader = loader;
        this.callback = adStateHandler;
    }

    public final void deliver(AdResult adResult) {
        // Kinds 0 and 2, and any value other than 1, take the default branch and share its posting
        // route.
        switch (this.kind) {
            case 1:
                // Kind 1 reports the result as an error through the loader.
                this.loader.sendError(adResult, (AdStateHandler) this.callback);
                break;
            default:
                Handler mainHandler = this.loader.handler;
                // The result is posted to the main thread as a ResultRunnable tagged 2, together
                // with the handler.
                mainHandler.post(new ResultRunnable(2, this.callback, adResult));
                break;
        }
    }
}
