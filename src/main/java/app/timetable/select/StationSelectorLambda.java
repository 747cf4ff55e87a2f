/*
 * Draws one station row through UiHelpers.renderStationRow with its start and end index, selected
 * flag, a select action and a remove action. Each action is kept in the composer and rebuilt only
 * when its own g or i call reports true or nothing is stored yet. The two lookups run one after
 * the other, each between its own Y key and r(false).
 */
package app.timetable.select;

import com.altezo.android.model.StationDTO;

import U.Composer;
import U.ComposerEmpty;
import U.ComposerEmptyMarker;
import U.ComposerImpl;
import app.ui.UiHelpers;
import app.wiring.DispatchingLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Shows a station row with remembered select and remove actions.
 */
public final class StationSelectorLambda implements Function2 {

    public final int endIndex;
    public final boolean selected;
    public final StationSelectionState onSelect;
    public final BookmarkListScreen onRemove;
    public final StationDTO station;
    public final int startIndex;

    public StationSelectorLambda(StationDTO station, int startIndex, int endIndex, boolean selected, StationSelectionState stationSelectionState, BookmarkListScreen bookmarkListScreen) {
        this.station = station;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.selected = selected;
        this.onSelect = stationSelectionState;
        this.onRemove = bookmarkListScreen;
    }

    @Override
    public final Object invoke(Object composerArg, Object flags) {
        Composer composer = (Composer) composerArg;
        // Same draw condition as the other rows: skipped, with only R() called, when the low two
        // bits of flags are 2 and E() is true.
        if ((((Number) flags).intValue() & 3) != 2 || !((ComposerImpl) composer).E()) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.Y(-1355439854);
            // Both g and i run on every pass because | does not short-circuit.
            boolean changedSelect = composerImpl.g(this.onSelect) | composerImpl.i(this.station);
            StationSelectionState stationSelectionState = this.onSelect;
            StationDTO selectStation = this.station;
            Object rememberedSelect = composerImpl.N();
            // Read once and compared by identity in both lookups.
            ComposerEmptyMarker empty = ComposerEmpty.a;
            if (changedSelect || rememberedSelect == empty) {
                // Kind 3 wraps the selection state and the station for the select action.
                rememberedSelect = new DispatchingLambda(3, stationSelectionState, selectStation);
                composerImpl.i0(rememberedSelect);
            }
            Function0 selectAction = (Function0) rememberedSelect;
            composerImpl.r(false);
            // Uses a different key from the first lookup.
            composerImpl.Y(-1355438116);
            boolean changedRemove = composerImpl.g(this.onRemove) | composerImpl.i(this.station);
            BookmarkListScreen bookmarkListScreen = this.onRemove;
            StationDTO removeStation = this.station;
            Object rememberedRemove = composerImpl.N();
            if (changedRemove || rememberedRemove == empty) {
                // Kind 4 wraps the bookmark screen and the station for the remove action.
                rememberedRemove = new DispatchingLambda(4, bookmarkListScreen, removeStation);
                composerImpl.i0(rememberedRemove);
            }
            Function0 removeAction = (Function0) rememberedRemove;
            composerImpl.r(false);
            UiHelpers.renderStationRow(this.station, this.startIndex, this.endIndex, this.selected, selectAction, removeAction, composerImpl, 0);
        } else {
            ((ComposerImpl) composer).R();
        }
        return Unit.INSTANCE;
    }
}
