/*
 * Reads tracking data from a DOM element. isCreativeView checks whether the element's only
 * Tracking descendant is a creativeView event, and the constructor keeps that descendant's text as
 * the URL.
 */
package jp.lorlevik.fluctsdk.internal.obfuscated;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CreativeViewTracking {

    public final String url;

    /**
     * Takes the first Tracking descendant's text without checking that it exists, so an element
     * with no Tracking fails here; test with isCreativeView first.
     */
    public CreativeViewTracking(Element trackingNode) {
        final NodeList trackingList = trackingNode.getElementsByTagName("Tracking");
        final Node trackingNodeList = trackingList.item(0);
        this.url = trackingNodeList.getTextContent();
    }

    public static boolean isCreativeView(Element trackingNode) {
        final NodeList trackingList = trackingNode.getElementsByTagName("Tracking");
        // True only when exactly one Tracking exists, and it carries an event attribute of
        // creativeView.
        if (trackingList.getLength() != 1) {
            return false;
        }
        final Node tracking = trackingList.item(0);
        final Node event = tracking.getAttributes().getNamedItem("event");
        return event != null && event.getNodeValue().equals("creativeView");
    }
}
