/*
 * Renders a title section for a stored text, or nothing when the text is null, as a two-argument
 * composable lambda that can skip itself when Compose allows.
 */
package app.transit.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.compose.resources.UiComponents;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

// Compose lambda; delegates to UiComponents.TitleSection
public final class NullableTextContent implements Function2 {
    public final String text;
    public final long duration;
    public final float weight;
    public final Function0 onClick;
    public final Function2 leadingContent;
    public final Function2 trailingContent;

    public NullableTextContent(String text, long duration, float weight, Function0 onClick, Function2 leadingContent, Function2 trailingContent) {
        this.text = text;
        this.duration = duration;
        this.weight = weight;
        this.onClick = onClick;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
    }

    @Override
    public final Object invoke(Object composerObj, Object intObj) {
        Composer composer = (Composer) composerObj;
        // The integer argument carries this lambda's Compose change flags.
        int changed = ((Number) intObj).intValue();
        // The group is skipped when the low two flag bits equal 2 and the composer allows
        // skipping; flags of 6 can skip, while flags of 7 cannot.
        if ((changed & 3) == 2 && ((ComposerImpl)composer).getSkipping()) {
            ((ComposerImpl)composer).skipToGroupEnd();
        } else {
            String s = this.text;
            // A null text draws nothing and calls neither content lambda.
            if (s != null) {
                Function2 lc = this.leadingContent;
                Function2 tc = this.trailingContent;
                // 0L fills the fourth parameter, and the trailing 0 and 8 are passed as the call's
                // flag arguments.
                UiComponents.TitleSection(s, this.duration, this.weight, 0L, this.onClick, lc, tc, composer, 0, 8);
            }
        }
        return Unit.INSTANCE;
    }
}
