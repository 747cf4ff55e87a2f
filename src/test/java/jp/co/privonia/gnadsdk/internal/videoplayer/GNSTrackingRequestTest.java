package jp.co.privonia.gnadsdk.internal.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import jp.co.privonia.gnadsdk.common.GNSException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// A video ad fires its tracking URLs (impression, quartiles, ...) and reports the outcome on the UI thread.
@RunWith(RobolectricTestRunner.class)
public class GNSTrackingRequestTest {

    private final List<String> results = new ArrayList<>();

    private void fire(List<String> urls) throws Exception {
        GNSTrackingRequest request = new GNSTrackingRequest(RuntimeEnvironment.getApplication());
        request.setUiHandler(new Handler(Looper.getMainLooper()));
        request.setName("impression");
        request.setUrls(new ArrayList<>(urls));
        request.setListener(new GNSTrackingRequestListener() {
            @Override
            public void onLoadSuccess() {
                results.add("success");
            }

            @Override
            public void onLoadFailed(GNSException e) {
                results.add("failed " + e.getCode());
            }
        });
        request.run();
        long end = System.currentTimeMillis() + 10000;
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void firesEveryUrlInOrderAndReportsEachSuccess() throws Exception {
        List<String> hits = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch done = new CountDownLatch(2);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.add(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            done.countDown();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            fire(Arrays.asList(base + "/imp", base + "/start"));
            assertTrue(done.await(10, TimeUnit.SECONDS));
            long end = System.currentTimeMillis() + 5000;
            while (results.size() < 2 && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(Arrays.asList("/imp", "/start"), hits);
            assertEquals(Arrays.asList("success", "success"), results);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aServerErrorIsReportedAsTrackingFailure() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        try {
            fire(Collections.singletonList("http://127.0.0.1:" + server.getAddress().getPort() + "/imp"));
            assertEquals(Collections.singletonList("failed 20021"), results);
        } finally {
            server.stop(0);
        }
    }
}
