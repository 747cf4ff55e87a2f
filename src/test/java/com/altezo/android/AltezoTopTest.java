package com.altezo.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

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
        } finally {
            server.stop();
        }
    }
}
