/*
 * Invokes the stored one-argument callback with a value chosen by kind, then returns Unit.
 */
package app.ui.dialog;

import app.text.SearchUiHelpers;

public final class ResultCallback
        implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final kotlin.jvm.functions.Function1<? super Integer, kotlin.Unit> callback;

    public ResultCallback(int kind, kotlin.jvm.functions.Function1<? super Integer, kotlin.Unit> callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                kotlin.jvm.functions.Function1 function1 = callback;
                if (function1 != null) {
                    // Kind 0 skips a null callback; otherwise it passes the value
                    // SearchUiHelpers.formatDate returns for today() with the pattern yyyyMMdd.
                    function1.invoke(SearchUiHelpers.formatDate(SearchUiHelpers.today(), "yyyyMMdd"));
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                // Kind 1 passes 0 and every other kind, negative ones included, passes 1; neither
                // branch checks for null, so a null callback throws NullPointerException.
                callback.invoke(0);
                return kotlin.Unit.INSTANCE;
            default:
                callback.invoke(1);
                return kotlin.Unit.INSTANCE;
        }
    }
}
