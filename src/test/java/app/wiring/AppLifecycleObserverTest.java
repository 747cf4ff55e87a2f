/*
 * Checks the app's foreground signal by calling the lifecycle observer's onStart and onStop
 * directly with a hand-built lifecycle owner. Every value that foregroundState delivers is
 * collected in a list, and the list is then compared with the expected sequence.
 */
package app.wiring;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's foreground signal: the first start says nothing, each stop says false, a return says true. */
@RunWith(RobolectricTestRunner.class)
public class AppLifecycleObserverTest {

    @Test
    public void signalsBackgroundAndReturnButNotTheFirstStart() {
        LifecycleOwner process = new LifecycleOwner() {
            // createUnsafe gives a registry without LifecycleRegistry's main-thread checks.
            private final LifecycleRegistry registry = LifecycleRegistry.createUnsafe(this);

            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
        List<Boolean> signals = new ArrayList<>();
        AppLifecycleObserver.foregroundState.observeForever(signals::add);

        AppLifecycleObserver observer = AppLifecycleObserver.INSTANCE;
        observer.onStart(process);
        observer.onStop(process);
        observer.onStart(process);
        // A start while the app is already in the foreground adds nothing, so the list stays at
        // two values.
        observer.onStart(process);

        assertEquals(Arrays.asList(false, true), signals);
        // inBackground ends false because the last event was a start.
        assertEquals(false, AppLifecycleObserver.inBackground);
    }
}
