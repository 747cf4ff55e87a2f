/*
 * Runs a stored no-argument function and returns Unit; kinds 1 and 2 skip the call when the
 * function is null.
 */
package app.ui.dialog;

public final class GuardedAction
        implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final kotlin.jvm.functions.Function0 action;

    public GuardedAction(kotlin.jvm.functions.Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            // Kind 0 and the default branch call action without a null check, so a null action
            // throws NullPointerException in those branches.
            case 0:
                action.invoke();
                return kotlin.Unit.INSTANCE;
            case 1: {
                kotlin.jvm.functions.Function0 function0 = action;
                if (function0 != null) {
                    function0.invoke();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                kotlin.jvm.functions.Function0 function0 = action;
                if (function0 != null) {
                    function0.invoke();
                }
                return kotlin.Unit.INSTANCE;
            }
            default:
                action.invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}
