package jp.co.privonia.gnadsdk.internal.videoplayer;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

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

    /** A progress event of the video: its URL, when it fires (after a time or a share played), and whether it has. */
    public static class Tracking {
        private final String url;
        private final int eventOffsetMsec;
        private final float eventOffsetPercent;
        private boolean execed;

        Tracking(String url, int eventOffsetMsec, float eventOffsetPercent) {
            this.url = url;
            this.eventOffsetMsec = eventOffsetMsec;
            this.eventOffsetPercent = eventOffsetPercent;
        }

        public String getUrl() {
            return url;
        }

        public int getEventOffsetMsec() {
            return eventOffsetMsec;
        }

        public float getEventOffsetPercent() {
            return eventOffsetPercent;
        }

        public boolean getExeced() {
            return execed;
        }

        public void setExeced(boolean execed) {
            this.execed = execed;
        }
    }

    /** The player's tracking event numbers: 2 start, 3-5 the quartiles, 6 complete, 13 creativeView. */
    private static final String[] TRACKING_EVENTS = {null, null, "start", "firstQuartile", "midpoint", "thirdQuartile", "complete",
            null, null, null, null, null, null, "creativeView"};

    private List<Tracking> progressMsecs;
    private List<Tracking> progressPercents;

    /** The texts of every element with the tag, in this document and the one it wraps (a wrapper's trackers fire too). */
    private List<String> allTexts(String tag) {
        List<String> texts = new ArrayList<>();
        NodeList nodes = document.getElementsByTagName(tag);
        for (int i = 0; i < nodes.getLength(); i++) {
            String text = nodes.item(i).getTextContent() == null ? "" : nodes.item(i).getTextContent().trim();
            if (!text.isEmpty()) texts.add(text);
        }
        if (wrapped != null) texts.addAll(wrapped.allTexts(tag));
        return texts;
    }

    private String textOrWrapped(String tag) {
        String text = firstText(tag);
        return text != null ? text : wrapped != null ? wrapped.textOrWrapped(tag) : "";
    }

    private List<Element> trackings(String event) {
        List<Element> found = new ArrayList<>();
        NodeList nodes = document.getElementsByTagName("Tracking");
        for (int i = 0; i < nodes.getLength(); i++) {
            Element tracking = (Element) nodes.item(i);
            if (event.equals(tracking.getAttribute("event"))) found.add(tracking);
        }
        if (wrapped != null) found.addAll(wrapped.trackings(event));
        return found;
    }

    public String getClickThroughUrl() {
        return textOrWrapped("ClickThrough");
    }

    public List<String> getClickTrackingUrls() {
        return allTexts("ClickTracking");
    }

    public List<String> getImpressionTrackerUrls() {
        return allTexts("Impression");
    }

    public List<String> getErrorTrackerUrls() {
        return allTexts("Error");
    }

    public List<String> getTrackingByType(int type) {
        List<String> urls = new ArrayList<>();
        if (type < 0 || type >= TRACKING_EVENTS.length || TRACKING_EVENTS[type] == null) return urls;
        for (Element tracking : trackings(TRACKING_EVENTS[type])) {
            String url = tracking.getTextContent() == null ? "" : tracking.getTextContent().trim();
            if (!url.isEmpty()) urls.add(url);
        }
        return urls;
    }

    /** The progress events with a time offset ("HH:MM:SS(.mmm)"); the same objects each time. */
    public List<Tracking> getTrackingProgressMsecs() {
        readProgress();
        return progressMsecs;
    }

    /** The progress events with a share offset ("25%"); the same objects each time. */
    public List<Tracking> getTrackingProgressPercents() {
        readProgress();
        return progressPercents;
    }

    private void readProgress() {
        if (progressMsecs != null) return;
        progressMsecs = new ArrayList<>();
        progressPercents = new ArrayList<>();
        for (Element tracking : trackings("progress")) {
            String url = tracking.getTextContent() == null ? "" : tracking.getTextContent().trim();
            String offset = tracking.getAttribute("offset").trim();
            if (url.isEmpty() || offset.isEmpty()) continue;
            if (offset.endsWith("%")) {
                float percent;
                try {
                    percent = Float.parseFloat(offset.substring(0, offset.length() - 1));
                } catch (NumberFormatException e) {
                    percent = 0;
                }
                progressPercents.add(new Tracking(url, 0, percent));
            } else {
                progressMsecs.add(new Tracking(url, (int) (seconds(offset) * 1000), 0));
            }
        }
    }

    /** "HH:MM:SS(.mmm)" in seconds; 0 when unreadable. */
    private static float seconds(String time) {
        String[] parts = time.trim().split(":");
        if (parts.length != 3) return 0;
        try {
            return Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Float.parseFloat(parts[2]);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The video's declared length in seconds (Linear/Duration). */
    public float getDurationSec() {
        String duration = textOrWrapped("Duration");
        return duration.isEmpty() ? 0 : seconds(duration);
    }

    private Element mediaFile() {
        String url = getMediaFileUrl();
        NodeList files = document.getElementsByTagName("MediaFile");
        for (int i = 0; i < files.getLength(); i++) {
            Node node = files.item(i);
            if (node.getTextContent() != null && node.getTextContent().trim().equals(url)) return (Element) node;
        }
        return wrapped != null ? wrapped.mediaFile() : null;
    }

    private int mediaFileSize(String attribute) {
        Element file = mediaFile();
        try {
            return file == null ? 0 : Integer.parseInt(file.getAttribute(attribute).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int getMediaFileWidth() {
        return mediaFileSize("width");
    }

    public int getMediaFileHeight() {
        return mediaFileSize("height");
    }

    /** The end card's still image: the companion ad's StaticResource. */
    public String getEndCardUrl() {
        return textOrWrapped("StaticResource");
    }

    /** The end card's page: the companion ad's HTMLResource or IFrameResource; "" when it has only an image. */
    public String getEndCardResourceUrl() {
        String html = textOrWrapped("HTMLResource");
        return html.isEmpty() ? textOrWrapped("IFrameResource") : html;
    }

    /** The share of the video that must be on screen to play (an extension of the ad server); NaN when unset. */
    public float getInviewRatio() {
        return ratio("InviewRatio");
    }

    /** The share of the video that must leave the screen to pause; NaN when unset. */
    public float getOutviewRatio() {
        return ratio("OutviewRatio");
    }

    private float ratio(String tag) {
        try {
            String text = textOrWrapped(tag);
            return text.isEmpty() ? Float.NaN : Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return Float.NaN;
        }
    }
}
