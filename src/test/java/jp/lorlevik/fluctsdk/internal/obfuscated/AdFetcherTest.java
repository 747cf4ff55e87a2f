package jp.lorlevik.fluctsdk.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import jp.lorlevik.fluctsdk.LorlevikAdRequestTargeting;
import jp.lorlevik.fluctsdk.LorlevikErrorCode;
import jp.lorlevik.fluctsdk.shared.adid.AdIdClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// A banner placement's ad request: the request built from the device and the placement goes to the ad
// server (here a local one answering from the request), and the highest-priced ad of the unit wins.
@RunWith(RobolectricTestRunner.class)
public class AdFetcherTest {

    private final List<Object> results = new ArrayList<>();
    private final List<Uri> requests = new ArrayList<>();
    private HttpServer server;

    /** Serves status and body; a body naming UNIT gets the requested unit id in its place. */
    private String serve(int status, String body) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ad", exchange -> {
            Uri uri = Uri.parse("http://h" + exchange.getRequestURI());
            requests.add(uri);
            byte[] bytes = body.replace("UNIT", uri.getQueryParameter("u")).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/ad";
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void fetch(String url, AdIdClient.Result adId) throws Exception {
        final AdRequestBuilder builder = new AdRequestBuilder(new DefaultDeviceInfo()) { };
        AdLoaderFactory factory = (Context context, jp.lorlevik.fluctsdk.shared.MediaId mediaId, String height,
                String width, AdIdClient.Result id) ->
                builder.createLoader(context, new HttpRequest.Builder(url).build(), mediaId, new LorlevikAdRequestTargeting(), id);
        new AdFetcher("g1", "u1", 320, 50, factory, new AdFetcher.FetchCallback() {
            @Override
            public void onSucceeded(Creative creative) {
                results.add(creative);
            }

            @Override
            public void onFailed(LorlevikErrorCode errorCode) {
                results.add(errorCode);
            }
        }).load(RuntimeEnvironment.getApplication(), adId);
        long end = System.currentTimeMillis() + 10000;
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theHighestPricedAdOfTheUnitWins() throws Exception {
        String url = serve(200, "{\"adStatus\":200,\"ads\":[{\"unit_id\":\"UNIT\",\"price\":30},"
                + "{\"unit_id\":\"other\",\"price\":500},{\"unit_id\":\"UNIT\",\"price\":80},{\"unit_id\":\"UNIT\",\"price\":null}]}");
        fetch(url, new AdIdClient.Succeed("ad-id-1", false));

        Creative creative = (Creative) results.get(0);
        assertEquals(80, creative.getPrice());
        assertEquals(1, new JSONObject(creative.getJson()).getJSONArray("ads").length());
        Uri request = requests.get(0);
        assertEquals("g1", request.getQueryParameter("G"));
        assertEquals("u1", request.getQueryParameter("u"));
        assertEquals("ad-id-1", request.getQueryParameter("ifa"));
        assertEquals("0", request.getQueryParameter("lmt"));
        assertEquals("video/mp4", request.getQueryParameter("mimes"));
    }

    @Test
    public void noAdsAndServerErrorsAreReported() throws Exception {
        fetch(serve(200, "{\"adStatus\":204}"), new AdIdClient.Failed(new IllegalStateException()));
        assertEquals(LorlevikErrorCode.NO_ADS, results.get(0));
        assertTrue("no id was sent without one", requests.get(0).getQueryParameter("ifa") == null);
        tearDown();
        results.clear();

        fetch(serve(200, "{\"adStatus\":200,\"ads\":[{\"unit_id\":\"other\",\"price\":10}]}"), new AdIdClient.Succeed("x", true));
        assertEquals(LorlevikErrorCode.NO_ADS, results.get(0));
        tearDown();
        results.clear();

        fetch(serve(500, "busy"), new AdIdClient.Succeed("x", true));
        assertEquals(LorlevikErrorCode.SERVER_ERROR, results.get(0));
    }

    @Test
    public void aChildGetsTheZeroedIdWithLimitAdTracking() throws Exception {
        LorlevikAdRequestTargeting targeting = new LorlevikAdRequestTargeting();
        targeting.setIsChildDirectedTreatmentRequired(true);
        final List<AdIdClient.Result> ids = new ArrayList<>();
        new AdIdClient().load(RuntimeEnvironment.getApplication(), targeting, ids::add);
        shadowOf(Looper.getMainLooper()).idle();

        AdIdClient.Succeed id = (AdIdClient.Succeed) ids.get(0);
        assertEquals("00000000-0000-0000-0000-000000000000", id.adId);
        assertTrue(id.isLmt);
    }
}
