package jp.lorlevik.fluctsdk.internal.obfuscated;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
        // Only the first StaticResource, IFrameResource, HTMLResource, AdParameters and
        // NonLinearClickThrough are read. These are searched among all descendants, not only
        // direct children. A missing element leaves the field null.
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

        adParameters = creativeElement.getElementsByTagName("AdParameters").item(0);

        Node nonLinearClickThroughNode = creativeElement.getElementsByTagName("NonLinearClickThrough").item(0);
        if (nonLinearClickThroughNode != null) {
            clickThrough = nonLinearClickThroughNode.getTextContent();
        }

        // Never null after construction, though it may be empty. URLs that fail UrlValidator are
        // dropped.
        nonLinearClickTrackings = new ArrayList<>();
        NodeList nonLinearClickTrackingNodeList = creativeElement.getElementsByTagName("NonLinearClickTracking");
        for (int i = 0; i < nonLinearClickTrackingNodeList.getLength(); i++) {
            String trackingURL = nonLinearClickTrackingNodeList.item(i).getTextContent();
            if (UrlValidator.isValidUrl(trackingURL)) {
                nonLinearClickTrackings.add(trackingURL);
            }
        }

        trackingEvents = new HashMap<>();
        Node trackingEventsNode = creativeElement.getElementsByTagName("TrackingEvents").item(0);
        if (trackingEventsNode != null) {
            Element trackingEventsElement = (Element) trackingEventsNode;
            NodeList trackingNodeList = trackingEventsElement.getElementsByTagName("Tracking");
            for (int i = 0; i < trackingNodeList.getLength(); i++) {
                Element trackingElement = (Element) trackingNodeList.item(i);
                String trackingURL = trackingElement.getTextContent();
                if (trackingURL != null && UrlValidator.isValidUrl(trackingURL)) {
                    // A missing event attribute gives "", so those URLs are grouped under the
                    // empty key. Repeated events append to one list and keep document order.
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
}
