package jp.lorlevik.fluctsdk.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilderFactory;

import jp.lorlevik.fluctsdk.shared.vast.VastAd;
import jp.lorlevik.fluctsdk.shared.vast.models.VastCreative;

import org.junit.Test;
import org.w3c.dom.Element;

// Reading a VAST NonLinear creative of a video ad.
public class VastCreative2Test {

    private static Element parse(String xml) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)))
                .getDocumentElement();
    }

    @Test
    public void readsResourcesClickAndTrackingDroppingBlankAndAboutUrls() throws Exception {
        VastCreative2 creative = new VastCreative2(parse(
                "<NonLinearAds><NonLinear>"
                        + "<StaticResource creativeType=\"image/png\">https://ads.test/banner.png</StaticResource>"
                        + "<NonLinearClickThrough>https://ads.test/landing</NonLinearClickThrough>"
                        + "<NonLinearClickTracking>https://ads.test/click</NonLinearClickTracking>"
                        + "<NonLinearClickTracking>about:blank</NonLinearClickTracking>"
                        + "</NonLinear><TrackingEvents>"
                        + "<Tracking event=\"start\">https://ads.test/start1</Tracking>"
                        + "<Tracking event=\"start\">https://ads.test/start2</Tracking>"
                        + "<Tracking event=\"complete\"> </Tracking>"
                        + "</TrackingEvents></NonLinearAds>"));

        assertEquals("image/png", creative.staticResource.creativeType);
        assertEquals("https://ads.test/banner.png", creative.staticResource.value);
        assertEquals("https://ads.test/landing", creative.clickThrough);
        assertNull(creative.iFrameResource);
        assertEquals(Arrays.asList("https://ads.test/click"), creative.nonLinearClickTrackings);
        assertEquals(Arrays.asList("https://ads.test/start1", "https://ads.test/start2"), creative.trackingEvents.get("start"));
        assertNull(creative.trackingEvents.get("complete"));
    }

    @Test
    public void readsIconTimesAndSizes() throws Exception {
        VastIcon icon = new VastIcon(parse(
                "<Icon program=\"AdChoices\" width=\"20\" height=\"x\" duration=\"00:00:05.250\" offset=\"00:01:02\"/>"));
        assertEquals(Float.valueOf(20f), icon.width);
        assertNull(icon.height);
        assertEquals(Integer.valueOf(5250), icon.duration);
        assertEquals(Integer.valueOf(62000), icon.offset);
    }

    @Test
    public void mergesViewabilityTrackersInOrder() throws Exception {
        ViewabilityTrackers wrapper = new ViewabilityTrackers(parse(
                "<ViewableImpression><Viewable>https://w.test/v</Viewable><NotViewable>about:blank</NotViewable></ViewableImpression>"));
        ViewabilityTrackers inline = new ViewabilityTrackers(parse(
                "<ViewableImpression><Viewable>https://i.test/v</Viewable><NotViewable>https://i.test/n</NotViewable></ViewableImpression>"));
        wrapper.merge(inline);
        assertEquals(Arrays.asList("https://w.test/v", "https://i.test/v"), wrapper.viewableUrls);
        assertEquals(Arrays.asList("https://i.test/n"), wrapper.notViewableUrls);
    }

    @Test
    public void wrapperAndInlineMergeIntoOneAd() {
        VastAdBuilder wrapper = new VastAdBuilder();
        wrapper.addImpression("https://w.test/imp");
        wrapper.addError("about:blank");
        wrapper.adSystems.add("wrapper");
        VastAdBuilder inline = new VastAdBuilder();
        inline.version = 4.1f;
        inline.addImpression("https://i.test/imp");
        inline.addError("https://i.test/err");
        inline.adSystems.add("inline");

        VastCreative creative = new VastCreative();
        VastAd ad = wrapper.merge(inline).build(creative);
        assertEquals(Arrays.asList("https://w.test/imp", "https://i.test/imp"), ad.impressions);
        assertEquals(Arrays.asList("https://i.test/err"), ad.errors);
        assertEquals(Arrays.asList("wrapper", "inline"), ad.getAdSystems());
        assertSame(creative, ad.creative);
        // The version is not merged: the merged builder keeps its own.
        assertEquals(0f, ad.lastVersion, 0f);
        // Without a creative, impressions are left out.
        assertTrue(wrapper.build().impressions.isEmpty());
    }
}
