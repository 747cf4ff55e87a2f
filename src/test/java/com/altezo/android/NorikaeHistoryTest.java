/*
 * Checks that the route-search history sends a picked station back to the top screen's destination
 * field. Two stations are stored through the manager, and the history screen is opened for a
 * result from the top screen. After one station is picked, the result intent is handed back to the
 * top screen by hand through its shadow.
 */
package com.altezo.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.altezo.android.util.NorikaeHistoryManager;
import com.altezo.android.util.StationDb;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class NorikaeHistoryTest {

    @Test
    public void picksAStationFromTheHistoryForTheSearchField() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        StationDb.install(context);
        new NorikaeHistoryManager(context).add(new ArrayList<String>(Arrays.asList("東京", "新宿")));
        NorikaeTop top = Robolectric.buildActivity(NorikaeTop.class).setup().get();
        top.findViewById(R.id.to_history).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(top).getNextStartedActivityForResult();

        NorikaeHistory history = Robolectric.buildActivity(NorikaeHistory.class, asked.intent).setup().get();
        ListView list = history.getListView();
        // Stations are listed in reverse of the order they were added. 東京 was added before 新宿, so
        // 新宿 is at position 0.
        assertEquals(Arrays.asList("新宿", "東京"), Arrays.asList(list.getItemAtPosition(0), list.getItemAtPosition(1)));
        list.performItemClick(null, 1, 1);
        // the station picked moves to the top of the history and goes back to the field asked for
        assertEquals("東京", new NorikaeHistoryManager(context).load().get(0));
        assertEquals(Activity.RESULT_OK, shadowOf(history).getResultCode());
        // receiveResult takes the intent that started the history screen, which matches the
        // pending request. The history screen's result intent then puts the picked name into
        // R.id.to.
        shadowOf(top).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(history).getResultIntent());
        assertEquals("東京", ((TextView) top.findViewById(R.id.to)).getText().toString());
    }
}
