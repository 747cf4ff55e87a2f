/*
 * Supplies one value per call, picked by the index fixed at construction. A switch over 0 to 28
 * does one of four things: builds a Compose state holder through ComposeUtils, returns
 * Unit.INSTANCE, returns a small boxed Integer, or forwards to a no-argument factory on
 * JsonElementSerializer, DebugProbesImpl or CrashlyticsWorkers.Companion. Because index is final,
 * one instance yields the same kind of value on every invoke.
 */
package app.beltatix;

import com.altezo.android.R;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers;

import compose.ComposeUtils;

import app.history.MapConstants;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.debug.internal.DebugProbesImpl;
import kotlinx.serialization.json.JsonElementSerializer;

public final class AdBannerAction implements Function0 {
    /**
     * Selects the switch branch; any value outside 0 to 28, negatives included, falls through to
     * the default branch.
     */
    public final int index;

    public AdBannerAction(int n) {
        this.index = n;
    }

    @Override
    public final Object invoke() {
        // Each case assigns this exactly once and breaks, so the single return after the switch
        // serves every branch.
        final Object object;
        switch (index) {
            case 28: {
                object = JsonElementSerializer.e();
                break;
            }
            case 27: {
                object = JsonElementSerializer.d();
                break;
            }
            case 26: {
                object = JsonElementSerializer.c();
                break;
            }
            case 25: {
                object = JsonElementSerializer.b();
                break;
            }
            case 24: {
                object = DebugProbesImpl.a();
                break;
            }
            case 23: {
                // Cases 16 to 19 and 21 to 23 produce no value of their own and yield only
                // Unit.INSTANCE.
                object = Unit.INSTANCE;
                break;
            }
            case 22: {
                object = Unit.INSTANCE;
                break;
            }
            case 21: {
                object = Unit.INSTANCE;
                break;
            }
            case 20: {
                // Nullable state whose initial value is null, the same as case 1.
                object = ComposeUtils.stateOf(null);
                break;
            }
            case 19: {
                object = Unit.INSTANCE;
                break;
            }
            case 18: {
                object = Unit.INSTANCE;
                break;
            }
            case 17: {
                object = Unit.INSTANCE;
                break;
            }
            case 16: {
                object = Unit.INSTANCE;
                break;
            }
            case 15: {
                object = ComposeUtils.stateOf(false);
                break;
            }
            case 14: {
                // The int is autoboxed: new AdBannerAction(14).invoke() returns Integer 2, and
                // case 12 returns Integer 4 the same way.
                object = 2;
                break;
            }
            case 13: {
                object = ComposeUtils.stateOf(false);
                break;
            }
            case 12: {
                object = 4;
                break;
            }
            case 11: {
                object = CrashlyticsWorkers.Companion.b();
                break;
            }
            case 10: {
                object = CrashlyticsWorkers.Companion.a();
                break;
            }
            case 9: {
                object = CrashlyticsWorkers.Companion.c();
                break;
            }
            case 8: {
                object = ComposeUtils.stateOf(false);
                break;
            }
            case 7: {
                // String state starting empty; the boolean cases 2, 3, 5, 6, 8, 13 and 15 all
                // start at false instead.
                object = ComposeUtils.stateOf("");
                break;
            }
            case 6: {
                object = ComposeUtils.stateOf(false);
                break;
            }
            case 5: {
                object = ComposeUtils.stateOf(false);
                break;
            }
            case 4: {
                // Uses the int-specialised state holder, seeded with a drawable resource id rather
                // than a boxed value.
                object = ComposeUtils.intStateOf(R.drawable.ic_spot_disable);
                break;
            }
            case 3: {
                object = ComposeUtils.stateOf(false);
                break;
            }
            case 2: {
                object = ComposeUtils.stateOf(false);
                break;
            }
            case 1: {
                object = ComposeUtils.stateOf(null);
                break;
            }
            case 0: {
                // State seeded with MapConstants.DEFAULT rather than null.
                object = ComposeUtils.stateOf(MapConstants.DEFAULT);
                break;
            }
            default: {
                // Reached for every index not listed above, for example 29 or -1.
                object = JsonElementSerializer.f();
                break;
            }
        }
        return object;
    }
}
