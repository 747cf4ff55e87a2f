/*
 * Draws the trailing icon of a station list row and wires up its click handler. contentId picks
 * the branch: 2 and 4 show a bookmark toggle only to premium users, looked up by station code or
 * spot custom id. The values 0, 1 and 3, and any value beyond 4, show a close icon. Each drawing
 * branch remembers a StationItemAction built from the view model, the list state and the row
 * index, tagged with a number from 0 to 5, and hands it to a clickable modifier. The row keeps one
 * handler instance until one of those three inputs changes.
 */
package app.selectstation;

import runtime.ComposerEmpty;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.compose.theme.TransitComposables;
import app.text.ComposeUtils;
import androidx.compose.ui.layout.ContentScale;
import layout.DefaultColorFilters;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import resources.PainterResources;

import com.altezo.android.R;
import com.altezo.android.model.StationDTO;
import com.altezo.android.viewmodel.SelectStationViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StationRowTrailingIcon implements Function2 {
    /**
     * Chooses the switch branch in invoke. Any value other than 0 to 4 falls to the default
     * close-icon branch, which tags its action with 5.
     */
    public final int contentId;
    public final MutableState stationList;
    /** stationList is a state holding the row list, and rowIndex is this row's index within it. */
    public final SelectStationViewModel viewModel;
    /**
     * Checked with changed() on every composition, so a different index rebuilds the remembered
     * click action.
     */
    public final int rowIndex;

    public StationRowTrailingIcon(SelectStationViewModel viewModel, MutableState stationList, int rowIndex, int contentId) {
        this.contentId = contentId;
        this.viewModel = viewModel;
        this.stationList = stationList;
        this.rowIndex = rowIndex;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
    ComposerImpl composerImpl;
    Modifier.Companion companion;
    SelectStationViewModel selectStationViewModel = this.viewModel;
    switch (this.contentId) {
        case 0:
            Composer composer = (Composer) obj;
            // Drawing is skipped only when the low two bits of the change flags are 2 and the
            // composer allows skipping. Every branch below uses the same test.
            if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).getSkipping()) {
                Painter closePainter = PainterResources.painterResource(R.drawable.close_nuri, composer, 0);
                ContentScale defaultColorFilters = DefaultColorFilters.ICON_SCALE;
                companion = Modifier.Companion.INSTANCE;
                composerImpl = (ComposerImpl) composer;
                // Opens a replaceable group keyed by a constant used by this branch alone, so the
                // remembered action sits in its own group. end(false) must close the group before
                // the image is drawn.
                composerImpl.startReplaceGroup(-1664383033);
                // Uses bitwise | rather than || so all three changed() calls run every time. Each
                // call compares against a stored slot value and records the new one, and
                // short-circuiting would skip slots and misalign later reads.
                boolean invalid = composerImpl.changedInstance(selectStationViewModel) | composerImpl.changed(this.stationList) | composerImpl.changed(this.rowIndex);
                Object remembered = composerImpl.rememberedValue();
                // ComposerEmpty.VALUE means nothing has been remembered yet, so the first
                // composition always builds the action. Later compositions rebuild it only when
                // invalid is true.
                if (invalid || remembered == ComposerEmpty.VALUE) {
                    // The trailing 0 is the tag StationItemAction receives. Each branch passes its
                    // own tag from 0 to 5, so the actions built by different branches can be told
                    // apart.
                    remembered = new StationItemAction(selectStationViewModel, this.stationList, this.rowIndex, 0);
                    composerImpl.updateRememberedValue(remembered);
                }
                Function0 function0 = (Function0) remembered;
                composerImpl.end(false);
                TransitComposables.showImage(closePainter, null, ComposeUtils.clickable(3, companion, function0, false), null, defaultColorFilters, 0.0f, null, composerImpl, 24624, 104);
            } else {
                ((ComposerImpl) composer).skipToGroupEnd();
            }
            // Each branch returns Unit.INSTANCE because Function2 must return an Object; the value
            // carries no data.
            return Unit.INSTANCE;
        case 1:
            Composer composer2 = (Composer) obj;
            if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer2).getSkipping()) {
                Painter closePainter2 = PainterResources.painterResource(R.drawable.close_nuri, composer2, 0);
                ContentScale defaultColorFilters2 = DefaultColorFilters.ICON_SCALE;
                companion = Modifier.Companion.INSTANCE;
                composerImpl = (ComposerImpl) composer2;
                // Same as branch 0 except for the group key and the tag 1 given to the action.
                composerImpl.startReplaceGroup(-1664285990);
                boolean invalid2 = composerImpl.changedInstance(selectStationViewModel) | composerImpl.changed(this.stationList) | composerImpl.changed(this.rowIndex);
                Object remembered2 = composerImpl.rememberedValue();
                if (invalid2 || remembered2 == ComposerEmpty.VALUE) {
                    remembered2 = new StationItemAction(selectStationViewModel, this.stationList, this.rowIndex, 1);
                    composerImpl.updateRememberedValue(remembered2);
                }
                Function0 function02 = (Function0) remembered2;
                composerImpl.end(false);
                TransitComposables.showImage(closePainter2, null, ComposeUtils.clickable(3, companion, function02, false), null, defaultColorFilters2, 0.0f, null, composerImpl, 24624, 104);
            } else {
                ((ComposerImpl) composer2).skipToGroupEnd();
            }
            return Unit.INSTANCE;
        case 2:
            Composer composer3 = (Composer) obj;
            if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer3).getSkipping()) {
                // Non-premium users get nothing in this slot: no group is opened, no image is
                // drawn, and control falls through to the final return.
                if (selectStationViewModel.isUserPremium()) {
                    companion = Modifier.Companion.INSTANCE;
                    ComposerImpl composerImpl2 = (ComposerImpl) composer3;
                    composerImpl2.startReplaceGroup(-1664126406);
                    boolean invalid3 = composerImpl2.changedInstance(selectStationViewModel) | composerImpl2.changed(this.stationList) | composerImpl2.changed(this.rowIndex);
                    Object remembered3 = composerImpl2.rememberedValue();
                    if (invalid3 || remembered3 == ComposerEmpty.VALUE) {
                        remembered3 = new StationItemAction(selectStationViewModel, this.stationList, this.rowIndex, 2);
                        composerImpl2.updateRememberedValue(remembered3);
                    }
                    Function0 function03 = (Function0) remembered3;
                    composerImpl2.end(false);
                    // The click modifier is built before the icon is chosen. The icon resource is
                    // picked on each composition, ic_bookmarked when the view model reports the
                    // row's station as bookmarked and ic_not_marked otherwise.
                    Modifier clickModifier = ComposeUtils.clickable(3, companion, function03, false);
                    // This reads the list entry at rowIndex on every composition, so the
                    // index must be valid for the current list or get() throws. Bookmark state is
                    // looked up by station code.
                    TransitComposables.showImage(PainterResources.painterResource(selectStationViewModel.isStationBookmarked(((StationDTO) ((List) this.stationList.getValue()).get(this.rowIndex)).getCode()) ? R.drawable.ic_bookmarked : R.drawable.ic_not_marked, composerImpl2, 0), null, clickModifier, null, null, 0.0f, null, composerImpl2, 48, 120);
                    return Unit.INSTANCE;
                }
            } else {
                ((ComposerImpl) composer3).skipToGroupEnd();
            }
            return Unit.INSTANCE;
        case 3:
            Composer composer4 = (Composer) obj;
            if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer4).getSkipping()) {
                Painter closePainter3 = PainterResources.painterResource(R.drawable.close_nuri, composer4, 0);
                ContentScale defaultColorFilters3 = DefaultColorFilters.ICON_SCALE;
                companion = Modifier.Companion.INSTANCE;
                composerImpl = (ComposerImpl) composer4;
                // Same close-icon pattern as branches 0 and 1, with tag 3.
                composerImpl.startReplaceGroup(-1664146131);
                boolean invalid4 = composerImpl.changedInstance(selectStationViewModel) | composerImpl.changed(this.stationList) | composerImpl.changed(this.rowIndex);
                Object remembered4 = composerImpl.rememberedValue();
                if (invalid4 || remembered4 == ComposerEmpty.VALUE) {
                    remembered4 = new StationItemAction(selectStationViewModel, this.stationList, this.rowIndex, 3);
                    composerImpl.updateRememberedValue(remembered4);
                }
                Function0 function04 = (Function0) remembered4;
                composerImpl.end(false);
                TransitComposables.showImage(closePainter3, null, ComposeUtils.clickable(3, companion, function04, false), null, defaultColorFilters3, 0.0f, null, composerImpl, 24624, 104);
            } else {
                ((ComposerImpl) composer4).skipToGroupEnd();
            }
            return Unit.INSTANCE;
        case 4:
            Composer composer5 = (Composer) obj;
            if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer5).getSkipping()) {
                // Same premium gate as branch 2; non-premium users see no icon.
                if (selectStationViewModel.isUserPremium()) {
                    companion = Modifier.Companion.INSTANCE;
                    ComposerImpl composerImpl3 = (ComposerImpl) composer5;
                    composerImpl3.startReplaceGroup(-1663993297);
                    boolean invalid5 = composerImpl3.changedInstance(selectStationViewModel) | composerImpl3.changed(this.stationList) | composerImpl3.changed(this.rowIndex);
                    Object remembered5 = composerImpl3.rememberedValue();
                    if (invalid5 || remembered5 == ComposerEmpty.VALUE) {
                        remembered5 = new StationItemAction(selectStationViewModel, this.stationList, this.rowIndex, 4);
                        composerImpl3.updateRememberedValue(remembered5);
                    }
                    Function0 function05 = (Function0) remembered5;
                    composerImpl3.end(false);
                    Modifier clickModifier2 = ComposeUtils.clickable(3, companion, function05, false);
                    // Mirrors branch 2 but checks spot bookmarks by the row's custom id instead of
                    // the station code, so the same bounds rule for rowIndex applies.
                    TransitComposables.showImage(PainterResources.painterResource(selectStationViewModel.isSpotBookmarked(((StationDTO) ((List) this.stationList.getValue()).get(this.rowIndex)).getCustomId()) ? R.drawable.ic_bookmarked : R.drawable.ic_not_marked, composerImpl3, 0), null, clickModifier2, null, null, 0.0f, null, composerImpl3, 48, 120);
                    return Unit.INSTANCE;
                }
            } else {
                ((ComposerImpl) composer5).skipToGroupEnd();
            }
            return Unit.INSTANCE;
        default:
            Composer composer6 = (Composer) obj;
            // Catches every contentId not matched above, so an unexpected value still renders a
            // close icon with tag 5 rather than failing.
            int changedFlags = ((Number) obj2).intValue();
            if ((changedFlags & 3) != 2 || !((ComposerImpl) composer6).getSkipping()) {
                Painter closePainter4 = PainterResources.painterResource(R.drawable.close_nuri, composer6, 0);
                ContentScale defaultColorFilters4 = DefaultColorFilters.ICON_SCALE;
                companion = Modifier.Companion.INSTANCE;
                composerImpl = (ComposerImpl) composer6;
                composerImpl.startReplaceGroup(-1664010990);
                boolean invalid6 = composerImpl.changedInstance(selectStationViewModel) | composerImpl.changed(this.stationList) | composerImpl.changed(this.rowIndex);
                Object remembered6 = composerImpl.rememberedValue();
                if (invalid6 || remembered6 == ComposerEmpty.VALUE) {
                    // Tag 5 is used only by this default branch.
                    remembered6 = new StationItemAction(selectStationViewModel, this.stationList, this.rowIndex, 5);
                    composerImpl.updateRememberedValue(remembered6);
                }
                Function0 function06 = (Function0) remembered6;
                composerImpl.end(false);
                TransitComposables.showImage(closePainter4, null, ComposeUtils.clickable(3, companion, function06, false), null, defaultColorFilters4, 0.0f, null, composerImpl, 24624, 104);
            } else {
                ((ComposerImpl) composer6).skipToGroupEnd();
            }
            return Unit.INSTANCE;
    }

}
}
