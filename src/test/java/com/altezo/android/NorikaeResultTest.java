package com.altezo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TabHost;

import com.altezo.android.data.NorikaeResultBean;
import com.altezo.android.util.NorikaeHistoryManager;
import com.altezo.android.util.StationDb;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTabHost;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class NorikaeResultTest {

    @Test
    public void showsTheRoutesFoundAndRemembersTheSearch() throws Exception {
        StationDb.install(RuntimeEnvironment.getApplication());
        StandInServer server = Screens.server();
        try {
            Calendar monday = Calendar.getInstance();
            monday.set(2026, Calendar.DECEMBER, 21, 8, 0);
            // leaving Tokyo at 08:00 or later for Yokohama
            NorikaeResultBean bean = new NorikaeResultBean("東京", "22828", "横浜", "23368", null, null, false, monday, 1, 12);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), NorikaeResult.class).putExtra("data", bean);
            final NorikaeResult activity = Robolectric.buildActivity(NorikaeResult.class, intent).setup().get();
            // Robolectric's TabHost keeps each tab's content as the activity's factory made it
            final ShadowTabHost tabs = shadowOf((TabHost) activity.findViewById(R.id.tabhost));
            // Polls until the list tab exists, because the tab contents cannot be read before
            // then.
            Screens.await(() -> tabs.getSpecByTag("list") != null);
            View list = ((ShadowTabHost.ShadowTabSpec) Shadow.extract(tabs.getSpecByTag("list"))).getContentView();
            // three routes: the 08:00, 08:06 and 08:12 trains, 6 stops of 3 minutes
            assertTrue(Screens.shows(list, "08:00 \u21D2 08:18"));
            assertTrue(Screens.shows(list, "08:12 \u21D2 08:30"));
            // Route tabs are tagged route1, route2 and so on, so a null route4 means no fourth
            // route tab was built.
            assertNull(tabs.getSpecByTag("route4"));

            // a route's tab: its line, the time and the stations ridden
            View route = ((ShadowTabHost.ShadowTabSpec) Shadow.extract(tabs.getSpecByTag("route1"))).getContentView();
            // 08:00 to 08:18 is 18 minutes. Six stops of 3 minutes pass through 7 stations when
            // both ends are counted.
            assertTrue(Screens.shows(route, "18分/7駅"));
            assertTrue(Screens.shows(route, "スタンドイン線"));
            // The search adds both stations to the history, destination first, so the two newest
            // entries are 横浜 and then 東京.
            assertEquals(Arrays.asList("横浜", "東京"), new NorikaeHistoryManager(activity).load().subList(0, 2));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aSearchWithNoTrainShowsTheServersStatus() throws Exception {
        StationDb.install(RuntimeEnvironment.getApplication());
        StandInServer server = Screens.server();
        try {
            Calendar early = Calendar.getInstance();
            early.set(2026, Calendar.DECEMBER, 21, 4, 30);
            // arriving by 04:30: no train runs before 05:00
            NorikaeResultBean bean = new NorikaeResultBean("東京", "22828", "横浜", "23368", null, null, false, early, 2, 12);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), NorikaeResult.class).putExtra("data", bean);
            NorikaeResult activity = Robolectric.buildActivity(NorikaeResult.class, intent).setup().get();
            // The expected text is the message for code 100, then the FC and STATUS values on a
            // new line.
            final String expected = activity.getString(R.string.error_norikae_api_100) + "\nFC=100, STATUS=100";
            // Keeps polling until the latest dialog is an AlertDialog with exactly this message.
            Screens.await(() -> ShadowAlertDialog.getLatestDialog() instanceof AlertDialog
                    && expected.equals(String.valueOf(shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage())));
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Idling the main looper runs the work the button click queued, so the screen is
            // finishing before the next check.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.isFinishing());
        } finally {
            server.stop();
        }
    }
}
