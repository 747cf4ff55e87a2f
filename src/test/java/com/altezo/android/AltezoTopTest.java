package com.altezo.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.altezo.android.util.DBManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AltezoTopTest {

    @Test
    public void downloadsTheStationDatabaseOnFirstStartAndLinksTheScreens() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        StandInServer server = Screens.server();
        try {
            final AltezoTop top = Robolectric.buildActivity(AltezoTop.class).setup().get();
            Screens.await(() -> !top.dbManager.isNeedDbInstall());
            DBManager db = new DBManager(context);
            assertEquals("22828", db.getStationCode("東京"));
            db.close();

            top.findViewById(R.id.unko_info_link).performClick();
            assertEquals(UnkoInfo.class.getName(), shadowOf(top).getNextStartedActivity().getComponent().getClassName());

            // the options menu's support item: the support page link
            shadowOf(top).clickMenuItem(R.id.support);
            Intent support = shadowOf(top).getNextStartedActivity();
            ApplicationInfo info = Robolectric.buildActivity(ApplicationInfo.class, support).setup().get();
            TextView link = info.findViewById(R.id.support_link);
            assertEquals(info.getString(R.string.support_link_msg), link.getText().toString());
            assertEquals(info.getString(R.string.support_link_url), ((Spanned) link.getText()).getSpans(0, link.length(), URLSpan.class)[0].getURL());
        } finally {
            server.stop();
        }
    }
}
