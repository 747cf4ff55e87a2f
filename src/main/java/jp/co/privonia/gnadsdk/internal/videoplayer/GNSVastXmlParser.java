package jp.co.privonia.gnadsdk.internal.videoplayer;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import jp.co.privonia.gnadsdk.common.GNAdLogger;
import jp.co.privonia.gnadsdk.common.GNSException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * One VAST document of a video ad. A Wrapper document names the next document in VASTAdTagURI;
 * once that one is loaded it is attached with setWrapper, and what the wrapper lacks (the media
 * file) is read from it. A document that is not XML throws GNSException 20011.
 */
public class GNSVastXmlParser {

    private static final String TAG = "GNSVastXmlParser";

    private final Document document;
    private GNSVastXmlParser wrapped;

    public GNSVastXmlParser(Context context, String xml, int logPriority) throws GNSException {
        try {
            document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(xml.trim().getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            GNAdLogger.getInstance().debug_e(TAG, "VAST xml parse error: " + e.getMessage());
            throw new GNSException("Privonia", 20011, e.getMessage());
        }
    }

    private String firstText(String tag) {
        NodeList nodes = document.getElementsByTagName(tag);
        for (int i = 0; i < nodes.getLength(); i++) {
            String text = nodes.item(i).getTextContent();
            if (text != null && !text.trim().isEmpty()) {
                return text.trim();
            }
        }
        return null;
    }

    public boolean hasWrapper() {
        return document.getElementsByTagName("Wrapper").getLength() > 0;
    }

    public String getAdTagURI() {
        return firstText("VASTAdTagURI");
    }

    public void setWrapper(GNSVastXmlParser wrapped) {
        this.wrapped = wrapped;
    }

    /**
     * The URL of the video to play: the first MediaFile of type video/mp4, else the first MediaFile;
     * from the attached document when this one has none. Empty when there is none.
     */
    public String getMediaFileUrl() {
        NodeList files = document.getElementsByTagName("MediaFile");
        String first = null;
        for (int i = 0; i < files.getLength(); i++) {
            Node node = files.item(i);
            String url = node.getTextContent() == null ? "" : node.getTextContent().trim();
            if (url.isEmpty()) {
                continue;
            }
            if ("video/mp4".equals(((Element) node).getAttribute("type"))) {
                return url;
            }
            if (first == null) {
                first = url;
            }
        }
        if (first != null) {
            return first;
        }
        return wrapped != null ? wrapped.getMediaFileUrl() : "";
    }
}
