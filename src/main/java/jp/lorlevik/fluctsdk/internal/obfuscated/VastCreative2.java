/*
 * Parses a VAST NonLinear creative element, and through the nested class a Companion creative,
 * from DOM elements into public fields. Both element constructors take the first StaticResource,
 * IFrameResource, HTMLResource and AdParameters found below the element. They also read the
 * click-through text and keep every click-tracking URL that passes UrlValidator. Tracking URLs
 * under the first TrackingEvents are grouped into lists by their event attribute. A missing single
 * element leaves its field null, while these constructors always create the list and map fields,
 * which may be empty.
 */
package jp.lorlevik.fluctsdk.internal.obfuscated;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.lorlevik.fluctsdk.shared.vast.Utils;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * <p>VAST NonLinear creative element.</p>
 */
public class VastCreative2 {
    public Node adParameters;
    public String clickThrough;
    public List<String> nonLinearClickTrackings;
    public Map<String, List<String>> trackingEvents;
    public StaticResource staticResource;

    public String iFrameResource;

    public String htmlResource;

    public VastCreative2(Element creativeElement) {
        // getElementsByTagName searches all descendants, not just direct children, and item(0)
        // returns null when nothing matches.
        NodeList staticResourceList = creativeElement.getElementsByTagName("StaticResource");
        Node staticResourceItem = staticResourceList.item(0);
        if (staticResourceItem != null) {
            staticResource = new StaticResource((Element) staticResourceItem);
        }

        Node iFrameResourceNode = creativeElement.getElementsByTagName("IFrameResource").item(0);
        if (iFrameResourceNode != null) {
            iFrameResource = iFrameResourceNode.getTextContent();
        }

        Node htmlResourceNode = creativeElement.getElementsByTagName("HTMLResource").item(0);
        if (htmlResourceNode != null) {
            htmlResource = htmlResourceNode.getTextContent();
        }

        // Kept as the raw node, or null when absent, so callers read its content or children
        // themselves.
        adParameters = creativeElement.getElementsByTagName("AdParameters").item(0);

        Node nonLinearClickThroughNode = creativeElement.getElementsByTagName("NonLinearClickThrough").item(0);
        if (nonLinearClickThroughNode != null) {
            clickThrough = nonLinearClickThroughNode.getTextContent();
        }

        // URLs that fail UrlValidator are dropped silently. The kept ones stay in document order.
        nonLinearClickTrackings = new ArrayList<>();
        NodeList nonLinearClickTrackingNodeList = creativeElement.getElementsByTagName("NonLinearClickTracking");
        for (int i = 0; i < nonLinearClickTrackingNodeList.getLength(); i++) {
            String trackingURL = nonLinearClickTrackingNodeList.item(i).getTextContent();
            if (UrlValidator.isValidUrl(trackingURL)) {
                nonLinearClickTrackings.add(trackingURL);
            }
        }

        trackingEvents = new HashMap<>();
        // Only the first TrackingEvents element is read; Tracking elements outside it are ignored.
        Node trackingEventsNode = creativeElement.getElementsByTagName("TrackingEvents").item(0);
        if (trackingEventsNode != null) {
            Element trackingEventsElement = (Element) trackingEventsNode;
            NodeList trackingNodeList = trackingEventsElement.getElementsByTagName("Tracking");
            for (int i = 0; i < trackingNodeList.getLength(); i++) {
                Element trackingElement = (Element) trackingNodeList.item(i);
                String trackingURL = trackingElement.getTextContent();
                // Example: Tracking elements for start, start and complete give {start: [u1, u2],
                // complete: [u3]}, with each list in document order.
                if (trackingURL != null && UrlValidator.isValidUrl(trackingURL)) {
                    String key = trackingElement.getAttribute("event");
                    List<String> trackingURLs = trackingEvents.get(key);
                    if (trackingURLs == null) {
                        trackingURLs = new ArrayList<>();
                        trackingEvents.put(key, trackingURLs);
                    }

                    trackingURLs.add(trackingURL);
                }
            }
        }
    }

    /**
     * <p>VAST Companion creative element (sizes, static/iframe/html resources, ad slot, alt text,
     * companion click-through and trackings).</p>
     */
    public static class CompanionCreative {
        public Float width;
        public Float height;
        public String creativeId;
        public Float assetWidth;
        public Float assetHeight;
        public Float expandedWidth;
        public Float expandedHeight;
        public String apiFramework;
        public Float pxRatio;
        public StaticResource staticResource;
        public String iFrameResource;
        public String htmlResource;
        public String adSlotId;
        public Node adParameters;
        public String altText;
        public String companionClickThrough;
        public List<String> companionClickTrackings;
        public Map<String, List<String>> trackingEvents;

        private CompanionCreative() {}

        public CompanionCreative(Element creativeElement) {

            // Numeric attributes go through Utils.tryParseFloat, while id, apiFramework and
            // adslotID are kept as raw attribute text.
            this.width = Utils.tryParseFloat(creativeElement.getAttribute("width"));
            this.height = Utils.tryParseFloat(creativeElement.getAttribute("height"));
            this.creativeId = creativeElement.getAttribute("id");
            this.assetWidth = Utils.tryParseFloat(creativeElement.getAttribute("assetWidth"));
            this.assetHeight = Utils.tryParseFloat(creativeElement.getAttribute("assetHeight"));
            this.expandedWidth = Utils.tryParseFloat(creativeElement.getAttribute("expandedWidth"));
            this.expandedHeight = Utils.tryParseFloat(creativeElement.getAttribute("expandedHeight"));
            this.apiFramework = creativeElement.getAttribute("apiFramework");
            // DOM attribute lookup is case-sensitive, so only the exact names adslotID and pxratio
            // match here.
            this.adSlotId = creativeElement.getAttribute("adslotID");
            this.pxRatio = Utils.tryParseFloat(creativeElement.getAttribute("pxratio"));

            final NodeList staticResourcesList = creativeElement.getElementsByTagName("StaticResource");
            final Node staticResource = staticResourcesList.item(0);
            if (staticResource != null) {
                final Element staticResourceElement = (Element) staticResource;
                this.staticResource = new StaticResource(staticResourceElement);
            }

            final NodeList iframeResourceList = creativeElement.getElementsByTagName("IFrameResource");
            final Node iFrameResource = iframeResourceList.item(0);
            if (iFrameResource != null) {
                this.iFrameResource = iFrameResource.getTextContent();
            }

            final NodeList htmlResourceList = creativeElement.getElementsByTagName("HTMLResource");
            final Node htmlResource = htmlResourceList.item(0);
            if (htmlResource != null) {
                this.htmlResource = htmlResource.getTextContent();
            }

            final NodeList adParametersList = creativeElement.getElementsByTagName("AdParameters");
            this.adParameters = adParametersList.item(0);

            final NodeList alsTextList = creativeElement.getElementsByTagName("AltText");
            final Node altText = alsTextList.item(0);
            if (altText != null) {
                this.altText = altText.getTextContent();
            }

            final NodeList companionClickThroughList = creativeElement.getElementsByTagName("CompanionClickThrough");
            final Node companionClickThrough = companionClickThroughList.item(0);
            if (companionClickThrough != null) {
                this.companionClickThrough = companionClickThrough.getTextContent();
            }

            // Same filtering as the NonLinear click trackings: only URLs that pass UrlValidator
            // are kept, in document order.
            this.companionClickTrackings = new ArrayList<>();
            final NodeList companionClickTrackingList = creativeElement.getElementsByTagName("CompanionClickTracking");
            for (int j = 0; j < companionClickTrackingList.getLength(); j++) {
                String url = companionClickTrackingList.item(j).getTextContent();
                if (UrlValidator.isValidUrl(url)) {
                    companionClickTrackings.add(url);
                }
            }

            this.trackingEvents = new HashMap<>();
            final NodeList trackingEventsList = creativeElement.getElementsByTagName("TrackingEvents");
            // Casting null yields null, so the check below still covers the case where
            // TrackingEvents is missing.
            final Element trackingEvents = (Element) trackingEventsList.item(0);
            if (trackingEvents != null) {
                final NodeList trackingsList = trackingEvents.getElementsByTagName("Tracking");
                for (int j = 0; j < trackingsList.getLength(); j++) {
                    Element tracking = (Element) trackingsList.item(j);
                    String url = tracking.getTextContent();
                    if (url == null || !UrlValidator.isValidUrl(url)) {
                        continue;
                    }

                    String eventType = tracking.getAttribute("event");
                    List<String> list = this.trackingEvents.get(eventType);
                    if (list == null) {
                        list = new ArrayList<>();
                        this.trackingEvents.put(eventType, list);
                    }
                    list.add(url);
                }
            }
        }
    }
}
