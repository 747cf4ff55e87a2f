/*
 * Composable content for the departure date and time picker: on each pass it reads the current
 * state values and the view model's lists, remembers one callback per user action, and hands
 * everything to SelectDateTimeDepartureKt.DateTimeDepartureLayout. Selection callbacks are
 * SelectionHandler kinds 0 to 4, the time buttons use CalendarTimeAction kinds 1 to 3, and the
 * holiday callback is a LambdaDispatcher built with the navigator and the view model. The state
 * objects and the view model are captured at construction and shared by every pass.
 */
package app.ui.datetime;

import com.altezo.android.viewmodel.SelectDateTimeDepartureViewModel;

import java.time.LocalDate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.navigation.NavController;

import runtime.ComposerEmpty;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import app.screens.LambdaDispatcher;

/**
 * Takes a Composer and change bits as its two arguments; all fields are final, so a new instance
 * is needed to change which states or view model it reads.
 */
public final class DepartureTimeContent implements Function2 {
    public final State expanded;
    public final State selectedDate;
    public final SelectDateTimeDepartureViewModel viewModel;
    public final State selectedTransitIndex;
    public final State selectedHour;
    public final State selectedMinute;
    public final State selectedDateIndex;
    public final NavController navigator;
    /**
     * Passed straight to the layout; nothing in this class reads it otherwise.
     */
    public final boolean showHoliday;

    public DepartureTimeContent(State expanded, State selectedDate, SelectDateTimeDepartureViewModel viewModel, State selectedTransitIndex, State selectedHour, State selectedMinute, State selectedDateIndex, NavController navigator, boolean showHoliday) {
        this.expanded = expanded;
        this.selectedDate = selectedDate;
        this.viewModel = viewModel;
        this.selectedTransitIndex = selectedTransitIndex;
        this.selectedHour = selectedHour;
        this.selectedMinute = selectedMinute;
        this.selectedDateIndex = selectedDateIndex;
        this.navigator = navigator;
        this.showHoliday = showHoliday;
    }

    @Override
    public final Object invoke(Object composer, Object bits) {
        var composer2 = (Composer) composer;
        // Same skip rule as the other content lambdas here: low bits equal to 2 with skipping
        // allowed reuses the last output and reads no state.
        if ((((Number) bits).intValue() & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            // expanded and selectedTransitIndex must hold non-null values because they are
            // unboxed; the hour, minute and date index values stay boxed Integers.
            boolean expandedState = (Boolean) expanded.getValue();
            var currentDate = (LocalDate) selectedDate.getValue();

            // Each callback is remembered and recreated only when the view model instance changes
            composer2.startReplaceGroup(225135734);
            // changedInstance compares by identity with the view model stored on the last pass;
            // EMPTY covers the first pass, when nothing is stored yet.
            boolean selectDateChanged = composer2.changedInstance(viewModel);
            Object selectDateValue = composer2.rememberedValue();
            if (selectDateChanged || selectDateValue == ComposerEmpty.EMPTY) {
                // SelectionHandler kinds 0 to 4 go, in that order, to the date, transit, hour,
                // minute and date index slots of the layout call.
                selectDateValue = new SelectionHandler(viewModel, 0);
                composer2.updateRememberedValue(selectDateValue);
            }
            var selectDateCallback = (Function1) selectDateValue;
            // endReplaceGroup closes the group opened above; every start here must be matched
            // before the next group opens.
            composer2.endReplaceGroup();

            // Lists come straight from the view model on every pass and are not remembered, so the
            // layout always gets the view model's current lists.
            var transitTypes = viewModel.getListTypeTransit();
            var selectedTransit = ((Number) selectedTransitIndex.getValue()).intValue();

            composer2.startReplaceGroup(225143261);
            boolean selectTransitChanged = composer2.changedInstance(viewModel);
            Object selectTransitValue = composer2.rememberedValue();
            if (selectTransitChanged || selectTransitValue == ComposerEmpty.EMPTY) {
                selectTransitValue = new SelectionHandler(viewModel, 1);
                composer2.updateRememberedValue(selectTransitValue);
            }
            var selectTransitCallback = (Function1) selectTransitValue;
            composer2.endReplaceGroup();

            java.util.ArrayList hourList = viewModel.getHours();
            var selectedHourValue = (Integer) selectedHour.getValue();

            composer2.startReplaceGroup(225149640);
            boolean selectHourChanged = composer2.changedInstance(viewModel);
            Object selectHourValue = composer2.rememberedValue();
            if (selectHourChanged || selectHourValue == ComposerEmpty.EMPTY) {
                selectHourValue = new SelectionHandler(viewModel, 2);
                composer2.updateRememberedValue(selectHourValue);
            }
            var selectHourCallback = (Function1) selectHourValue;
            composer2.endReplaceGroup();

            java.util.ArrayList minuteList = viewModel.getMinutes();
            var selectedMinuteValue = (Integer) selectedMinute.getValue();

            composer2.startReplaceGroup(225156682);
            boolean selectMinuteChanged = composer2.changedInstance(viewModel);
            Object selectMinuteValue = composer2.rememberedValue();
            if (selectMinuteChanged || selectMinuteValue == ComposerEmpty.EMPTY) {
                selectMinuteValue = new SelectionHandler(viewModel, 3);
                composer2.updateRememberedValue(selectMinuteValue);
            }
            var selectMinuteCallback = (Function1) selectMinuteValue;
            composer2.endReplaceGroup();

            java.util.ArrayList dateList = viewModel.getDates();
            var selectedDateIdx = (Integer) selectedDateIndex.getValue();

            composer2.startReplaceGroup(225163496);
            boolean selectDateIndexChanged = composer2.changedInstance(viewModel);
            Object selectDateIndexValue = composer2.rememberedValue();
            if (selectDateIndexChanged || selectDateIndexValue == ComposerEmpty.EMPTY) {
                selectDateIndexValue = new SelectionHandler(viewModel, 4);
                composer2.updateRememberedValue(selectDateIndexValue);
            }
            var selectDateIndexCallback = (Function1) selectDateIndexValue;
            composer2.endReplaceGroup();

            composer2.startReplaceGroup(225167683);
            boolean setTimeUpChanged = composer2.changedInstance(viewModel);
            Object setTimeUpValue = composer2.rememberedValue();
            if (setTimeUpChanged || setTimeUpValue == ComposerEmpty.EMPTY) {
                // Kind 1 calls onSetTimeFiveMinutes(false), kind 2 calls onResetTimePicker, and
                // kind 3, through the default branch, calls onSetTimeFiveMinutes(true); kind 0 is
                // not used here.
                setTimeUpValue = new CalendarTimeAction(viewModel, 1);
                composer2.updateRememberedValue(setTimeUpValue);
            }
            var setTimeUpCallback = (Function0) setTimeUpValue;
            composer2.endReplaceGroup();

            composer2.startReplaceGroup(225171213);
            boolean resetTimeChanged = composer2.changedInstance(viewModel);
            Object resetTimeValue = composer2.rememberedValue();
            if (resetTimeChanged || resetTimeValue == ComposerEmpty.EMPTY) {
                resetTimeValue = new CalendarTimeAction(viewModel, 2);
                composer2.updateRememberedValue(resetTimeValue);
            }
            var resetTimeCallback = (Function0) resetTimeValue;
            composer2.endReplaceGroup();

            composer2.startReplaceGroup(225174562);
            boolean setTimeDownChanged = composer2.changedInstance(viewModel);
            Object setTimeDownValue = composer2.rememberedValue();
            if (setTimeDownChanged || setTimeDownValue == ComposerEmpty.EMPTY) {
                setTimeDownValue = new CalendarTimeAction(viewModel, 3);
                composer2.updateRememberedValue(setTimeDownValue);
            }
            var setTimeDownCallback = (Function0) setTimeDownValue;
            composer2.endReplaceGroup();

            composer2.startReplaceGroup(225178067);
            var navigatorRef = navigator;
            // The non-short-circuit | makes both changedInstance calls run on every pass, so a
            // change in either the navigator or the view model rebuilds the holiday callback and
            // both stored instances stay current.
            boolean holidayChanged = composer2.changedInstance(navigatorRef) | composer2.changedInstance(viewModel);
            Object holidayValue = composer2.rememberedValue();
            if (holidayChanged || holidayValue == ComposerEmpty.EMPTY) {
                // Unlike the other callbacks this one also captures the navigator, so it must be
                // keyed on both.
                holidayValue = new LambdaDispatcher(18, navigatorRef, viewModel);
                composer2.updateRememberedValue(holidayValue);
            }
            var holidayCallback = (Function1) holidayValue;
            composer2.endReplaceGroup();

            var holidayResponse = viewModel.getHolidayList();
            // With no holiday response the layout gets a null map rather than an empty one.
            var holidayMap = holidayResponse != null ? holidayResponse.getHolidayList() : null;

            // Arguments follow the layout's order: each selection is followed by its callback,
            // then come the three time buttons, the holiday callback, showHoliday and the map,
            // with three trailing zeros passed as given.
            SelectDateTimeDepartureKt.DateTimeDepartureLayout(
                    expandedState,
                    currentDate,
                    selectDateCallback,
                    transitTypes,
                    selectedTransit,
                    selectTransitCallback,
                    hourList,
                    selectedHourValue,
                    selectHourCallback,
                    minuteList,
                    selectedMinuteValue,
                    selectMinuteCallback,
                    dateList,
                    selectedDateIdx,
                    selectDateIndexCallback,
                    setTimeUpCallback,
                    resetTimeCallback,
                    setTimeDownCallback,
                    holidayCallback,
                    showHoliday,
                    holidayMap,
                    composer2,
                    0,
                    0,
                    0
            );
        }

        // Both the skipped path and the drawn path return Unit.INSTANCE.
        return Unit.INSTANCE;
    }

}
