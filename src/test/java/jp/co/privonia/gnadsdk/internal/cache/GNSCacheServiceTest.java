package jp.co.privonia.gnadsdk.internal.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The video ads' disk cache: a downloaded file is kept under its URL's key, in a file named after that key.
@RunWith(RobolectricTestRunner.class)
public class GNSCacheServiceTest {

    @Test
    public void keepsAVideoUnderItsUrl() {
        assertTrue(GNSCacheService.initializeDiskCache(RuntimeEnvironment.getApplication()));
        String url = "https://cdn.test/ad.mp4";
        byte[] video = "not really a video".getBytes(StandardCharsets.UTF_8);
        assertFalse(GNSCacheService.containsKeyDiskCache(url));

        assertTrue(GNSCacheService.putToDiskCache(url, video));

        assertArrayEquals(video, GNSCacheService.getFromDiskCache(url));
        assertEquals(video.length, new File(GNSCacheService.getFilePathDiskCache(url)).length());
    }
}
