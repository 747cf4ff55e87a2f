package jp.lorlevik.fluctsdk.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MraidScriptLoaderTest {

    // The ad view's MRAID bridge script comes from the app's raw resource with the ad's config put
    // in place of every %@, and defines the bridge that MraidScriptBuilder's scripts call.
    @Test
    public void loadsBridgeScriptWithConfig() {
        String js = new MraidScriptLoader(RuntimeEnvironment.getApplication()).loadMraid("{\"placement\":\"inline\"}");
        assertFalse(js.contains("%@"));
        assertTrue(js.contains("var conf = {\"placement\":\"inline\"};"));
        assertTrue(js.contains("window.mraidbridge"));
        assertTrue(js.contains("setScreenSize:"));
    }

    // A cached bid-lift creative is handed out once, only for a price point that its price reaches.
    @Test
    public void bidLiftCacheMatchesOnPricePoint() {
        BidLiftCache cache = new BidLiftCache();
        Creative creative = new Creative("{}", 100);
        cache.put("g", "s", creative);
        assertNull(cache.take("g", "s", "pp_100.5"));
        assertNull(cache.take("g", "s", "none"));
        assertSame(creative, cache.take("g", "s", "pp_100"));
        assertNull(cache.take("g", "s", "pp_100"));
    }
}
