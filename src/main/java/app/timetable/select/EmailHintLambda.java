/*
 * Supplies five small UI bodies, chosen by kind, as a two-argument function of a composer and an
 * integer flag word. Kinds 0 to 2 call TrainBusIcon and kind 3 calls showNoNearbyStationMessage.
 * Kind 4 and every other value pass an e-mail hint, styled by enabled, to Q.l3_2.b. Each branch
 * first tests the flag word, and in one outcome it calls R() on the composer and passes nothing
 * on.
 */
package app.timetable.select;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.compose.resources.UiComponents;
import app.compose.theme.TransitComposables;
import app.compose.theme.TransitResultUtils;
import app.compose.color.ColorPalette;
import T0.FontWeight;
import U.Composer;
import U.ComposerImpl;

public final class EmailHintLambda implements Function2 {
    /**
     * Picks the branch in invoke. Values above 4 or below 0 behave like 4, apart from the key
     * passed to Y.
     */
    public final int kind;
    /**
     * Goes to the icon and message calls. In the hint branches it decides both the text and its
     * color.
     */
    public final boolean enabled;

    public EmailHintLambda(boolean z, int kind) {
        this.kind = kind;
        this.enabled = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // Only when the low two bits of the flag word equal 2 and E() returns true does
                // the branch call R() and return without calling anything else. For example, flags
                // 3 or 0 always take the calling path, and flags 2 does so only if E() is false.
                // Every branch uses this same test.
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).E()) {
                    UiComponents.TrainBusIcon(this.enabled, composer, 0);
                    return Unit.INSTANCE;
                }
                ((ComposerImpl) composer).R();
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer2).E()) {
                    UiComponents.TrainBusIcon(this.enabled, composer2, 0);
                    return Unit.INSTANCE;
                }
                ((ComposerImpl) composer2).R();
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer3).E()) {
                    UiComponents.TrainBusIcon(this.enabled, composer3, 0);
                    return Unit.INSTANCE;
                }
                ((ComposerImpl) composer3).R();
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer4).E()) {
                    // Kind 3 is the only branch that calls showNoNearbyStationMessage. The icon
                    // branches 0 to 2 are identical apart from their case label.
                    TransitComposables.showNoNearbyStationMessage(this.enabled, composer4, 0);
                    return Unit.INSTANCE;
                }
                ((ComposerImpl) composer4).R();
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer5).E()) {
                    ((ComposerImpl) composer5).Y(15366287);
                    // When enabled is true the text is an empty string and no resource is read.
                    // Otherwise the hint_email string resource is looked up. The lookup sits
                    // between Y, given this branch's key, and r(false), so both of those calls run
                    // whichever path is taken.
                    String hint = this.enabled ? "" : UiComponents.stringResource((ComposerImpl) composer5, com.altezo.android.R.string.hint_email);
                    ((ComposerImpl) composer5).r(false);
                    // The color follows the same flag as the text: inputText when enabled,
                    // hintText otherwise. Sizes are given as sp(15) and sp(24), and the last three
                    // integers are fixed values passed through.
                    Q.l3_2.b(
                            hint,
                            null,
                            this.enabled ? ColorPalette.inputText : ColorPalette.hintText,
                            TransitResultUtils.sp(15),
                            null,
                            FontWeight.c,
                            null,
                            0L,
                            null,
                            null,
                            TransitResultUtils.sp(24),
                            0,
                            false,
                            0,
                            0,
                            null,
                            null,
                            (ComposerImpl) composer5,
                            199680,
                            6,
                            130002
                    );
                    return Unit.INSTANCE;
                }
                ((ComposerImpl) composer5).R();
                return Unit.INSTANCE;
            // Same as kind 4 except for the key given to Y.
            default:
                Composer composer6 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer6).E()) {
                    ((ComposerImpl) composer6).Y(1638055691);
                    String hint = this.enabled ? "" : UiComponents.stringResource((ComposerImpl) composer6, com.altezo.android.R.string.hint_email);
                    ((ComposerImpl) composer6).r(false);
                    Q.l3_2.b(
                            hint,
                            null,
                            this.enabled ? ColorPalette.inputText : ColorPalette.hintText,
                            TransitResultUtils.sp(15),
                            null,
                            FontWeight.c,
                            null,
                            0L,
                            null,
                            null,
                            TransitResultUtils.sp(24),
                            0,
                            false,
                            0,
                            0,
                            null,
                            null,
                            (ComposerImpl) composer6,
                            199680,
                            6,
                            130002
                    );
                    return Unit.INSTANCE;
                }
                ((ComposerImpl) composer6).R();
                return Unit.INSTANCE;
        }
    }
}
