/*
 * Reads one VAST Icon element into public fields: attributes become strings, floats or millisecond
 * integers. It then takes the first StaticResource, IFrameResource and HTMLResource, every
 * IconViewTracking, and the click-through and click trackings inside IconClicks.
 * getElementsByTagName searches all descendants, not just direct children.
 */
package jp.lorlevik.fluctsdk.internal.obfuscated;

import java.util.ArrayList;
import java.util.List;

import jp.lorlevik.fluctsdk.shared.vast.Utils;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class VastIcon {

    public String program;
    public Float width;
    public Float height;
    public Float xPosition;
    public Float yPosition;
    public Integer duration;
    public Integer offset;
    public String apiFramework;
    public StaticResource staticResource;
    public String iFrameResource;
    public String htmlResource;
    public List<String> iconViewTrackings;
    public String iconClickThrough;
    public List<String> iconClickTrackings;

    public Float pxRatio;

    public VastIcon(Element root) {
        // getAttribute returns an empty string for a missing attribute, so program and
        // apiFramework are never null and the parse helpers receive empty strings.
        program = root.getAttribute("program");
        width = Utils.tryParseFloat(root.getAttribute("width"));
        height = Utils.tryParseFloat(root.getAttribute("height"));
        xPosition = Utils.tryParseFloat(root.getAttribute("xPosition"));
        yPosition = Utils.tryParseFloat(root.getAttribute("yPosition"));
        duration = Utils.timeToMilliseconds(root.getAttribute("duration"), 0);
        offset = Utils.timeToMilliseconds(root.getAttribute("offset"), 0);
        apiFramework = root.getAttribute("apiFramework");
        pxRatio = Utils.tryParseFloat(root.getAttribute("pxratio"));

        // StaticResource
        Node staticResourceNode = root.getElementsByTagName("StaticResource").item(0);
        // Only the first match is used; item(0) returns null when none exists, leaving the field
        // null.
        if (staticResourceNode != null) {
            staticResource = new StaticResource((Element) staticResourceNode);
        }

        // IFrameResource
        Node iFrameResourceNode = root.getElementsByTagName("IFrameResource").item(0);
        if (iFrameResourceNode != null) {
            iFrameResource = iFrameResourceNode.getTextContent();
        }

        // HTMLResource
        Node htmlResourceNode = root.getElementsByTagName("HTMLResource").item(0);
        if (htmlResourceNode != null) {
            htmlResource = htmlResourceNode.getTextContent();
        }

        // IconViewTracking
        iconViewTrackings = new ArrayList<>();
        NodeList iconViewTrackingElements = root.getElementsByTagName("IconViewTracking");
        if (iconViewTrackingElements.getLength() > 0) {
            for (int i = 0; i < iconViewTrackingElements.getLength(); i++) {
                Node iconViewTrackingNode = iconViewTrackingElements.item(i);
                String iconViewTrackingUrl = iconViewTrackingNode.getTextContent();
                iconViewTrackings.add(iconViewTrackingUrl);
            }
        }

        // IconClicks
        iconClickTrackings = new ArrayList<>();
        Node iconClicksNode = root.getElementsByTagName("IconClicks").item(0);
        if (iconClicksNode != null) {
            Element iconClicksElement = (Element) iconClicksNode;

            Node iconClickThroughNode = iconClicksElement.getElementsByTagName("IconClickThrough").item(0);
            if (iconClickThroughNode != null) {
                iconClickThrough = iconClickThroughNode.getTextContent();
            }

            // Searched only within IconClicks, unlike IconViewTracking, which is searched across
            // the whole icon element.
            NodeList iconClickTrackingElements = iconClicksElement.getElementsByTagName("IconClickTracking");
            for (int i = 0; i < iconClickTrackingElements.getLength(); i++) {
                Node iconClickTrackingNode = iconClickTrackingElements.item(i);
                String iconClickTrackingUrl = iconClickTrackingNode.getTextContent();
                iconClickTrackings.add(iconClickTrackingUrl);
            }
        }
    }
}
