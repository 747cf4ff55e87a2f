/*
 * Wraps a navigation action as a Function0. Invoking it sends the stored NavController to a
 * destination chosen by index, and every branch returns Unit.INSTANCE. Index 0 goes to the voice
 * search route, index 1 to a route RouteHelper builds from the spot strings, and any other index
 * to the status-train route.
 */
package app.beltatix;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.navigation.NavController;

import app.membership.RouteHelper;

public final class NavigateLambda implements Function0 {
    public final int index;
    /**
     * Must be non-null before invoke, since every branch calls navigate on it without a check.
     */
    public final NavController router;

    public NavigateLambda(final NavController router, final int n) {
        this.index = n;
        this.router = router;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0: {
                router.navigate("VoiceSearchRoute");
                return Unit.INSTANCE;
            }
            case 1: {
                router.navigate(RouteHelper.buildRoute(0, 4, "paid_mydata_spot", "mydata_spot-station_edit"));
                return Unit.INSTANCE;
            }
            default: {
                router.navigate(RouteHelper.buildRoute(0, 4, "paid_mydata_status-train", "mydata_status_edit"));
                return Unit.INSTANCE;
            }
        }
    }
}
