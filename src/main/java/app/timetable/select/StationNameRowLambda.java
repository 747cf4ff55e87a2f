/*
 * Draws one station name row through UiHelpers.renderStationName, with the row index, the list
 * size and a click action. The click action is kept in the composer and rebuilt only when g or i
 * reports true or nothing is stored yet.
 */
package app.timetable.select;

import com.altezo.android.model.StationDTO;

import U.Composer;
import U.ComposerEmpty;
import U.ComposerImpl;
import app.ui.UiHelpers;
import app.wiring.DispatchingLambda;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Shows a station name row, remembering its click action.
 */
public final class StationNameRowLambda implements Function2 {

    public final int index;
    public final ArrayList items;
    public final ContentBuildersKt state;
    public final StationDTO station;

    public StationNameRowLambda(StationDTO station, int index, ArrayList items, ContentBuildersKt contentBuilders) {
        this.station = station;
        this.index = index;
        this.items = items;
        this.state = contentBuilders;
    }

    @Override
    public final Object invoke(Object composerArg, Object flags) {
        Composer composer = (Composer) composerArg;
        if ((((Number) flags).intValue() & 3) != 2 || !((ComposerImpl) composer).E()) {
            // The size is read from items on every pass, so each row sees the current count.
            int size = this.items.size();
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.Y(369252035);
            // The non-short-circuit | calls both g and i on every pass, even when the first
            // returns true.
            boolean changed = composerImpl.g(this.state) | composerImpl.i(this.station);
            ContentBuildersKt contentBuilders = this.state;
            StationDTO stationDTO = this.station;
            Object remembered = composerImpl.N();
            // Otherwise the object returned by N is reused; a new DispatchingLambda of kind 2 is
            // stored with i0 only in these two cases.
            if (changed || remembered == ComposerEmpty.a) {
                remembered = new DispatchingLambda(2, contentBuilders, stationDTO);
                composerImpl.i0(remembered);
            }
            Function0 onClick = (Function0) remembered;
            composerImpl.r(false);
            UiHelpers.renderStationName(this.station, this.index, size, onClick, composerImpl, 0);
        } else {
            ((ComposerImpl) composer).R();
        }
        return Unit.INSTANCE;
    }
}
