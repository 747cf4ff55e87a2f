package jp.lorlevik.fluctsdk.internal.obfuscated;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import jp.lorlevik.fluctsdk.LorlevikAdRequestTargeting;
import jp.lorlevik.fluctsdk.shared.LogWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdHtmlGeneratorTest {

    // A banner's page carries the delivery parameters of its request as JSON, names the unit's
    // div and loads the group; child-directed targeting is refused before any request is built.
    @Test
    public void bannerPageCarriesRequestAndRefusesChildTargeting() {
        Context context = RuntimeEnvironment.getApplication();
        AdParamsBuilder builder = new AdParamsBuilder(new View(context), new LogWriter());
        LorlevikAdRequestTargeting targeting = new LorlevikAdRequestTargeting();
        targeting.setYOB("1990");
        AdRequest2 request = builder.createDlvParams("spot1", false, targeting);

        String page = new AdHtmlGenerator().formatLog("g1", "u1", request, "var sdk;", 320, 320, 50, null, new LogWriter());
        assertTrue(page, page.contains("cmd.setConfig({dlvParams: {"));
        assertTrue(page, page.contains("\"adspot\":\"spot1\""));
        assertTrue(page, page.contains("\"yob\":\"1990\""));
        assertTrue(page, page.contains("<div class=\"lorlevik-unit-u1\""));
        assertTrue(page, page.contains("cmd.loadByGroupAndDisplay(        \"g1\","));

        targeting.setIsChildDirectedTreatmentRequired(true);
        assertThrows(IllegalArgumentException.class, () -> builder.createDlvParams("spot1", false, targeting));
    }
}
