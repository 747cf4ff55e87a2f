/*
 * Compose content function that, on each call, either skips when Compose allows it or lays out a
 * full-size station list section padded by MapConstants.contentPadding. The list's content lambda
 * lives in the composer's remembered slot inside a replace group. It is rebuilt only when a
 * compared input changes, or on first composition, and is otherwise reused. Every state holder,
 * controller and callback enters through the constructor and is passed on unchanged to the content
 * lambda.
 */
package app.torvofen;

import androidx.compose.foundation.layout.PaddingValues;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.LongState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import android.content.Context;

import androidx.compose.ui.Modifier;
import androidx.compose.foundation.layout.SizeKt;

import app.history.MapConstants;
import app.lasttrain.ui.TorvofenContentLambda;
import app.ui2.AppUiUtils;

import com.altezo.android.viewmodel.TorvofenTimetableViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.navigation.NavController;

/**
 * Composable content for the Torvofen timetable screen. It captures its state holders,
 * navigation controllers and callbacks so that it can build the station list's content lambda.
 */
public final class TimetableTopBar implements Function2 {
    public final MutableState route;
    public final MutableState histories;
    public final MutableState train;
    public final MutableState arrival;
    public final Context context;
    public final float blockSize;
    public final MutableState departure;
    public final NavController navController;
    public final Function1 updateSearchDate;
    public final MutableState bookmarks;
    /**
     * Declared as LongState but cast to MutableLongState when the content lambda is built, so
     * callers must pass a mutable long state or a ClassCastException follows.
     */
    public final LongState searchDate;
    public final NavController tabNavController;
    public final Function0 openCalendar;
    public final MutableIntState messageError;
    public final TorvofenTimetableViewModel viewModel;

    /**
     * Parameter order differs from both the field order and the TorvofenContentLambda argument
     * order, so match arguments by name when editing.
     */
    public TimetableTopBar(float blockSize, LongState searchDate, MutableState route, MutableState departure, MutableState arrival, MutableState train, MutableState bookmarks, MutableState histories, MutableIntState messageError, Context context, TorvofenTimetableViewModel torvofenTimetableViewModel, Function0 openCalendar, Function1 updateSearchDate, NavController navController, NavController tabNavController) {
        this.route = route;
        this.viewModel = torvofenTimetableViewModel;
        this.searchDate = searchDate;
        this.navController = navController;
        this.departure = departure;
        this.arrival = arrival;
        this.openCalendar = openCalendar;
        this.updateSearchDate = updateSearchDate;
        this.context = context;
        this.train = train;
        this.tabNavController = tabNavController;
        this.bookmarks = bookmarks;
        this.histories = histories;
        this.blockSize = blockSize;
        this.messageError = messageError;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Composer skippingComposer;
        if ((((Number) obj2).intValue() & 3) == 2 && (skippingComposer = composer).getSkipping()) {
            skippingComposer.skipToGroupEnd();
        } else {
            // Fraction 1.0 makes the list take all available width and height.
            Modifier fillElement = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
            float f = MapConstants.contentPadding;
            // The same contentPadding value is passed for all four padding arguments.
            PaddingValues paddingValues = androidx.compose.foundation.layout.a_2.b(f, f, f, f, 0);
            Composer composerImpl = composer;
            // The replace group with this fixed key keeps the remembered slot aligned between
            // recompositions; it is closed by endReplaceGroup on the single path below.
            composerImpl.startReplaceGroup(331871061);
            boolean changed = composerImpl.changed(this.route);
            TorvofenTimetableViewModel torvofenTimetableViewModel = this.viewModel;
            // The operator is a plain |, not ||, so every changed() call always runs. Each call
            // reads and records its own slot, and short-circuiting would skip some calls and shift
            // the later ones. blockSize and messageError are not compared here.
            boolean invalid = changed | composerImpl.changedInstance(torvofenTimetableViewModel) | composerImpl.changed(this.searchDate)
                    | composerImpl.changedInstance(this.navController) | composerImpl.changed(this.departure)
                    | composerImpl.changed(this.arrival) | composerImpl.changed(this.openCalendar)
                    | composerImpl.changed(this.updateSearchDate) | composerImpl.changedInstance(this.context)
                    | composerImpl.changed(this.train) | composerImpl.changedInstance(this.tabNavController)
                    | composerImpl.changed(this.bookmarks) | composerImpl.changed(this.histories);
            Object rememberedValue = composerImpl.rememberedValue();
            // On first composition the slot holds Composer.Companion.getEmpty(), so the lambda is
            // built even when no changed() call reports true.
            if (invalid || rememberedValue == Composer.Companion.getEmpty()) {
                // The new lambda captures the current field values and replaces the remembered one
                // for later recompositions.
                rememberedValue = new TorvofenContentLambda(this.blockSize, (MutableLongState) this.searchDate, this.bookmarks, this.histories, this.route, this.departure, this.arrival, this.train, this.messageError, this.context, torvofenTimetableViewModel, this.openCalendar, this.updateSearchDate, this.navController, this.tabNavController);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            // The cast holds because only TorvofenContentLambda instances are ever stored in
            // this slot.
            Function1 function1 = (Function1) rememberedValue;
            composerImpl.endReplaceGroup();
            // The remembered function1 becomes the section's content, so list items are produced
            // by TorvofenContentLambda.
            AppUiUtils.StationListSection(fillElement, null, paddingValues, false, null, null, null, false, function1, composerImpl, 6, 250);
        }
        // Both branches return Unit, since Function2 must yield an Object.
        return Unit.INSTANCE;
    }
}
