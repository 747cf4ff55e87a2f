/*
 * Checks that the general settings screen starts with its default choices, that checking other
 * radio buttons stores codes the settings manager reads back at once, and that a newly built
 * screen shows those choices again. The first controller goes through pause, stop and destroy
 * before the second screen is built, so the second screen's choices come from what was stored and
 * not from the old views.
 */
package com.altezo.android;

import static org.junit.Assert.assertEquals;

import android.widget.RadioGroup;

import com.altezo.android.util.GeneralSettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GeneralSettingsTest {

    @Test
    public void storesTheCheckedCodesAndShowsThemAgain() {
        ActivityController<GeneralSettings> first = Robolectric.buildActivity(GeneralSettings.class).setup();
        GeneralSettings activity = first.get();
        RadioGroup walk = activity.findViewById(R.id.walk_speed_priority);
        RadioGroup display = activity.findViewById(R.id.display_priority);
        RadioGroup express = activity.findViewById(R.id.special_express_priority);
        // defaults: time order, limited express on, normal walking speed
        assertEquals(R.id.time, display.getCheckedRadioButtonId());
        assertEquals(R.id.on, express.getCheckedRadioButtonId());
        assertEquals(R.id.normal, walk.getCheckedRadioButtonId());

        walk.check(R.id.very_slow);
        display.check(R.id.step);
        express.check(R.id.off);
        // The manager is built after the checks, with no separate save step, so each check is
        // stored as it happens. A step display reads back as 2, and express off reads back as 0.
        GeneralSettingsManager manager = new GeneralSettingsManager(activity);
        // very slow is stored as 4: code 3 is not used
        assertEquals(4, manager.getWalkSpeedPriority());
        assertEquals(2, manager.getDisplayPriority());
        assertEquals(0, manager.getSpecialExpressPriority());
        first.pause().stop().destroy();

        GeneralSettings again = Robolectric.buildActivity(GeneralSettings.class).setup().get();
        assertEquals(R.id.very_slow, ((RadioGroup) again.findViewById(R.id.walk_speed_priority)).getCheckedRadioButtonId());
        assertEquals(R.id.step, ((RadioGroup) again.findViewById(R.id.display_priority)).getCheckedRadioButtonId());
        assertEquals(R.id.off, ((RadioGroup) again.findViewById(R.id.special_express_priority)).getCheckedRadioButtonId());
    }
}
