/*
 * Lays out a ShortcutBar of 24 hour rows and feeds it move events. Its listener must hear the hour
 * under the finger only when that hour changes.
 */
package com.altezo.android.ui;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShortcutBarTest {

    @Test
    public void reportsEachNewHourUnderTheFinger() {
        ShortcutBar bar = new ShortcutBar(RuntimeEnvironment.getApplication());
        assertEquals(24, bar.getChildCount());
        bar.layout(0, 0, 30, 480);
        final List<String> hours = new ArrayList<String>();
        bar.setOnShortcutChangeListener(new ShortcutBar.OnShortcutChangeListener() {
            public void onShortcutChanged(String shortcut) {
                hours.add(shortcut);
            }
        });
        // 20 px a row: 45 is the third row (6 o'clock), 470 the last (3 o'clock, after midnight)
        for (float y : new float[] {45, 50, 470, 500}) {
            bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        assertEquals(2, hours.size());
        assertEquals("6", hours.get(0));
        assertEquals("3", hours.get(1));
    }
}
