package jp.lorlevik.fluctsdk.fullscreenads.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The countdown shown over a full-screen video ad while it plays.
@RunWith(RobolectricTestRunner.class)
public class CountdownControllerTest {

    private final FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
    private final TextView label = new TextView(RuntimeEnvironment.getApplication());

    @Test
    public void showsWholeSecondsLeftAndHidesWhenTimeRunsOut() {
        container.addView(label);
        container.setVisibility(View.GONE);
        CountdownController countdown = new CountdownController(container, label);
        // Before show, progress is ignored.
        countdown.updateProgress(0, 15000);
        assertEquals("", label.getText().toString());

        countdown.show();
        assertEquals(View.VISIBLE, container.getVisibility());
        countdown.updateProgress(10999, 15000);
        assertEquals("5", label.getText().toString());
        countdown.updateProgress(14999, 15000);
        assertEquals("1", label.getText().toString());
        countdown.updateProgress(15000, 15000);
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void refusesAnomalies() {
        CountdownController countdown = new CountdownController(container, label);
        // The label is not in the container.
        assertThrows(IllegalArgumentException.class, countdown::show);
        container.addView(label);
        countdown.show();
        assertThrows(IllegalStateException.class, countdown::show);
        assertThrows(IllegalArgumentException.class, () -> countdown.updateProgress(-1, 15000));
    }
}
