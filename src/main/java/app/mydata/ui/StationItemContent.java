/*
 * Composable content for one station row. It builds two remembered Function0 callbacks and passes
 * them, with the station and its favorite and selected flags, to TransitResultUtils.stationItem.
 * Unlike the other row classes here, it works through the Composer interface directly, using
 * getSkipping and endReplaceGroup. Each callback lives in its own replace group with a fixed key
 * and is rebuilt only when the action or station instance changes.
 */
package app.mydata.ui;

import actions.AdResult;

import androidx.compose.runtime.Composer;

import app.compose.theme.TransitResultUtils;

import com.altezo.android.model.StationDTO;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Content for one station row. Mode 0 builds StationCallbackAction codes 0 and 1, and every other mode
 * builds codes 5 and 6. The rendered item is otherwise the same.
 */
public final class StationItemContent implements Function2 {
    public final AdResult action;
    public final boolean isFavorite;
    public final boolean isSelected;
    public final int mode;
    public final StationDTO station;

    /**
     * The mode only chooses which pair of StationCallbackAction codes invoke builds.
     */
    public StationItemContent(StationDTO stationDTO, boolean isFavorite, boolean isSelected, AdResult action, int mode) {
        this.mode = mode;
        this.station = stationDTO;
        this.isFavorite = isFavorite;
        this.isSelected = isSelected;
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                // The body is skipped only when the changed mask's low two bits equal 2 and the
                // composer reports it is skipping.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    Composer composerImpl = composer;
                    composerImpl.startReplaceGroup(186621282);
                    // changedInstance compares by identity, so passing a new but equal StationDTO
                    // rebuilds both callbacks.
                    boolean changed = composerImpl.changedInstance(this.action) | composerImpl.changedInstance(this.station);
                    Object remembered = composerImpl.rememberedValue();
                    // EMPTY marks a slot that holds nothing yet, which is the case on first
                    // composition.
                    Object empty = Composer.Companion.getEmpty();
                    if (changed || remembered == empty) {
                        remembered = new StationCallbackAction(this.action, this.station, 0);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    Function0 firstAction = (Function0) remembered;
                    // Each startReplaceGroup must be closed by endReplaceGroup before the next
                    // group opens, or the composer's group structure no longer matches.
                    composerImpl.endReplaceGroup();
                    composerImpl.startReplaceGroup(186624074);
                    boolean changedAgain = composerImpl.changedInstance(this.action) | composerImpl.changedInstance(this.station);
                    Object rememberedAgain = composerImpl.rememberedValue();
                    if (changedAgain || rememberedAgain == empty) {
                        rememberedAgain = new StationCallbackAction(this.action, this.station, 1);
                        composerImpl.updateRememberedValue(rememberedAgain);
                    }
                    Function0 secondAction = (Function0) rememberedAgain;
                    composerImpl.endReplaceGroup();
                    // Both callbacks are passed in order, first then second; swapping them would
                    // swap which code each parameter of stationItem receives.
                    TransitResultUtils.stationItem(null, this.station, false, this.isFavorite, this.isSelected, firstAction, secondAction, null, composerImpl, 384, 129);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Every mode other than 0, not only 1, lands here and uses codes 5 and 6.
            default:
                Composer otherComposer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !otherComposer.getSkipping()) {
                    Composer composerImpl = otherComposer;
                    // The group keys differ from those in the mode 0 branch, so each branch keeps
                    // its own slots.
                    composerImpl.startReplaceGroup(-864976214);
                    boolean changed = composerImpl.changedInstance(this.action) | composerImpl.changedInstance(this.station);
                    Object remembered = composerImpl.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    if (changed || remembered == empty) {
                        remembered = new StationCallbackAction(this.action, this.station, 5);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    Function0 firstAction = (Function0) remembered;
                    composerImpl.endReplaceGroup();
                    composerImpl.startReplaceGroup(-864973422);
                    boolean changedAgain = composerImpl.changedInstance(this.action) | composerImpl.changedInstance(this.station);
                    Object rememberedAgain = composerImpl.rememberedValue();
                    if (changedAgain || rememberedAgain == empty) {
                        rememberedAgain = new StationCallbackAction(this.action, this.station, 6);
                        composerImpl.updateRememberedValue(rememberedAgain);
                    }
                    Function0 secondAction = (Function0) rememberedAgain;
                    composerImpl.endReplaceGroup();
                    // Identical call to the mode 0 branch; only the callbacks' codes differ.
                    TransitResultUtils.stationItem(null, this.station, false, this.isFavorite, this.isSelected, firstAction, secondAction, null, composerImpl, 384, 129);
                } else {
                    otherComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
