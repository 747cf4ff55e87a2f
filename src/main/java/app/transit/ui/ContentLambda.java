/*
 * Captures every argument of one CommonScreenScaffold call, so the call can be replayed later with
 * whatever composer is supplied at that time. Each replay passes the same captured values,
 * adjusting only the change-flag words.
 */
package app.transit.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.StateFlow;

import runtime.ComposeUtils;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.ui3.AppUiUtils;

// Compose lambda; delegates to AppUiUtils.CommonScreenScaffold with the captured arguments
public final class ContentLambda implements Function2 {
    /**
     * All fields are stored unchanged and passed back to the scaffold in the same order as its
     * parameters.
     */
    public final String label;
    public final Modifier modifier;
    public final BaseViewModel scope;
    public final StateFlow enabledState;
    public final StateFlow checkedState;
    public final float weight;
    public final long startPadding;
    public final long endPadding;
    public final long cornerRadius;
    public final boolean enabled;
    public final Function0 onClick;
    public final StateFlow hoverState;
    public final Function0 onLongClick;
    public final Function2 leadingContent;
    public final Function2 trailingContent;
    public final Function2 supportingContent;
    /**
     * The last three ints are not UI data: the first two are Compose change-flag words, and the
     * third is passed through as is in the final position.
     */
    public final int contentFlags;
    public final int contentState;
    public final int contentScheme;

    public ContentLambda(String label, Modifier modifier, BaseViewModel scope, StateFlow enabledState, StateFlow checkedState,
                         float weight, long startPadding, long endPadding, long cornerRadius, boolean enabled,
                         Function0 onClick, StateFlow hoverState, Function0 onLongClick,
                         Function2 leadingContent, Function2 trailingContent, Function2 supportingContent,
                         int contentFlags, int contentState, int contentScheme) {
        this.label = label;
        this.modifier = modifier;
        this.scope = scope;
        this.enabledState = enabledState;
        this.checkedState = checkedState;
        this.weight = weight;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.cornerRadius = cornerRadius;
        this.enabled = enabled;
        this.onClick = onClick;
        this.hoverState = hoverState;
        this.onLongClick = onLongClick;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.supportingContent = supportingContent;
        this.contentFlags = contentFlags;
        this.contentState = contentState;
        this.contentScheme = contentScheme;
    }

    @Override
    public final Object invoke(Object composerObj, Object intObj) {
        Composer composer = (Composer) composerObj;
        // The low bit is set on the first flag word only, before both words go through
        // updateChangedFlags; contentFlags 6, for example, becomes 7.
        int p15 = ComposeUtils.updateChangedFlags(this.contentFlags | 1);
        int p16 = ComposeUtils.updateChangedFlags(this.contentState);
        Function2 supporting = this.supportingContent;
        int p17 = this.contentScheme;
        AppUiUtils.CommonScreenScaffold(this.label, this.modifier, this.scope, this.enabledState, this.checkedState, this.weight, this.startPadding, this.endPadding, this.cornerRadius, this.enabled, this.onClick, this.hoverState, this.onLongClick, this.leadingContent, this.trailingContent, supporting, composer, p15, p16, p17);
        // Returns Unit to satisfy Function2; the scaffold draws through the composer and returns
        // nothing of use.
        return Unit.INSTANCE;
    }
}
