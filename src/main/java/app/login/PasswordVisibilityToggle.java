/*
 * Renders the password visibility icon as composable content: it reads a Boolean state to pick the
 * on or off drawable and makes the icon clickable, so that a remembered StateResetLambda acts on
 * that same state. Both kinds run identical steps and differ only in the replace group key and the
 * StateResetLambda kind (1 or 2) they remember.
 */
package app.login;

import com.altezo.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.mapsearch.StateResetLambda;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.graphics.painter.Painter;

import resources.PainterResources;

import runtime.ComposerEmpty;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.text.ComposeUtils;

import app.compose.theme.TransitComposables;

// Draws the password visibility icon when visible is set; kind picks the remember key and lambda variant
public final class PasswordVisibilityToggle implements Function2 {
    public final boolean visible;
    public final MutableState visibilityState;
    public final int kind;

    public PasswordVisibilityToggle(boolean visible, MutableState visibilityState, int kind) {
        this.kind = kind;
        this.visible = visible;
        this.visibilityState = visibilityState;
    }

    @Override
    public final Object invoke(Object composer, Object bits) {
        switch (kind) {
            case 0: {
                var composer2 = (Composer) composer;

                // Low two bits equal to 2 with a composer that allows skipping means the previous
                // output is reused; for example bits 6 gives 6 & 3 = 2 and skips, while bits 1
                // gives 1 and draws.
                if ((((Number) bits).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else if (visible) {
                    var isVisible = (Boolean) visibilityState.getValue();
                    // State true picks ic_visibility_on and false picks ic_visibility_off, so the
                    // icon follows the current value on each recomposition.
                    var iconRes = isVisible ? R.drawable.ic_visibility_on : R.drawable.ic_visibility_off;
                    Painter painter = PainterResources.painterResource(iconRes, composer2, 0);

                    // Remembers the icon's click handler
                    composer2.startReplaceGroup(15403714);
                    Object toggleAction = composer2.rememberedValue();
                    // EMPTY marks a slot with nothing remembered yet, so the handler is built on
                    // the first composition and the same instance is reused afterwards.
                    if (toggleAction == ComposerEmpty.EMPTY) {
                        toggleAction = new StateResetLambda(1, visibilityState);
                        composer2.updateRememberedValue(toggleAction);
                    }
                    var onToggle = (Function0) toggleAction;
                    composer2.endReplaceGroup();

                    var iconModifier = ComposeUtils.debouncedClickable(3, Modifier.Companion, onToggle, false);

                    TransitComposables.showImage(painter, null, iconModifier, null, null, 0.0F, null, composer2, 48, 120);
                }
                return Unit.INSTANCE;
            }
            default: {
                var composer2 = (Composer) composer;

                if ((((Number) bits).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else if (visible) {
                    var isVisible = (Boolean) visibilityState.getValue();
                    var iconRes = isVisible ? R.drawable.ic_visibility_on : R.drawable.ic_visibility_off;
                    Painter painter = PainterResources.painterResource(iconRes, composer2, 0);

                    // Remembers the icon's click handler
                    composer2.startReplaceGroup(1638049598);
                    Object toggleAction = composer2.rememberedValue();
                    if (toggleAction == ComposerEmpty.EMPTY) {
                        toggleAction = new StateResetLambda(2, visibilityState);
                        composer2.updateRememberedValue(toggleAction);
                    }
                    var onToggle = (Function0) toggleAction;
                    composer2.endReplaceGroup();

                    var iconModifier = ComposeUtils.debouncedClickable(3, Modifier.Companion, onToggle, false);

                    TransitComposables.showImage(painter, null, iconModifier, null, null, 0.0F, null, composer2, 48, 120);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
