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
    public final MutableState alignment;
    public final MutableState auxiliaryState;
    public final MutableState bodyStyle;
    public final MutableState captionStyle;
    public final Context context;
    public final float elevation;
    public final MutableState iconPainter;
    public final NavController labelStyle;
    public final Function1 onStationSelected;
    public final MutableState onSwap;
    public final LongState shape;
    public final NavController startPadding;
    public final Function0 subtitleStyle;
    public final MutableIntState trailingIcon;
    public final TorvofenTimetableViewModel viewModel;

    public TimetableTopBar(float f, LongState longState, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableIntState mutableIntState, Context context, TorvofenTimetableViewModel torvofenTimetableViewModel, Function0 function0, Function1 function1, NavController navController, NavController navController2) {
        this.alignment = mutableState;
        this.viewModel = torvofenTimetableViewModel;
        this.shape = longState;
        this.labelStyle = navController;
        this.iconPainter = mutableState2;
        this.captionStyle = mutableState3;
        this.subtitleStyle = function0;
        this.onStationSelected = function1;
        this.context = context;
        this.bodyStyle = mutableState4;
        this.startPadding = navController2;
        this.onSwap = mutableState5;
        this.auxiliaryState = mutableState6;
        this.elevation = f;
        this.trailingIcon = mutableIntState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Composer skippingComposer;
        // The low two bits equal 2 when no argument changed. If the composer is also skipping, the
        // whole group is skipped and nothing below runs.
        if ((((Number) obj2).intValue() & 3) == 2 && (skippingComposer = composer).getSkipping()) {
            skippingComposer.skipToGroupEnd();
        } else {
            Modifier fillElement = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
            float f = MapConstants.contentPadding;
            // The same contentPadding applies to all four sides.
            PaddingValues paddingValues = androidx.compose.foundation.layout.a_2.b(f, f, f, f, 0);
            Composer composerImpl = composer;
            // The group key must stay fixed and must be closed by end(false) below. Otherwise
            // remembered slots misalign between recompositions.
            composerImpl.startReplaceGroup(331871061);
            boolean changed = composerImpl.changed(this.alignment);
            TorvofenTimetableViewModel torvofenTimetableViewModel = this.viewModel;
            // The operator is a plain |, not ||, so every changed() call always runs. Each call
            // reads and records its own slot, and short-circuiting would skip some calls and shift
            // the later ones. elevation and trailingIcon are not compared here.
            boolean invalid = changed | composerImpl.changedInstance(torvofenTimetableViewModel) | composerImpl.changed(this.shape)
                    | composerImpl.changedInstance(this.labelStyle) | composerImpl.changed(this.iconPainter)
                    | composerImpl.changed(this.captionStyle) | composerImpl.changed(this.subtitleStyle)
                    | composerImpl.changed(this.onStationSelected) | composerImpl.changedInstance(this.context)
                    | composerImpl.changed(this.bodyStyle) | composerImpl.changedInstance(this.startPadding)
                    | composerImpl.changed(this.onSwap) | composerImpl.changed(this.auxiliaryState);
            Object rememberedValue = composerImpl.rememberedValue();
            // The lambda is rebuilt on first composition, when nothing is remembered yet, or when
            // any compared input changed. Otherwise the cached instance is reused.
            if (invalid || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new TorvofenContentLambda(this.elevation, (MutableLongState) this.shape, this.onSwap, this.auxiliaryState, this.alignment, this.iconPainter, this.captionStyle, this.bodyStyle, this.trailingIcon, this.context, torvofenTimetableViewModel, this.subtitleStyle, this.onStationSelected, this.labelStyle, this.startPadding);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            // The cast holds because only TorvofenContentLambda instances are ever stored in
            // this slot.
            Function1 function1 = (Function1) rememberedValue;
            composerImpl.endReplaceGroup();
            AppUiUtils.StationListSection(fillElement, null, paddingValues, false, null, null, null, false, function1, composerImpl, 6, 250);
        }
        return Unit.INSTANCE;
    }
}
