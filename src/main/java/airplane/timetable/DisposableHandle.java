package airplane.timetable;

import runtime.Disposable;
import runtime.State;

import androidx.lifecycle.W_2;

import com.altezo.android.utils.ShakeListener;

/**
 * Disposal for a timetable screen. It unregisters the shake listener, then passes each
 * saved-selection key to savedState.d. Kind 0 uses the airplane keys and any other kind the
 * torvofen keys.
 */
public final class DisposableHandle implements Disposable {
    public final int kind;
    public final W_2 savedState;
    public final State shakeListenerState;

    public DisposableHandle(W_2 savedState, State shakeListenerState, int i) {
        this.kind = i;
        this.savedState = savedState;
        this.shakeListenerState = shakeListenerState;
    }

    @Override
    public final void dispose() {
        W_2 savedState = this.savedState;
        State state = this.shakeListenerState;
        switch (this.kind) {
            case 0:
                // The state may hold no listener yet. Unregistering through the listener's own
                // sensorManager stops shake callbacks.
                ShakeListener shakeListener = (ShakeListener) state.getValue();
                if (shakeListener != null) {
                    shakeListener.sensorManager.unregisterListener(shakeListener);
                }
                // savedState may be null; each key is passed only when it is non-null.
                if (savedState != null) {
                    savedState.d("airplaneSelectedOptionDeparture");
                }
                if (savedState != null) {
                    savedState.d("airplaneSelectedOptionArrival");
                }
                if (savedState != null) {
                    savedState.d("airplaneSelectedOptionAirplane");
                    break;
                }
                break;
            default:
                ShakeListener shakeListener2 = (ShakeListener) state.getValue();
                if (shakeListener2 != null) {
                    shakeListener2.sensorManager.unregisterListener(shakeListener2);
                }
                if (savedState != null) {
                    savedState.d("torvofenSelectedOptionRoute");
                }
                if (savedState != null) {
                    savedState.d("torvofenSelectedOptionDeparture");
                }
                if (savedState != null) {
                    savedState.d("torvofenSelectedOptionArrival");
                }
                if (savedState != null) {
                    savedState.d("torvofenSelectedOptionTrain");
                    break;
                }
                break;
        }
    }
}
