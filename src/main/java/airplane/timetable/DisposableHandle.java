/*
 * Runs when the effect leaves composition. It first unregisters the shake listener held in the
 * state at that moment from that listener's own sensor manager. It then removes the saved
 * selection keys from the SavedStateHandle one at a time. The constructor sets all three fields
 * and nothing changes them afterward.
 */
package airplane.timetable;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.State;

import androidx.lifecycle.SavedStateHandle;

import com.altezo.android.utils.ShakeListener;

/**
 * Disposal for a timetable screen. It unregisters the shake listener, then passes each
 * saved-selection key to savedState.d. Kind 0 uses the airplane keys and any other kind the
 * torvofen keys.
 */
public final class DisposableHandle implements DisposableEffectResult {
    /**
     * A value of 0 clears three keys, and any other value clears four.
     */
    public final int kind;
    public final SavedStateHandle savedState;
    public final State shakeListenerState;

    public DisposableHandle(SavedStateHandle savedState, State shakeListenerState, int kind) {
        this.kind = kind;
        this.savedState = savedState;
        this.shakeListenerState = shakeListenerState;
    }

    @Override
    public final void dispose() {
        SavedStateHandle savedState = this.savedState;
        State state = this.shakeListenerState;
        switch (this.kind) {
            case 0:
                // The state is read at dispose time rather than at construction, so a listener
                // that replaced an earlier one is the one unregistered. A null value skips the
                // unregister step.
                ShakeListener shakeListener = (ShakeListener) state.getValue();
                if (shakeListener != null) {
                    shakeListener.sensorManager.unregisterListener(shakeListener);
                }
                // A null handle skips every removal, but the listener has already been
                // unregistered above, so that step still happens.
                if (savedState != null) {
                    savedState.remove("airplaneSelectedOptionDeparture");
                }
                if (savedState != null) {
                    savedState.remove("airplaneSelectedOptionArrival");
                }
                if (savedState != null) {
                    savedState.remove("airplaneSelectedOptionAirplane");
                    break;
                }
                break;
            default:
                ShakeListener shakeListener2 = (ShakeListener) state.getValue();
                if (shakeListener2 != null) {
                    shakeListener2.sensorManager.unregisterListener(shakeListener2);
                }
                if (savedState != null) {
                    savedState.remove("torvofenSelectedOptionRoute");
                }
                if (savedState != null) {
                    savedState.remove("torvofenSelectedOptionDeparture");
                }
                if (savedState != null) {
                    savedState.remove("torvofenSelectedOptionArrival");
                }
                if (savedState != null) {
                    savedState.remove("torvofenSelectedOptionTrain");
                    break;
                }
                break;
        }
    }
}
