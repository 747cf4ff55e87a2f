/*
 * Drives the top activity against the server that Screens.server() starts. A saved traffic state
 * makes the top screen forward to the traffic screen and finish, and the station database is then
 * downloaded and queried. The traffic link and the support menu item each open their screen. A
 * saved state with a failed status makes the traffic screen show its resume error.
 */
package com.altezo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.altezo.android.data.UnkoInfoBean;
import com.altezo.android.util.DBManager;
import com.altezo.android.util.ResumeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AltezoTopTest {

    @Test
    public void downloadsTheStationDatabaseOnFirstStartAndLinksTheScreens() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        StandInServer server = Screens.server();
        // The try/finally stops the server whatever the assertions do.
        try {
            // a traffic information screen saved before the app ended comes back first, from what it saved
            ResumeManager.set(context, ResumeManager.SAVE_TYPE_UNKO_INFO, "{\"STATUS\":\"0\",\"TIME\":\"202612210805\",\"INFO\":[]}");
            final AltezoTop top = Robolectric.buildActivity(AltezoTop.class).setup().get();
            Intent resumed = shadowOf(top).getNextStartedActivity();
            assertEquals(UnkoInfo.class.getName(), resumed.getComponent().getClassName());
            assertTrue(top.isFinishing());
            final UnkoInfo unko = Robolectric.buildActivity(UnkoInfo.class, resumed).setup().get();
            Screens.await(() -> unko.getListAdapter() != null);
            // The expected title is the saved TIME field reformatted: its last four digits, 0805,
            // show as 08:05 after the date and weekday.
            assertEquals("2026/12/21(月) 08:05 現在", ((TextView) unko.findViewById(R.id.title)).getText().toString());

            // The top screen's database manager stops asking for an install once the download has
            // finished, so a fresh DBManager can then read the station table.
            Screens.await(() -> !top.dbManager.isNeedDbInstall());
            DBManager db = new DBManager(context);
            assertEquals("22828", db.getStationCode("東京"));
            db.close();

            top.findViewById(R.id.unko_info_link).performClick();
            // Started intents come off one queue in order, so the forward intent had to be taken
            // above before this one is read.
            assertEquals(UnkoInfo.class.getName(), shadowOf(top).getNextStartedActivity().getComponent().getClassName());

            // the options menu's support item: the support page link
            shadowOf(top).clickMenuItem(R.id.support);
            Intent support = shadowOf(top).getNextStartedActivity();
            ApplicationInfo info = Robolectric.buildActivity(ApplicationInfo.class, support).setup().get();
            TextView link = info.findViewById(R.id.support_link);
            assertEquals(info.getString(R.string.support_link_msg), link.getText().toString());
            // The link's text is a Spanned whose first URLSpan carries the target, and both the
            // shown text and that target are compared with string resources.
            assertEquals(info.getString(R.string.support_link_url), ((Spanned) link.getText()).getSpans(0, link.length(), URLSpan.class)[0].getURL());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aSavedTrafficScreenWhoseRequestFailedShowsAnErrorOnResume() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // saved with a status other than 0: the screen comes back with no API object and shows the error dialog
        ResumeManager.set(context, ResumeManager.SAVE_TYPE_UNKO_INFO, "{\"STATUS\":\"1\",\"TIME\":\"202612210805\",\"INFO\":[]}");
        UnkoInfoBean bean = new UnkoInfoBean();
        bean.setTransit(UnkoInfo.INTENT_VALUE_TRANSIT_TYPE_RESUME);
        final UnkoInfo unko = Robolectric.buildActivity(UnkoInfo.class, new Intent(context, UnkoInfo.class).putExtra("data", bean)).setup().get();
        // A ProgressDialog is itself an AlertDialog, so the wait ends only when the latest dialog
        // shown is not a progress dialog.
        Screens.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertEquals(unko.getString(R.string.error_resume_failed), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
