/*
 * Adapts one of five UI functions to a two-argument function of a composer and an integer. It
 * picks the function by kind and passes on the stored enabled flag and changedFlags.
 */
package app.timetable.select;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.compose.resources.UiComponents;
import app.ui2.ComposeSections;
import app.text.SearchUiHelpers;
import app.pricedetail.AgeStateHelper;
import app.compose.theme.TransitComposables;
import U.Composer;

public final class DelegatedContentLambda implements Function2 {
    /**
     * Picks the target in invoke: 0 calls TrainBusIcon, 1 showStatusIcon, 2 SearchStateContent, 3
     * AgeStateContent, and any other value showNoNearbyStationMessage.
     */
    public final int kind;
    public final boolean enabled;
    public final int changedFlags;

    public DelegatedContentLambda(boolean enabled, int changedFlags, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        int kind = this.kind;
        Composer composer = (Composer) o;
        Integer integer = (Integer) o1;
        switch (kind) {
            case 0:
                // The integer's value is not used; calling a method on it only throws
                // NullPointerException when it is null. The flags sent on always have bit 0 set;
                // for example, changedFlags 4 becomes 5 before it reaches U.e_2.P.
                integer.intValue();
                int iconFlags = U.e_2.P(this.changedFlags | 1);
                UiComponents.TrainBusIcon(this.enabled, composer, iconFlags);
                return Unit.INSTANCE;

            case 1:
                integer.getClass();
                int statusFlags = U.e_2.P(this.changedFlags | 1);
                ComposeSections.showStatusIcon(this.enabled, composer, statusFlags);
                return Unit.INSTANCE;

            case 2:
                integer.getClass();
                int searchFlags = U.e_2.P(this.changedFlags | 1);
                SearchUiHelpers.SearchStateContent(this.enabled, composer, searchFlags);
                return Unit.INSTANCE;

            case 3:
                integer.intValue();
                int ageFlags = U.e_2.P(this.changedFlags | 1);
                AgeStateHelper.AgeStateContent(this.enabled, composer, ageFlags);
                return Unit.INSTANCE;

            // Any kind outside 0 to 3, negative values included, ends up here rather than failing.
            default:
                integer.intValue();
                int messageFlags = U.e_2.P(this.changedFlags | 1);
                TransitComposables.showNoNearbyStationMessage(this.enabled, composer, messageFlags);
                return Unit.INSTANCE;
        }
    }
}
