package jp.co.privonia.gnadsdk.rewardvideo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import jp.co.privonia.gnadsdk.common.GNSException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// A reward video load: the zone server on this machine (the SDK's test base URL) names the zone's sources, the
// reward mediator runs them through their networks' reward adapters, and no network (stand-ins) has an ad, so the
// app hears the last source's error. (AppLovin's adapter retries a failed load with a growing delay and never
// hands on, so a zone that names it waits on it.) The RTB path asks the GN native ad server (a stand-in), which has none either.
@RunWith(RobolectricTestRunner.class)
public class GNSRewardVideoAdTest {

    private HttpServer server;
    private final List<String> heard = new ArrayList<>();

    @After
    public void tearDown() {
        server.stop(0);
        // The SDK's crash reporter chains to the platform's default handler, which the test JVM lacks.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    private String load(boolean rtb) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/zone", exchange -> {
            byte[] bytes = ("{\"zoneid\":2001,\"zone_type\":\"RewardVideo\",\"reward_type\":\"coin\",\"reward_amount\":5,\"sources\":["
                    + "{\"asid\":\"8\",\"adnetwork\":\"Pangle\",\"options\":{\"external_link_id\":\"app8\",\"external_link_media_id\":\"unit8\"}},"
                    + "{\"asid\":\"9\",\"adnetwork\":\"GoogleAdx\",\"options\":{\"external_link_id\":\"unit9\"}}]}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle meta = new Bundle();
        meta.putBoolean("jp.co.privonia.gnadsdk.test_mode", true);
        meta.putString("jp.co.privonia.gnadsdk.connection_type", "imt");
        meta.putString("jp.co.privonia.gnadsdk.test_sdk_base_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/zone");
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData = meta;
        GNSRewardVideoAd ad = new GNSRewardVideoAd("2001", activity);
        ad.setRewardVideoAdListener(new GNSRewardVideoAdListener() {
            public void rewardVideoAdDidReceiveAd() { heard.add("received"); }
            public void didFailToLoadWithError(GNSException e) { heard.add(e.getAdnetworkName() + " " + e.getCode()); }
            public void rewardVideoAdDidStartPlaying(GNSVideoRewardData data) { heard.add("start"); }
            public void didRewardUserWithReward(GNSVideoRewardData data) { heard.add("reward"); }
            public void rewardVideoAdDidClose(GNSVideoRewardData data) { heard.add("close"); }
        });
        ad.onStart();
        ad.loadRequest(rtb);
        long end = System.currentTimeMillis() + 10000;
        while (heard.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return heard.isEmpty() ? "nothing" : heard.get(0) + (ad.canShow() ? " showable" : "");
    }

    @Test
    public void loadTriesEverySourceOfTheZoneAndEndsInNoFill() throws Exception {
        assertEquals("GoogleAdx 80011", load(false));
    }

    @Test
    public void anRtbLoadThatGetsNoAdFails() throws Exception {
        assertEquals("Privonia 9001", load(true));
    }
}
