package com.altezo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.altezo.android.util.JikokuhyoHistoryManager;
import com.altezo.android.util.StationDb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class JikokuhyoTest {

    @Test
    public void findsAStationsLinesAndShowsADirectionsTimetable() throws Exception {
        // The station database is installed before any screen is built, because station names are
        // looked up in it.
        StationDb.install(RuntimeEnvironment.getApplication());
        // The server is started outside the try so that the finally block stops it. The history
        // part after the block then runs with no server.
        StandInServer server = Screens.server();
        try {
            JikokuhyoTop top = Robolectric.buildActivity(JikokuhyoTop.class).setup().get();
            ((TextView) top.findViewById(R.id.name)).setText("品川");
            top.findViewById(R.id.search).performClick();
            Intent toRoute = shadowOf(top).getNextStartedActivity();

            final JikokuhyoRoute route = Robolectric.buildActivity(JikokuhyoRoute.class, toRoute).setup().get();
            // Polls until the screen has a list adapter, because the lines cannot be read before
            // then.
            Screens.await(() -> route.getListAdapter() != null);
            ListAdapter lines = route.getListAdapter();
            assertEquals(1, lines.getCount());
            assertEquals("スタンドイン線", ((JikokuhyoRouteItem) lines.getItem(0)).getRosen());

            // The row is inflated straight from the adapter, with the list view as its parent, so
            // its direction views can be clicked without laying out the list.
            View row = lines.getView(0, null, (ViewGroup) route.getListView());
            // toward either end of the line: the first station, Tokyo, first
            LinearLayout direction = (LinearLayout) ((ViewGroup) row.findViewById(R.id.direction_layout)).getChildAt(0);
            assertEquals("東京方面", ((TextView) direction.findViewById(R.id.direction_name)).getText().toString());
            direction.performClick();
            Intent toResult = shadowOf(route).getNextStartedActivity();

            final JikokuhyoResult result = Robolectric.buildActivity(JikokuhyoResult.class, toResult).setup().get();
            Screens.await(() -> result.getListAdapter() != null);
            assertEquals("└スタンドイン線／東京方面", ((TextView) result.findViewById(R.id.direction_name)).getText().toString());
            // the first train leaves the far end at 05:00 and reaches Shinagawa, 8 stops on, at 05:24
            JikokuhyoResultItem first = (JikokuhyoResultItem) result.getListAdapter().getItem(1);
            assertEquals("05:24", first.getJikan());
            assertEquals("東京" + result.getString(R.string.string_iki), first.getHoumen());
        } finally {
            server.stop();
        }

        // the timetable is kept in the history and opens from it without the server
        Screens.await(() -> new JikokuhyoHistoryManager(RuntimeEnvironment.getApplication()).load().size() == 1);
        JikokuhyoHistory history = Robolectric.buildActivity(JikokuhyoHistory.class).setup().get();
        assertEquals("スタンドイン線／東京方面", ((JikokuhyoHistoryItem) history.getListAdapter().getItem(0)).getDirection());
        // Clicking row 0 with a null view makes the history screen start a result screen, and its
        // intent is taken from the history screen's shadow.
        history.getListView().performItemClick(null, 0, 0);
        final JikokuhyoResult kept = Robolectric.buildActivity(JikokuhyoResult.class, shadowOf(history).getNextStartedActivity()).setup().get();
        Screens.await(() -> kept.getListAdapter() != null);
        assertEquals("05:24", ((JikokuhyoResultItem) kept.getListAdapter().getItem(1)).getJikan());
    }

    @Test
    public void aStationNameNotInTheDatabaseOpensNothing() throws Exception {
        StationDb.install(RuntimeEnvironment.getApplication());
        JikokuhyoTop top = Robolectric.buildActivity(JikokuhyoTop.class).setup().get();
        ((TextView) top.findViewById(R.id.name)).setText("東京駅前");
        top.findViewById(R.id.search).performClick();
        // A failed lookup starts no activity and shows the station_name_failed text in an alert
        // instead.
        assertNull(shadowOf(top).getNextStartedActivity());
        assertEquals(top.getString(R.string.station_name_failed),
                shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString());
    }

    @Test
    public void suggestsStationsWhoseNameOrReadingBeginsWithTheText() throws Exception {
        StationDb.install(RuntimeEnvironment.getApplication());
        JikokuhyoTop top = Robolectric.buildActivity(JikokuhyoTop.class).setup().get();
        final AutoCompleteTextView name = top.findViewById(R.id.name);
        name.setText("しな");
        // The suggestion count is polled until exactly one station remains whose name or reading
        // begins with the typed text.
        Screens.await(() -> name.getAdapter().getCount() == 1);
        assertEquals("品川", name.getAdapter().getItem(0));
    }
}
