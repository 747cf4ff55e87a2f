package jp.lorlevik.fluctsdk.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewVisibilityMonitorTest {

    // An ad view in a resumed activity is reported shown and attached; once it is taken out of
    // the layout the next report says detached. A view outside any activity can't be watched.
    @Test
    public void reportsShownThenDetached() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View ad = new View(activity);
        root.addView(ad, 320, 50);
        activity.setContentView(root);

        List<Boolean> detached = new ArrayList<>();
        List<Boolean> shown = new ArrayList<>();
        ViewVisibilityMonitor monitor = new ViewVisibilityMonitor(ad);
        monitor.setListener((exposure, paused, isShown, isDetached) -> {
            shown.add(isShown);
            detached.add(isDetached);
        });
        assertTrue(monitor.start());
        monitor.reset();
        root.removeView(ad);
        monitor.reset();
        assertEquals(List.of(true, false), shown);
        assertEquals(List.of(false, true), detached);

        assertFalse(new ViewVisibilityMonitor(new View(RuntimeEnvironment.getApplication())).start());
    }
}
