package com.altezo.android;

import static org.junit.Assert.assertEquals;

import com.altezo.android.util.StationDb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class UnkoInfoTest {

    @Test
    public void listsTheNoticesWithTheirCompanyFromTheDatabase() throws Exception {
        StationDb.install(RuntimeEnvironment.getApplication());
        StandInServer server = Screens.server();
        try {
            server.getTrafficNotices().add(new StandInServer.TrafficNotice("4", "銀座線", "信号確認のため遅れています", "遅延", new java.util.Date()));
            // company 0 stands for company 1
            server.getTrafficNotices().add(new StandInServer.TrafficNotice("0", "山手線", "平常どおり運転しています", "平常運転", new java.util.Date()));
            final UnkoInfo activity = Robolectric.buildActivity(UnkoInfo.class).setup().get();
            // Polls until the list adapter exists, since the notices are loaded in the background.
            Screens.await(() -> activity.getListAdapter() != null);
            // Rows keep the order in which the notices were added to the server.
            assertEquals(2, activity.getListAdapter().getCount());
            UnkoInfoItem delay = (UnkoInfoItem) activity.getListAdapter().getItem(0);
            assertEquals("銀座線", delay.getRosen());
            assertEquals("遅延", delay.getJoho());
            assertEquals("信号確認のため遅れています", delay.getSyosai());
            assertEquals("会社 東京メトロ", delay.getBiko());
            assertEquals("会社 JR東日本", ((UnkoInfoItem) activity.getListAdapter().getItem(1)).getBiko());
        } finally {
            server.stop();
        }
    }
}
