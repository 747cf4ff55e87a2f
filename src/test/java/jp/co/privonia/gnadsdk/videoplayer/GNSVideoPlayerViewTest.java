package jp.co.privonia.gnadsdk.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jp.co.privonia.gnadsdk.common.GNSException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The SDK's video view loading a VAST ad that names no video: the view reports 20011 and the ad's error
// tracker is called with the VAST error code of that failure (100) in place of [ERRORCODE].
@RunWith(RobolectricTestRunner.class)
public class GNSVideoPlayerViewTest {

    @Test
    public void aVastAdWithoutAVideoFailsAndCallsItsErrorTracker() throws Exception {
        List<String> heard = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/error", exchange -> {
            heard.add("tracker " + exchange.getRequestURI().getQuery());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            GNSVideoPlayerView view = new GNSVideoPlayerView(activity);
            view.setActivity(activity);
            view.setListener(new GNSVideoPlayerListener() {
                public void onVideoReceiveSetting(GNSVideoPlayerView v) { heard.add("ready"); }
                public void onVideoStartPlaying(GNSVideoPlayerView v) { heard.add("start"); }
                public void onVideoPlayComplete(GNSVideoPlayerView v) { heard.add("complete"); }
                public void onVideoClose(GNSVideoPlayerView v) { heard.add("close"); }
                public void onVideoFailWithError(GNSVideoPlayerView v, GNSException e) { heard.add("failed " + e.getCode()); }
            });
            view.loadXml("<VAST version=\"3.0\"><Ad><InLine><Error>http://127.0.0.1:" + server.getAddress().getPort()
                    + "/error?code=[ERRORCODE]</Error><Creatives><Creative><Linear><Duration>00:00:15</Duration>"
                    + "</Linear></Creative></Creatives></InLine></Ad></VAST>");
            long end = System.currentTimeMillis() + 10000;
            while (heard.size() < 2 && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(List.of("failed 20011", "tracker code=100"), heard.stream().sorted().toList());
        } finally {
            server.stop(0);
        }
    }
}
