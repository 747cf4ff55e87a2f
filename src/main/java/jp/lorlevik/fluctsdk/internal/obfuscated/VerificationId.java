package jp.lorlevik.fluctsdk.internal.obfuscated;

import org.w3c.dom.Element;

/**
 * <p>VAST element carrying idRegistry and idValue attributes and a text value.</p>
 */
public class VerificationId {
    public String idRegistry;
    public String idValue;
    public String text;

    public VerificationId(Element element) {
        // Missing attributes give "".
        this.idRegistry = element.getAttribute("idRegistry");
        this.idValue = element.getAttribute("idValue");
        this.text = element.getTextContent();
    }
}
