/*
 * Shared composable lambdas, one per kind, that each draw a title row or a transit content block.
 * invoke takes a composer and a flags number. Every kind first checks the same skip condition,
 * then either calls composer.R() or draws its content with 0 as the flags argument. Several kinds
 * draw the same thing.
 */
package app.timetable.select;

import app.compose.resources.UiComponents;
import app.compose.theme.TransitComposables;

import com.altezo.android.R;

import U.Composer;
import U.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Title and content composables, selected by kind.
 */
public final class TitleContentFactory implements Function2 {

    /**
     * contentFirst (kind 1) and contentFourth (kind 6) both draw TransitComposables.b.
     */
    public static final TitleContentFactory contentFirst = new TitleContentFactory(1);
    public static final TitleContentFactory contentFourth = new TitleContentFactory(6);
    /**
     * contentSecond (kind 3) draws TransitComposables.p, as does contentSecondAlt (kind 8) through
     * the default branch.
     */
    public static final TitleContentFactory contentSecond = new TitleContentFactory(3);
    /**
     * contentThird (kind 4) is the only kind that draws TransitComposables.k.
     */
    public static final TitleContentFactory contentThird = new TitleContentFactory(4);
    /**
     * mydataTitle (0) and mydataTitleAlt (5) draw the same row, labelled with R.string.mydata.
     */
    public static final TitleContentFactory mydataTitle = new TitleContentFactory(0);
    /**
     * timetableTitle (2) and timetableTitleAlt (7) both use R.string.label_his_timetable.
     */
    public static final TitleContentFactory timetableTitle = new TitleContentFactory(2);
    public static final TitleContentFactory mydataTitleAlt = new TitleContentFactory(5);
    public static final TitleContentFactory timetableTitleAlt = new TitleContentFactory(7);
    public static final TitleContentFactory contentSecondAlt = new TitleContentFactory(8);
    /**
     * Fixed at construction and read on every invoke.
     */
    public final int kind;

    /**
     * Public, so other kinds can be built; any value other than 0 to 7 takes the default branch
     * and draws TransitComposables.p.
     */
    public TitleContentFactory(int type) {
        this.kind = type;
    }

    /**
     * first must be a Composer and second a Number; a wrong class fails at the cast in the chosen
     * branch.
     */
    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer;
        switch (this.kind) {
            case 0:
                composer = (Composer) first;
                // The row is skipped, with only R() called, when the low two bits of second equal
                // 2 and E() returns true; any other combination draws. Example: second 2 with E()
                // true skips, while second 0 always draws.
                if ((((Number) second).intValue() & 3) != 2 || !((ComposerImpl) composer).E()) {
                    // The text comes from UiComponents.stringResource for this composer; the three
                    // nulls and the final 14 are passed unchanged in each title branch.
                    UiComponents.LabeledRow(UiComponents.stringResource(composer, R.string.mydata), null, null, null, composer, 0, 14);
                    break;
                } else {
                    ((ComposerImpl) composer).R();
                    break;
                }
            case 1:
                composer = (Composer) first;
                if ((((Number) second).intValue() & 3) != 2 || !((ComposerImpl) composer).E()) {
                    // The flags passed on are 0, not a value derived from second.
                    TransitComposables.b(composer, 0);
                    break;
                } else {
                    ((ComposerImpl) composer).R();
                    break;
                }
            case 2:
                composer = (Composer) first;
                if ((((Number) second).intValue() & 3) != 2 || !((ComposerImpl) composer).E()) {
                    UiComponents.LabeledRow(UiComponents.stringResource(composer, R.string.label_his_timetable), null, null, null, composer, 0, 14);
                    break;
                } else {
                    ((ComposerImpl) composer).R();
                    break;
                }
            case 3:
                composer = (Composer) first;
                if ((((Number) second).intValue() & 3) != 2 || !((ComposerImpl) composer).E()) {
                    TransitComposables.p(composer, 0);
                    break;
                } else {
                    ((ComposerImpl) composer).R();
                    break;
                }
            case 4:
                composer = (Composer) first;
                if ((((Number) second).intValue() & 3) != 2 || !((ComposerImpl) composer).E()) {
                    TransitComposables.k(composer, 0);
                    break;
                } else {
                    ((ComposerImpl) composer).R();
                    break;
                }
            case 5:
                composer = (Composer) first;
                if ((((Number) second).intValue() & 3) != 2 || !((ComposerImpl) composer).E()) {
                    UiComponents.LabeledRow(UiComponents.stringResource(composer, R.string.mydata), null, null, null, composer, 0, 14);
                    break;
                } else {
                    ((ComposerImpl) composer).R();
                    break;
                }
            case 6:
                composer = (Composer) first;
                if ((((Number) second).intValue() & 3) != 2 || !((ComposerImpl) composer).E()) {
                    TransitComposables.b(composer, 0);
                    break;
                } else {
                    ((ComposerImpl) composer).R();
                    break;
                }
            case 7:
                composer = (Composer) first;
                if ((((Number) second).intValue() & 3) != 2 || !((ComposerImpl) composer).E()) {
                    UiComponents.LabeledRow(UiComponents.stringResource(composer, R.string.label_his_timetable), null, null, null, composer, 0, 14);
                    break;
                } else {
                    ((ComposerImpl) composer).R();
                    break;
                }
            default:
                composer = (Composer) first;
                if ((((Number) second).intValue() & 3) != 2 || !((ComposerImpl) composer).E()) {
                    TransitComposables.p(composer, 0);
                    break;
                } else {
                    ((ComposerImpl) composer).R();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
