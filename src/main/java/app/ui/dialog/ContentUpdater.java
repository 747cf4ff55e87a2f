/*
 * Stores the arguments of an UiComponents.IconWithTint call and repeats that call each time it is
 * invoked with a composer.
 */
package app.ui.dialog;

public final class ContentUpdater
        implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final g0.r modifier;
    public final long value;
    public final int changed;
    public final int extra;

    public ContentUpdater(
            int kind,
            g0.r modifier,
            long value,
            int changed,
            int extra
    ) {
        this.kind = kind;
        this.modifier = modifier;
        this.value = value;
        this.changed = changed;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object composer, Object changedValue) {
        U.n_2 newComposer = (U.n_2) composer;
        ((Integer) changedValue).intValue();
        // The second argument must be an Integer, since it is cast; the call uses the stored
        // changed flags with bit 0 set, passed through U.e_2.P, so changed 6 enters P as 7.
        int newChanged = U.e_2.P(changed | 1);
        app.compose.resources.UiComponents.IconWithTint(kind, modifier, value, newComposer, newChanged, extra);
        return kotlin.Unit.INSTANCE;
    }
}
