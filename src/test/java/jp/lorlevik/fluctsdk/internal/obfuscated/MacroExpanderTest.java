package jp.lorlevik.fluctsdk.internal.obfuscated;

import static org.junit.Assert.assertEquals;

import jp.lorlevik.fluctsdk.shared.vast.MacroKeyValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Expanding the macros of a VAST tracking URL before it is fired.
@RunWith(RobolectricTestRunner.class)
public class MacroExpanderTest {

    @Test
    public void replacesKnownMacrosEncodedAndKeepsTheRest() {
        MacroKeyValue values = new MacroKeyValue().put("ERRORCODE", "900").put("REASON", "a b&c");
        assertEquals("https://t.test/e?code=900&r=a%20b%26c&x=[UNKNOWN]",
                MacroExpander.expandMacros("https://t.test/e?code=[ERRORCODE]&r=[REASON]&x=[UNKNOWN]", values));
        // A nested '[' is written out as it stands; a lone ']' too.
        assertEquals("[a900]", MacroExpander.expandMacros("[a[ERRORCODE]]", values));
    }
}
