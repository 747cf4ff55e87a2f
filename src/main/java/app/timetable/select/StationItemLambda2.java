/*
 * Builds one station row, in three variants chosen by kind, as a two-argument function of a
 * composer and a flag word. Each variant reads the station name and a size taken from the
 * stationsState list. It reuses or rebuilds a StationPickAction click callback keyed on the view
 * model, the station, the p3.s_2, the l0.g_2, the keyboard controller and index. It then passes
 * name, callback, count, size and content built through c0.n_2.c to UiComponents.StationRow. Kind
 * 0 counts the whole list and adds DistanceLabelContent; the other kinds count the list as
 * filtered by filterStationsByCodeLength with selected.
 */
package app.timetable.select;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.platform.SoftwareKeyboardController;
import app.compose.resources.UiComponents;
import app.ui.UiHelpers;
import com.altezo.android.model.StationDTO;
import com.altezo.android.viewmodel.TimetableSelectStationViewModel;
import U.Composer;
import U.ComposerImpl;

public final class StationItemLambda2 implements Function2 {
    public final StationDTO station;
    /**
     * Read with getValue and cast to List on every run, so the size follows the current list
     * contents.
     */
    public final U.e0_2 stationsState;
    public final TimetableSelectStationViewModel viewModel;
    /**
     * Despite the name, this is the p3.s_2 passed to StationPickAction as the nav controller.
     * Likewise selectionState is the l0.g_2 and listState is the keyboard controller.
     */
    public final p3.s_2 stateHolder;
    public final l0.g_2 selectionState;
    public final SoftwareKeyboardController listState;
    public final int index;
    /**
     * Sent to EmailHintLambda as its enabled flag. For kinds other than 0 it is also sent to
     * filterStationsByCodeLength.
     */
    public final boolean selected;
    /**
     * Passed to StationRow in every variant, and in kind 0 also to DistanceLabelContent.
     */
    public final int count;
    /**
     * Any value except 0 and 1 runs the default branch, which passes 2 to StationPickAction and
     * EmailHintLambda whatever the stored value is.
     */
    public final int kind;

    /**
     * Always builds kind 0. Here count comes before selected in the argument order, unlike the
     * other constructor.
     */
    public StationItemLambda2(
            StationDTO station,
            U.e0_2 stationsState,
            TimetableSelectStationViewModel viewModel,
            p3.s_2 stateHolder,
            l0.g_2 selectionState,
            SoftwareKeyboardController listState,
            int index,
            int count,
            boolean selected
    ) {
        this.kind = 0;
        this.station = station;
        this.stationsState = stationsState;
        this.viewModel = viewModel;
        this.stateHolder = stateHolder;
        this.selectionState = selectionState;
        this.listState = listState;
        this.index = index;
        this.count = count;
        this.selected = selected;
    }

    /**
     * Takes kind explicitly, with selected right after station. No range check is made on kind.
     */
    public StationItemLambda2(
            StationDTO station,
            boolean selected,
            U.e0_2 stationsState,
            TimetableSelectStationViewModel viewModel,
            p3.s_2 stateHolder,
            l0.g_2 selectionState,
            SoftwareKeyboardController listState,
            int index,
            int count,
            int kind
    ) {
        this.kind = kind;
        this.station = station;
        this.selected = selected;
        this.stationsState = stationsState;
        this.viewModel = viewModel;
        this.stateHolder = stateHolder;
        this.selectionState = selectionState;
        this.listState = listState;
        this.index = index;
        this.count = count;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) o;
                // Same flag-word test as elsewhere: only when the low two bits are 2 and E() is
                // true does the branch call R() and skip the row.
                if ((((Number) o1).intValue() & 3) != 2 || !((ComposerImpl) composer).E()) {
                    StationDTO station = this.station;
                    String name = station.getName();
                    U.e1_2 stationsState = this.stationsState;
                    // Kind 0 counts every entry; for example, a list of 12 stations gives size 12
                    // whatever selected is.
                    int size = ((List) stationsState.getValue()).size();

                    ((ComposerImpl) composer).Y(1760848775);
                    TimetableSelectStationViewModel viewModel = this.viewModel;
                    // These checks are joined with |, not ||, so all six run on every call even
                    // after one is true. A rebuild happens if any check is true or N() returned
                    // the U.m_2.a marker; otherwise the callback from N() is reused.
                    boolean invalid = ((ComposerImpl) composer).i(viewModel)
                            | ((ComposerImpl) composer).i(station)
                            | ((ComposerImpl) composer).i(this.stateHolder)
                            | ((ComposerImpl) composer).i(this.selectionState)
                            | ((ComposerImpl) composer).g(this.listState)
                            | ((ComposerImpl) composer).e(this.index);

                    Object cached = ((ComposerImpl) composer).N();
                    if (invalid || cached == U.m_2.a) {
                        int index = this.index;
                        p3.s_2 navController = this.stateHolder;
                        StationDTO station1 = this.station;
                        l0.g_2 focusManager = this.selectionState;
                        SoftwareKeyboardController cancellable = this.listState;
                        // The trailing 0 matches this variant; case 1 passes 1 and the default
                        // branch passes 2.
                        cached = new StationPickAction(viewModel, station1, index, navController, focusManager, cancellable, 0);
                        ((ComposerImpl) composer).i0(cached);
                    }
                    Function0 onClick = (Function0) cached;
                    ((ComposerImpl) composer).r(false);

                    boolean selected = this.selected;
                    // The header content is EmailHintLambda kind 0, which calls TrainBusIcon with
                    // selected. The row content is DistanceLabelContent built from the same state
                    // and count.
                    c0.m_2 headerContent = c0.n_2.c(-112632448, new EmailHintLambda(selected, 0), (ComposerImpl) composer);
                    int count = this.count;
                    c0.m_2 rowContent = c0.n_2.c(341788161, new DistanceLabelContent(stationsState, count, 0), (ComposerImpl) composer);

                    // Both content slots are filled here. The fixed integers 1769520 and 0 differ
                    // from the 196656 and 64 used by the other variants.
                    UiComponents.StationRow(name, null, onClick, this.count, size, headerContent, rowContent, (ComposerImpl) composer, 1769520, 0);
                    return Unit.INSTANCE;
                }
                ((ComposerImpl) composer).R();
                return Unit.INSTANCE;

            case 1:
                Composer composer1 = (Composer) o;
                if ((((Number) o1).intValue() & 3) != 2 || !((ComposerImpl) composer1).E()) {
                    StationDTO station = this.station;
                    String name = station.getName();
                    List value = (List) this.stationsState.getValue();
                    boolean selected = this.selected;
                    // Counts only the entries kept by filterStationsByCodeLength for selected, so
                    // size can be smaller than the full list. For example, if 3 of 12 entries
                    // pass, size is 3.
                    int size = UiHelpers.filterStationsByCodeLength(value, selected).size();

                    ((ComposerImpl) composer1).Y(1760607591);
                    TimetableSelectStationViewModel viewModel = this.viewModel;
                    boolean invalid = ((ComposerImpl) composer1).i(viewModel)
                            | ((ComposerImpl) composer1).i(station)
                            | ((ComposerImpl) composer1).i(this.stateHolder)
                            | ((ComposerImpl) composer1).i(this.selectionState)
                            | ((ComposerImpl) composer1).g(this.listState)
                            | ((ComposerImpl) composer1).e(this.index);

                    Object cached = ((ComposerImpl) composer1).N();
                    if (invalid || cached == U.m_2.a) {
                        int index = this.index;
                        p3.s_2 navController = this.stateHolder;
                        StationDTO station1 = this.station;
                        l0.g_2 focusManager = this.selectionState;
                        SoftwareKeyboardController cancellable = this.listState;
                        cached = new StationPickAction(viewModel, station1, index, navController, focusManager, cancellable, 1);
                        ((ComposerImpl) composer1).i0(cached);
                    }
                    Function0 onClick = (Function0) cached;
                    ((ComposerImpl) composer1).r(false);

                    c0.m_2 rowContent = c0.n_2.c(-174862549, new EmailHintLambda(selected, 1), (ComposerImpl) composer1);
                    // Only the first content slot is filled and the next one is null, unlike kind
                    // 0.
                    UiComponents.StationRow(name, null, onClick, this.count, size, rowContent, null, (ComposerImpl) composer1, 196656, 64);
                    return Unit.INSTANCE;
                }
                ((ComposerImpl) composer1).R();
                return Unit.INSTANCE;

            default:
                Composer composer2 = (Composer) o;
                if ((((Number) o1).intValue() & 3) != 2 || !((ComposerImpl) composer2).E()) {
                    StationDTO station = this.station;
                    String name = station.getName();
                    List value = (List) this.stationsState.getValue();
                    boolean selected = this.selected;
                    int size = UiHelpers.filterStationsByCodeLength(value, selected).size();

                    ((ComposerImpl) composer2).Y(1760687719);
                    TimetableSelectStationViewModel viewModel = this.viewModel;
                    boolean invalid = ((ComposerImpl) composer2).i(viewModel)
                            | ((ComposerImpl) composer2).i(station)
                            | ((ComposerImpl) composer2).i(this.stateHolder)
                            | ((ComposerImpl) composer2).i(this.selectionState)
                            | ((ComposerImpl) composer2).g(this.listState)
                            | ((ComposerImpl) composer2).e(this.index);

                    Object cached = ((ComposerImpl) composer2).N();
                    if (invalid || cached == U.m_2.a) {
                        int index = this.index;
                        p3.s_2 navController = this.stateHolder;
                        l0.g_2 focusManager = this.selectionState;
                        SoftwareKeyboardController cancellable = this.listState;
                        // Uses the local station, the same object as this.station, and passes 2
                        // whatever the stored kind is.
                        cached = new StationPickAction(viewModel, station, index, navController, focusManager, cancellable, 2);
                        ((ComposerImpl) composer2).i0(cached);
                    }
                    Function0 onClick = (Function0) cached;
                    ((ComposerImpl) composer2).r(false);

                    c0.m_2 rowContent = c0.n_2.c(1833957514, new EmailHintLambda(selected, 2), (ComposerImpl) composer2);
                    UiComponents.StationRow(name, null, onClick, this.count, size, rowContent, null, (ComposerImpl) composer2, 196656, 64);
                    return Unit.INSTANCE;
                }
                ((ComposerImpl) composer2).R();
                return Unit.INSTANCE;
        }
    }
}
