/*
 * Routes an AdResult according to kind: kind 0 drops it, and any other kind reports it through the
 * view's listener.
 */
package app.filecache;

import result.AdResult;

import app.image2.ErrorReportingView;

import android.view.View;

public final class ResultDispatcher {
    public final int kind;
    public final View view;

    public ResultDispatcher(View view, int i) {
        this.kind = i;
        this.view = view;
    }

    public final void dispatch(AdResult error) {
        switch (this.kind) {
            case 0:
                break;
            default:
                // This cast throws ClassCastException if any non-zero kind is paired with a view
                // that is not an ErrorReportingView.
                ErrorReportingView reportingView = (ErrorReportingView) this.view;
                // The result is reported with the fixed code 0.
                reportingView.listener.report(0, error);
                break;
        }
    }

    private final void handleError(AdResult error) {
    }
}
