package jp.co.privonia.gnadsdk.internal.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.privonia.gnadsdk.common.GNSException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Loading the VAST document of a reward video: a wrapper is followed to the inline ad that names the video.
@RunWith(RobolectricTestRunner.class)
public class GNSVastRequestTest {

    private final List<String> results = new ArrayList<>();

    private GNSVastRequest load(String xml) throws Exception {
        GNSVastRequest request = new GNSVastRequest(RuntimeEnvironment.getApplication());
        request.setListener(new GNSVastRequestListener() {
            @Override
            public void onLoadSuccess() {
                results.add("success");
            }

            @Override
            public void onLoadFailed(GNSException e) {
                results.add("failed " + e.getCode());
            }
        });
        request.execXml(xml);
        long end = System.currentTimeMillis() + 10000;
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return request;
    }

    @Test
    public void followsTheWrapperToTheInlineVideo() throws Exception {
        byte[] inline = ("<VAST version=\"3.0\"><Ad><InLine><Creatives><Creative><Linear><MediaFiles>"
                + "<MediaFile type=\"video/webm\">https://cdn.test/ad.webm</MediaFile>"
                + "<MediaFile type=\"video/mp4\">https://cdn.test/ad.mp4</MediaFile>"
                + "</MediaFiles></Linear></Creative></Creatives></InLine></Ad></VAST>").getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/inline", exchange -> {
            exchange.sendResponseHeaders(200, inline.length);
            exchange.getResponseBody().write(inline);
            exchange.close();
        });
        server.start();
        try {
            GNSVastRequest request = load("<VAST version=\"3.0\"><Ad><Wrapper><VASTAdTagURI>http://127.0.0.1:"
                    + server.getAddress().getPort() + "/inline</VASTAdTagURI></Wrapper></Ad></VAST>");
            assertEquals(Collections.singletonList("success"), results);
            assertEquals("https://cdn.test/ad.mp4", request.vastXml.getMediaFileUrl());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void anAdWithoutVideoOrNotXmlFails() throws Exception {
        load("<VAST version=\"3.0\"><Ad><InLine><Creatives/></InLine></Ad></VAST>");
        assertEquals(Collections.singletonList("failed 20011"), results);
        results.clear();
        load("not a vast document");
        assertEquals(Collections.singletonList("failed 20021"), results);
    }
}
