/*
 * Renders a text label whose weight reflects a pager's selection: bold when the pager's current
 * page equals targetValue and normal otherwise, at size 13 in the given color. Every variant value
 * leads to identical rendering code, so variant only decides which switch arm runs.
 */
package app.selectstation;

import material.Text;
import androidx.compose.runtime.Composer;
import androidx.compose.foundation.pager.PagerState;
import app.compose.theme.TransitResultUtils;
import androidx.compose.ui.text.font.FontWeight;
import static java.lang.Float.floatToRawIntBits;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StationLabelContent implements Function2 {
    public final PagerState selectionState;
    public final String label;
    public final int targetValue;
    public final long textColor;
    public final int variant;

    public StationLabelContent(PagerState selectionState, int targetValue, String label, long textColor, int variant) {
        this.variant = variant;
        this.selectionState = selectionState;
        this.targetValue = targetValue;
        this.label = label;
        this.textColor = textColor;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
            case 1:
                Composer composer = (Composer) obj;
                // Drawing is skipped only when the low two bits of the change flags equal 2 and
                // the composer reports that it may skip. In every other case the label is drawn.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Puts the raw bits of 13f in the low 32 bits and sets bit 32 as the unit
                    // marker, giving the packed font-size value that Text.render takes.
                    long fontSize = 0x100000000L | (floatToRawIntBits(13f) & 0xFFFFFFFFL);
                    // Reading currentPage during composition subscribes to the pager state, so a
                    // page change flips this label between bold and normal on recomposition.
                    FontWeight fontWeight = this.selectionState.getCurrentPage() == this.targetValue ? FontWeight.Companion.getBold() : FontWeight.Companion.getNormal();
                    Integer semanticsBlock = 3;
                    Text.render(this.label, null, this.textColor, fontSize, null, fontWeight, null, 0L, null, semanticsBlock, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 130514);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    long fontSize2 = 0x100000000L | (floatToRawIntBits(13f) & 0xFFFFFFFFL);
                    FontWeight fontWeight2 = this.selectionState.getCurrentPage() == this.targetValue ? FontWeight.Companion.getBold() : FontWeight.Companion.getNormal();
                    Integer semanticsBlock2 = 3;
                    Text.render(this.label, null, this.textColor, fontSize2, null, fontWeight2, null, 0L, null, semanticsBlock2, 0L, 0, false, 0, 0, null, null, composer2, 3072, 0, 130514);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
