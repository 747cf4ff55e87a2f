/*
 * Composable content for one saved-item row, chosen by mode. Each timetable mode remembers two
 * Function0 callbacks in separate replace groups, keyed on the AdResult and timetable instances.
 * It then passes those callbacks, with the premium and saved flags, to the matching timetable item
 * composable. The setting mode passes its String and CommuteSettingHost straight to
 * CommuteSettingItem and remembers nothing.
 */
package app.mydata.ui;

import ads.AdResult;

import commute.CommuteSettingHost;

import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.ComposerEmptyMarker;
import runtime.ComposerImpl;

import app.compose.theme.ComposeScreensKt;
import app.compose.theme.ViewModelProviderHelper;

import com.altezo.android.model.AirplaneTimetableDataSave;
import com.altezo.android.model.TorvofenTimetableDataSave;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Content for one bookmark row. Mode 0 shows an airplane timetable and mode 1 a Torvofen
 * timetable. Mode 2 comes from the second constructor and shows a commute setting. timetable and
 * action are cast according to mode, so a mismatch throws ClassCastException.
 */
public final class BookmarkItemContent implements Function2 {
    public final Object action;
    public final int mode;
    public final Serializable timetable;
    public final boolean isPremium;
    public final boolean isSaved;

    /**
     * Used for modes 0 and 1. The action must be an AdResult, and timetable must be the timetable
     * type that the mode casts to.
     */
    public BookmarkItemContent(Serializable timetable, boolean isPremium, boolean isSaved, AdResult action, int mode) {
        this.mode = mode;
        this.timetable = timetable;
        this.isPremium = isPremium;
        this.isSaved = isSaved;
        this.action = action;
    }

    /**
     * Forces mode 2, so invoke takes the default branch and reads timetable as a String and action
     * as a CommuteSettingHost.
     */
    public BookmarkItemContent(boolean isPremium, boolean isSaved, String timetable, CommuteSettingHost action) {
        this.mode = 2;
        this.isPremium = isPremium;
        this.isSaved = isSaved;
        this.timetable = timetable;
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any mode other than 0 and 1 takes the default branch, not only 2.
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                // The body is skipped only when the changed mask's low two bits equal 2 and the
                // composer is skipping.
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).isSkipping()) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    // Each remember block sits in its own replace group with a fixed key, and the
                    // distinct keys keep the two callbacks in separate slots.
                    composerImpl.startReplaceGroup(-1177997904);
                    AdResult adResult = (AdResult) this.action;
                    AirplaneTimetableDataSave airplaneTimetable = (AirplaneTimetableDataSave) this.timetable;
                    // changedInstance compares by identity, so a new timetable or AdResult
                    // instance with equal content still rebuilds the callback.
                    boolean changed = composerImpl.changedInstance(adResult) | composerImpl.changedInstance(airplaneTimetable);
                    Object remembered = composerImpl.rememberedValue();
                    ComposerEmptyMarker empty = ComposerEmpty.EMPTY;
                    // On first composition rememberedValue returns EMPTY, so the callback is
                    // created once and then reused until an input instance changes.
                    if (changed || remembered == empty) {
                        remembered = new AirplaneItemAction(adResult, airplaneTimetable, 0);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    Function0 firstAction = (Function0) remembered;
                    composerImpl.end(false);
                    composerImpl.startReplaceGroup(-1177995112);
                    boolean changedAgain = composerImpl.changedInstance(adResult) | composerImpl.changedInstance(airplaneTimetable);
                    Object rememberedAgain = composerImpl.rememberedValue();
                    if (changedAgain || rememberedAgain == empty) {
                        // Built the same way as the first callback except that it passes code 1
                        // instead of 0.
                        rememberedAgain = new AirplaneItemAction(adResult, airplaneTimetable, 1);
                        composerImpl.updateRememberedValue(rememberedAgain);
                    }
                    Function0 secondAction = (Function0) rememberedAgain;
                    composerImpl.end(false);
                    // The callbacks are passed in order, first then second; swapping them would
                    // swap which code each parameter of AirplaneTimetableItem receives.
                    ViewModelProviderHelper.AirplaneTimetableItem(null, (AirplaneTimetableDataSave) this.timetable, false, this.isPremium, this.isSaved, firstAction, secondAction, null, composerImpl, 384, 129);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer torvofenComposer = (Composer) obj;
                // Same steps as mode 0, but with Torvofen types and their own group keys.
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) torvofenComposer).isSkipping()) {
                    ComposerImpl composerImpl = (ComposerImpl) torvofenComposer;
                    composerImpl.startReplaceGroup(617463196);
                    AdResult adResult = (AdResult) this.action;
                    TorvofenTimetableDataSave torvofenTimetable = (TorvofenTimetableDataSave) this.timetable;
                    boolean changed = composerImpl.changedInstance(adResult) | composerImpl.changedInstance(torvofenTimetable);
                    Object remembered = composerImpl.rememberedValue();
                    ComposerEmptyMarker empty = ComposerEmpty.EMPTY;
                    if (changed || remembered == empty) {
                        // Codes 0 and 1 here are passed to TorvofenItemAction, not
                        // AirplaneItemAction.
                        remembered = new TorvofenItemAction(adResult, torvofenTimetable, 0);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    Function0 firstAction = (Function0) remembered;
                    composerImpl.end(false);
                    // This key differs from the first Torvofen group so the two callbacks keep
                    // separate slots, as in mode 0.
                    composerImpl.startReplaceGroup(617465988);
                    boolean changedAgain = composerImpl.changedInstance(adResult) | composerImpl.changedInstance(torvofenTimetable);
                    Object rememberedAgain = composerImpl.rememberedValue();
                    if (changedAgain || rememberedAgain == empty) {
                        rememberedAgain = new TorvofenItemAction(adResult, torvofenTimetable, 1);
                        composerImpl.updateRememberedValue(rememberedAgain);
                    }
                    Function0 secondAction = (Function0) rememberedAgain;
                    composerImpl.end(false);
                    ComposeScreensKt.TorvofenTimetableItem(null, (TorvofenTimetableDataSave) this.timetable, false, this.isPremium, this.isSaved, firstAction, secondAction, null, composerImpl, 384, 129);
                } else {
                    ((ComposerImpl) torvofenComposer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer settingComposer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) settingComposer).isSkipping()) {
                    // No remember group is opened here, so CommuteSettingItem receives the stored
                    // action instance directly on every run.
                    ViewModelProviderHelper.CommuteSettingItem(this.isPremium, this.isSaved, (String) this.timetable, (CommuteSettingHost) this.action, settingComposer, 0);
                } else {
                    ((ComposerImpl) settingComposer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
