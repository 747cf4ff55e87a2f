/*
 * Gathers viewability tracking URLs from an XML element into three lists chosen by tag name. Only
 * texts that UrlValidator accepts are kept. merge folds another instance's lists into this one.
 */
package jp.lorlevik.fluctsdk.internal.obfuscated;

import java.util.ArrayList;
import java.util.List;

import jp.lorlevik.fluctsdk.shared.vast.Utils;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ViewabilityTrackers {
    public List<String> viewUndeterminedUrls = new ArrayList();
    public List<String> notViewableUrls = new ArrayList();
    public List<String> viewableUrls = new ArrayList();

    public ViewabilityTrackers(Element element) {
        collectTexts(element, "Viewable", this.viewableUrls);
        collectTexts(element, "NotViewable", this.notViewableUrls);
        collectTexts(element, "ViewUndetermined", this.viewUndeterminedUrls);
    }

    private void collectTexts(Element element, String tagName, List<String> list) {
        // The search covers all descendants, not only direct children, in document order.
        NodeList elements = element.getElementsByTagName(tagName);
        for (int i = 0; i < elements.getLength(); i++) {
            String textContent = elements.item(i).getTextContent();
            if (UrlValidator.isValidUrl(textContent)) {
                list.add(textContent);
            }
        }
    }

    public ViewabilityTrackers merge(ViewabilityTrackers viewabilityTrackers) {
        Utils utils = new Utils();
        // Each list is replaced by what mergeLists returns, so lists read from this object earlier
        // may not match it afterwards. The method returns this to allow chaining.
        this.viewableUrls = utils.mergeLists(this.viewableUrls, viewabilityTrackers.viewableUrls);
        this.notViewableUrls = utils.mergeLists(this.notViewableUrls, viewabilityTrackers.notViewableUrls);
        this.viewUndeterminedUrls = utils.mergeLists(this.viewUndeterminedUrls, viewabilityTrackers.viewUndeterminedUrls);
        return this;
    }
}
