/*
 * Draws a station's bookmark icon through UiHelpers.renderBookmarkIcon when enabled, passing the
 * add callback and the station's isAdd value.
 */
package app.timetable.select;

import com.altezo.android.model.StationDTO;

import U.Composer;
import U.ComposerImpl;
import app.ui.UiHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Shows the bookmark icon of a station when enabled.
 */
public final class StationBookmarkLambda implements Function2 {

    public final boolean enabled;
    public final Function0 onAdd;
    public final StationDTO station;

    public StationBookmarkLambda(boolean enabled, StationDTO station, Function0 onAdd) {
        this.enabled = enabled;
        this.station = station;
        this.onAdd = onAdd;
    }

    @Override
    public final Object invoke(Object composerArg, Object flags) {
        Composer composer = (Composer) composerArg;
        // The draw path runs unless the low two bits of flags equal 2 and composer.E() returns
        // true; in that case only composer.R() is called.
        if ((((Number) flags).intValue() & 3) != 2 || !((ComposerImpl) composer).E()) {
            // When disabled, this pass emits nothing at all.
            if (this.enabled) {
                UiHelpers.renderBookmarkIcon(0, composer, this.onAdd, this.station.isAdd());
            }
        } else {
            ((ComposerImpl) composer).R();
        }
        return Unit.INSTANCE;
    }
}
