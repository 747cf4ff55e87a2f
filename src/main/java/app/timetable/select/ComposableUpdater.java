/*
 * Lets Compose call a composable again. invoke takes the composer and a flags value, then calls
 * one of eighteen composables chosen by type. It passes the composer and ChangedFlags.P of the
 * stored flags with bit 0 set. Only the stored changedFlags reach the callee; the flags argument
 * is unboxed and dropped.
 */
package app.timetable.select;

import androidx.compose.runtime.Composer;

import U.ChangedFlags;
import app.alarm.ui.BriraRelKt;
import app.commute.ui.CommuterFareComposables;
import app.compose.TimetableComposablesKt;
import app.compose.BusScheduleComposablesKt;
import app.compose.theme.AirportField;
import app.compose.theme.TransitComposables;
import app.membership.SupportRegistrationComponents;
import app.screens.TimetableScreen;
import app.text.ComposeUtils;
import app.ui.UiHelpers;
import app.ui2.AppUiUtils;
import app.ui2.ComposeSections;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Re-invokes one of several composables, chosen by type, with the stored change flags.
 */
public final class ComposableUpdater implements Function2 {

    /**
     * Bit 0 is forced on before each call; for example 4 becomes 5 and 5 stays 5.
     */
    public final int changedFlags;
    /**
     * Values 0 to 16 each have a branch; anything else, negative values too, takes default.
     */
    public final int type;

    public ComposableUpdater(int changedFlags, int type) {
        this.type = type;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object flags) {
        // The flags argument is unboxed on the next line and discarded, but that still throws
        // ClassCastException if it is not an Integer.
        Composer composer = (Composer) composerArg;
        ((Integer) flags).intValue();
        // Each branch returns right after its call, so no case falls through to the next.
        switch (this.type) {
            case 0:
                // Example: with changedFlags 0 the callee gets ChangedFlags.P(1).
                UiHelpers.renderDivider(composer, ChangedFlags.P(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                UiHelpers.renderLogoSection(composer, ChangedFlags.P(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 2:
                BusScheduleComposablesKt.d(composer, ChangedFlags.P(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 3:
                TimetableComposablesKt.j(composer, ChangedFlags.P(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 4:
                TimetableScreen.f(composer, ChangedFlags.P(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 5:
                ComposeUtils.a(composer, ChangedFlags.P(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 6:
                ComposeSections.A(composer, ChangedFlags.P(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 7:
                AppUiUtils.i(composer, ChangedFlags.P(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 8:
                BriraRelKt.a(composer, ChangedFlags.P(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 9:
                // FacilityNearUiKt has no import, so it is resolved in this package.
                FacilityNearUiKt.b(composer, ChangedFlags.P(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 10:
                // TransitComposables supplies five different branches: K here, then a, p, b and k
                // for 14, 15, 16 and default.
                TransitComposables.K(composer, ChangedFlags.P(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 11:
                SupportRegistrationComponents.b(composer, ChangedFlags.P(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 12:
                CommuterFareComposables.b(composer, ChangedFlags.P(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 13:
                AirportField.AirportFieldPreview(composer, ChangedFlags.P(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 14:
                TransitComposables.a(composer, ChangedFlags.P(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 15:
                TransitComposables.p(composer, ChangedFlags.P(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 16:
                TransitComposables.b(composer, ChangedFlags.P(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                TransitComposables.k(composer, ChangedFlags.P(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
