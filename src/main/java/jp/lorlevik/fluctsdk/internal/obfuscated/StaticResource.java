/*
 * Reads a VAST StaticResource element into two public fields: its creativeType attribute and its
 * text content.
 */
package jp.lorlevik.fluctsdk.internal.obfuscated;

import org.w3c.dom.Element;

/**
 * <p>VAST StaticResource element.</p>
 */
public class StaticResource {
    public String value;
    public String creativeType;

    public StaticResource(Element staticResourceElement) {
        this.creativeType = staticResourceElement.getAttribute("creativeType");
        this.value = staticResourceElement.getTextContent();
    }
}
