/*
 * Adds two station lists to NorikaeHistoryManager and reads the stored history back from a fresh
 * manager, then adds thirty names to check the length cap.
 */
package com.altezo.android.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NorikaeHistoryManagerTest {

    @Test
    public void keepsNewestFirstWithoutRepeatsUpToTheLimit() {
        Context context = RuntimeEnvironment.getApplication();
        NorikaeHistoryManager manager = new NorikaeHistoryManager(context);
        manager.add(new ArrayList<String>(Arrays.asList("東京", "新宿")));
        manager.add(new ArrayList<String>(Arrays.asList("渋谷", "東京")));
        // Each name goes to the front in turn, and an existing copy is removed. After the first
        // add the list is 新宿, 東京; adding 渋谷 gives 渋谷, 新宿, 東京; adding 東京 moves it to the front: 東京,
        // 渋谷, 新宿.
        assertEquals(Arrays.asList("東京", "渋谷", "新宿"), new NorikaeHistoryManager(context).load());

        ArrayList<String> many = new ArrayList<String>();
        for (int i = 0; i < 30; i++) {
            many.add("駅" + i);
        }
        manager.add(many);
        ArrayList<String> kept = manager.load();
        assertEquals(20, kept.size());
        // Thirty names pushed to the front leave 駅29 first. The cap of 20 ends the list at 駅10 and
        // drops 駅9 and everything older, including the earlier stations.
        assertEquals("駅29", kept.get(0));
        assertEquals("駅10", kept.get(19));
    }
}
