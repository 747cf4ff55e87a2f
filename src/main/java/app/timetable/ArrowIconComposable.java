/*
 * Draws one arrow icon in Compose: kind 0 paints ic_arrow_blue and any other kind ic_arrow. Both
 * branches either skip the body when the composer allows it or call
 * TransitComposables.showIconImage with the painter and null or zero for the other parameters.
 */
package app.timetable;

import runtime.Composer;
import runtime.ComposerImpl;

import app.compose.theme.TransitComposables;

import com.altezo.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import painter.PainterResources;

public class ArrowIconComposable implements Function2<Composer, Integer, Unit> {
    /**
     * Shared singletons: BLUE_ARROW backs ComposableLambdas.BLUE_ARROW_ICON and ARROW backs
     * ARROW_ICON.
     */
    public static final ArrowIconComposable BLUE_ARROW = new ArrowIconComposable(0);
    public static final ArrowIconComposable ARROW = new ArrowIconComposable(1);

    public final int kind;

    public ArrowIconComposable(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        switch (this.kind) {
            case 0: {
                Composer composer2 = composer;
                int intValue = num.intValue();
                // The body is skipped through skipToGroupEnd only when the low two bits of the
                // change flags equal 2 and the composer reports it is skipping; in every other
                // case the icon is drawn.
                if ((intValue & 3) != 2 || !((ComposerImpl) composer2).getSkipping()) {
                    TransitComposables.showIconImage(PainterResources.painterResource(
                            R.drawable.ic_arrow_blue,
                        composer2, 0),
                        null, null, null,
                        null, 0.0f, null, composer,
                        48, 124);
                } else {
                    ((ComposerImpl) composer2).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer3 = composer;
                int intValue2 = num.intValue();
                if ((intValue2 & 3) != 2 || !((ComposerImpl) composer3).getSkipping()) {
                    TransitComposables.showIconImage(PainterResources.painterResource(
                            R.drawable.ic_arrow,
                        composer3, 0),
                        null, null, null, null, 0.0f,
                        null, composer3, 48, 124);
                } else {
                    ((ComposerImpl) composer3).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
