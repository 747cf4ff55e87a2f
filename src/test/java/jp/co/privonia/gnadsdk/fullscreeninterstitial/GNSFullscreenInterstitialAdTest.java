package jp.co.privonia.gnadsdk.fullscreeninterstitial;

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
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// A fullscreen interstitial load: the zone's settings come from a zone server on this machine (the SDK's test
// base URL, from the manifest's meta-data), the mediator runs the zone's sources through their networks' adapters,
// one source after another (the carrier mediator), and no network (stand-ins) has an ad: the load fails with the
// last source's error once every source has failed.
@RunWith(RobolectricTestRunner.class)
public class GNSFullscreenInterstitialAdTest {

    private HttpServer server;
    private Activity activity;
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/zone", exchange -> {
            String zoneId = exchange.getRequestURI().getQuery().replaceAll(".*zoneid=(\\w+).*", "$1");
            String body = zoneId.equals("1001")
                    ? "{\"zoneid\":1001,\"zone_type\":\"FullscreenInterstitial\",\"sources\":["
                    + source(7, "GoogleAdx") + "," + source(8, "AppLovin") + "," + source(9, "Pangle") + "," + source(10, "Vungle") + "," + source(11, "UnityAds") + "]}"
                    : "{\"zoneid\":0,\"zone_type\":\"FullscreenInterstitial\",\"sources\":[]}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle meta = new Bundle();
        meta.putBoolean("jp.co.privonia.gnadsdk.test_mode", true);
        meta.putString("jp.co.privonia.gnadsdk.connection_type", "imt");
        meta.putString("jp.co.privonia.gnadsdk.test_sdk_base_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/zone");
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData = meta;
    }

    private static String source(int asid, String network) {
        return "{\"asid\":\"" + asid + "\",\"adnetwork\":\"" + network + "\",\"options\":{\"external_link_id\":\"app" + asid + "\",\"external_link_media_id\":\"unit" + asid + "\"}}";
    }

    @After
    public void tearDown() {
        server.stop(0);
        // The SDK's crash reporter chains to the platform's default handler, which the test JVM lacks.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    private String load(String zoneId) throws InterruptedException {
        GNSFullscreenInterstitialAd ad = new GNSFullscreenInterstitialAd(zoneId, activity);
        ad.setFullscreenInterstitialAdListener(new GNSFullscreenInterstitialAdListener() {
            public void fullscreenInterstitialAdDidReceiveAd() { heard.add("received"); }
            public void didFailToLoadWithError(GNSException e) { heard.add(e.getAdnetworkName() + " " + e.getCode()); }
            public void fullscreenInterstitialAdWillPresentScreen(String name) { heard.add("open " + name); }
            public void fullscreenInterstitialAdDidClose(String name) { heard.add("close " + name); }
        });
        ad.onStart();
        ad.loadRequest();
        long end = System.currentTimeMillis() + 10000;
        while (heard.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return heard.isEmpty() ? "nothing" : heard.get(0);
    }

    @Test
    public void loadTriesEverySourceOfTheZoneAndEndsInNoFill() throws Exception {
        assertEquals("UnityAds 81001", load("1001"));
    }

    @Test
    public void aZoneTheServerDoesNotKnowFailsWithoutAnAdNetwork() throws Exception {
        assertEquals("Privonia 1201", load("999"));
    }
}
