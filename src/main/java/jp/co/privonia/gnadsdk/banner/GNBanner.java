package jp.co.privonia.gnadsdk.banner;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLDecoder;
import java.util.ArrayList;

import jp.co.privonia.gnadsdk.common.GNSException;
import jp.co.privonia.gnadsdk.common.GNSHttpConnection;
import jp.co.privonia.gnadsdk.internal.mediation.GNSAladdinApiUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is for PrivoniaSDK banner tag info.
 */
public class GNBanner {
    /**
     * Format of html.
     */
    protected static final String HTML_FORMAT = "<html><head><style type=\"text/css\">html, body{height: 100%%;} body{padding: 0px; margin: 0px;}img{width:100%%; height: auto;} </style></head><body>%s</body></html>";

    /**
     * The key for extract ads array from HTTP response in Json format.
     */
    private static final String KEY_ADS = "ads";
    /**
     * The key for extract banner cycle time from HTTP response in Json format.
     */
    private static final String KEY_CYCLE = "cycle";
    /**
     * The key for extract browser type ID from HTTP response in Json format.
     */
    private static final String KEY_BROWSER_TYPE = "browser_type";
    /**
     * The key for extract JS tag from HTTP response in Json format.
     */
    private static final String KEY_JS_TAG = "js_tag";
    /**
     * The key for extract blank detection flag from HTTP response in Json format.
     */
    private static final String KEY_DETECTABLE = "detectblank";


    /**
     * Tag
     */
    private static final String TAG = GNBanner.class.getSimpleName();

    /**
     * Zone ID.
     */
    String zoneid;
    /**
     * Cycle time of automatic banner update
     */
    int cycle;
    /**
     * Browser type for show LP page
     */
    GNBrowserType browserType;
    /**
     * JS tag of the banner
     */
    String tag;


    /**
     * Flag to enable blank detection
     */
    boolean isDetectable;

    /**
     * Class name for mediation
     */
    private String mediationClassName = "";

    /**
     * class parameter for mediation
     */
    private String mediationParameter = "";

    /**
     * label for mediation
     */
    private String mediationLabel = "";

    /**
     * external link id for mediation
     */
    public String externalLinkId = "";

    /**
     * external link media id for mediation
     */
    public String externalLinkMediaId = "";

    /**
     * imp_urls for mediation
     */
    public String impURL = "";

    /**
     * tag's type
     */
    private int tag_type = 0;

    /**
     * tag's subtype
     */
    private int tag_subtype = 0;

    /**
     * Close Button Related Props.
     */
    public Boolean showCloseButton = false;
    public int closeButtonWidth = 0;
    public int closeButtonHeight = 0;
    public String closeButtonColor = "";


    /**
     * Initializes a new GNBanner class with filling its parameters.
     *
     * @param cycle   automatic view time in second.
     * @param browser open link type ID.
     * @param tag     JS tag String.
     */
    public GNBanner(int cycle, int browser, String tag, boolean detectable) {
        setGNBanner(cycle, browser, tag, detectable);
    }

    /**
     * Initializes a new GNBanner class with filling its parameters.
     *
     * @param zid     Zone Id.
     * @param cycle   automatic view time in second.
     * @param browser open link type ID.
     * @param tag     JS tag String.
     */
    public GNBanner(String zid, int cycle, int browser, String tag, boolean detectable) {
        this.zoneid = zid;
        setGNBanner(cycle, browser, tag, detectable);
    }

    /**
     * Initializes a new GNBanner class with filling its parameters.
     *
     * @param zid     Zone Id.
     */
    public GNBanner(String zid, String mediationClassName, String externalLinkId, String externalLinkMediaId, String impURL) {
        this.zoneid = zid;
        this.mediationClassName = mediationClassName;
        this.externalLinkId = externalLinkId;
        this.externalLinkMediaId = externalLinkMediaId;
        this.impURL = impURL;
    }

    /**
     * Extract the GNBanner instance from HTTP response.
     *
     * @param json HTTP response body in Json format.
     * @return returns return the GNBanner instance.
     */
    public static ArrayList<GNBanner> extractMediationBanner(String json)
            throws GNSException {
        JSONArray mediationAdnws;
        ArrayList<GNBanner> results = new ArrayList<GNBanner>();

        try {
            JSONObject data = new JSONObject(json);

            JSONArray zones = data.getJSONArray("zones");
            int zoneCount = zones.length();
            // Every zone needs "zoneid" and "mediation_adnws", and every network entry needs
            // "class", "parameter" with both link ids, and "imps". A missing key aborts the whole
            // parse with error 30002.
            if (zoneCount >= 1) {
                for (int i=0; i<zoneCount; i++) {
                    String zoneId = zones.getJSONObject(i).getString("zoneid");
                    mediationAdnws = zones.getJSONObject(i).getJSONArray("mediation_adnws");
                    int mediationCount = mediationAdnws.length();
                    if (mediationCount >= 1) {
                        for (int j=0; j<mediationCount; j++) {
                            String mediationClassName = mediationAdnws.getJSONObject(j).getString("class");
                            JSONObject parameter = mediationAdnws.getJSONObject(j).getJSONObject("parameter");
                            String externalLinkId = parameter.getString("external_link_id");
                            String externalLinkMediaId = parameter.getString("external_link_media_id");
                            JSONArray impArray = mediationAdnws.getJSONObject(j).getJSONArray("imps");
                            // Only the first impression URL is kept; an empty "imps" array gives
                            // an empty URL, and requestImp then sends nothing.
                            String impURL = (impArray.length() > 0) ? impArray.getString(0) : "";
                            // The adapter class name from the response is prefixed with the
                            // package name to form a fully qualified class name.
                            GNBanner bnr = new GNBanner(zoneId, "jp.co.privonia.gnsbanneradapter." + mediationClassName, externalLinkId, externalLinkMediaId, impURL);
                            bnr.setTagType(2);
                            results.add(bnr);
                        }
                    }
                }
            }

            return results;

        } catch (JSONException e) {
            throw new GNSException(30002,
                    e.getMessage());
        }
    }

    /**
     * Extract the GNBanner instance from HTTP response.
     *
     * @param json HTTP response body in Json format.
     * @return returns return the GNBanner instance.
     */
    public static ArrayList<GNBanner> fromJson(String json, ArrayList<GNBanner> inBanners)
            throws GNSException {
        JSONArray ads;

        try {
            JSONObject data = new JSONObject(json);
            ads = data.getJSONArray(KEY_ADS);
        } catch (JSONException e) {
            throw new GNSException(30002,
                    e.getMessage());
        }

        int itemCount = ads.length();
        // An empty "ads" array is reported as its own error (30003), separate from the
        // malformed-JSON error (30002), and leaves inBanners untouched.
        if (itemCount < 1) {
            throw new GNSException(30003);
        }

        // The count is taken before the loop so that banners appended below are not counted as
        // existing. Positions under this count are reused in place; positions at or above it get
        // new objects.
        int itemBannerCount = inBanners.size();
        // Save the new data to present Banner data.
        try {
            for (int i = 0; i < itemCount; i++) {
                JSONObject ad = ads.getJSONObject(i);
                // The JS tag arrives URL-encoded and is decoded before being placed in the HTML
                // body. HTML_FORMAT doubles its percent signs so that String.format outputs a
                // literal "100%".
                String data = URLDecoder.decode(ad.getString(KEY_JS_TAG), "UTF-8");
                String jsTag = String.format(HTML_FORMAT, data);
                int cycle = ad.getInt(KEY_CYCLE);
                int orient = ad.getInt(KEY_BROWSER_TYPE);
                boolean detectable = ad.getBoolean(KEY_DETECTABLE);

                // The close-button block is optional; when it is absent, the banner at this
                // position gets showCloseButton false.
                JSONObject close_button = ad.optJSONObject("close_button");
                if (close_button != null) {
                    String closeButtonColor = close_button.optString("color", "");
                    int closeButtonWidth = close_button.optInt("width", 0);
                    int closeButtonHeight = close_button.optInt("height", 0);
                    // An existing banner at this position gets its tag, cycle, browser type and
                    // close-button fields refreshed from the response.
                    if (i < itemBannerCount) {
                        // Fill the Close Button Related properties
                        GNBanner bnr = inBanners.get(i);
                        bnr.setGNBanner(cycle, orient, jsTag, detectable);

                        // Fill the Close Button Related properties
                        bnr.closeButtonColor = closeButtonColor;
                        bnr.closeButtonWidth = closeButtonWidth;
                        bnr.closeButtonHeight = closeButtonHeight;
                        // The close button is shown only when a color is set and both sizes are
                        // positive; for example, width 20 with height 0 hides it.
                        bnr.showCloseButton = !closeButtonColor.isEmpty() &&
                                closeButtonHeight > 0 && closeButtonWidth > 0;
                    } else {
                        GNBanner bnr = new GNBanner(cycle, orient, jsTag, detectable);

                        // Fill the Close Button Related properties
                        bnr.closeButtonColor = closeButtonColor;
                        bnr.closeButtonWidth = closeButtonWidth;
                        bnr.closeButtonHeight = closeButtonHeight;
                        bnr.showCloseButton = !closeButtonColor.isEmpty() &&
                                closeButtonHeight > 0 && closeButtonWidth > 0;

                        inBanners.add(bnr);
                    }
                } else {
                    if (i < itemBannerCount) {
                        // Set the close button properties.
                        GNBanner bnr = inBanners.get(i);
                        bnr.setGNBanner(cycle, orient, jsTag, detectable);
                        bnr.showCloseButton = false;
                    } else {
                        GNBanner bnr = new GNBanner(cycle, orient, jsTag, detectable);

                        // Set the close button properties.
                        bnr.showCloseButton = false;
                        inBanners.add(bnr);
                    }
                }
            }

            // Remove banner items that have no longer contents.
            for (int i = itemBannerCount; i > itemCount; i--) {
                inBanners.remove(i - 1);
            }
        } catch (JSONException err) {
            throw new GNSException(30002,
                    err.getMessage());
        } catch (UnsupportedEncodingException err) {
            throw new GNSException(30002,
                    err.getMessage());
        }

        // The same list object passed in is changed in place and returned.
        return inBanners;
    }

    // Extract info specific product.
    private void getMediationInfo(String aTag) {
        // The mediation JSON must sit between two occurrences of the marker, so at least three
        // pieces are needed; with only one marker the tag is ignored and the fields keep their
        // reset values.
        String[] components = aTag.split("privonia_sdk_tagtype_mediation");
        if (components.length > 2) {

            String jsonStr = components[1];
            String jsonStrDecoded = null;
            try {
                jsonStrDecoded = URLDecoder.decode(jsonStr, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                Log.w(TAG, "error: urldecode mediation json!");
            }

            // If decoding fails, jsonStrDecoded stays null and the constructor call throws
            // JSONException, which is caught here and leaves jsonObj null, so a bad payload only
            // logs a warning.
            JSONObject jsonObj = null;
            try {
                jsonObj = new JSONObject(jsonStrDecoded);
            }
            catch (JSONException e) {
                Log.w(TAG, "error: new mediation json object!");
            }
            if (jsonObj != null) {
                // Each key is read on its own so that a missing "class", "parameter" or "label"
                // leaves only that field at its previous value and the rest still gets filled.
                try {
                    mediationClassName = jsonObj.getString("class");
                }
                catch (JSONException e){} // "class"

                try {
                    setMediationParameter(jsonObj.getString("parameter"));
                }
                catch (JSONException e){} // "parameter"

                try {
                    setMediationLabel(jsonObj.getString("label"));
                }
                catch (JSONException e){} // "label"

                // Tag type 2 marks a mediation banner, the same value extractMediationBanner
                // assigns.
                setTagType(2);
                // admob の場合だけ、特別に、tagSubtypeを3にする
                if (mediationClassName.equals("jp.co.privonia.gnadsdk.mediation.GNAdMediationAdmobAdapter")) {
                    setTagSubtype(3);
                }
                else {
                    setTagSubtype(0);
                }
            }
        }
    }

    private void setGNBanner(int cycle, int browser, String tag, boolean detectable) {
        // Cycle is given in seconds: negatives become 0 (auto-refresh off), 1..14 rise to 15 and
        // anything over 120 drops to 120. Example: 10 becomes 15 and is stored as 15000 ms; 0
        // stays 0.
        if (cycle < 0) {
            cycle = 0;
        } else if (cycle > 0 && cycle < 15) {
            cycle = 15;
        } else if (cycle > 120) {
            cycle = 120;
        }
        // A stored cycle of 0 means no automatic update; any other stored value lies between 15000
        // and 120000 milliseconds.
        this.cycle = (cycle > 0) ? cycle * 1000 : 0;

        this.browserType = GNBrowserType.fromId(browser);
        this.tag = tag;
        this.isDetectable =  detectable;

        // These fields are reset on every call so that a tag without a tagtype marker ends up with
        // tag type 0 and no mediation data.
        mediationClassName = "";
        mediationParameter = "";
        mediationLabel = "";
        tag_type = 0;
        tag_subtype = 0;

        // get the index of prefix string for tagtype.
        int index = tag.indexOf("privonia_sdk_tagtype_");
        if ( index != -1 ) {
            // The search starts at the first "privonia_sdk_tagtype_" hit, and the ydn marker wins if
            // a tag carries both markers.
            if (tag.indexOf("privonia_sdk_tagtype_ydn", index) != -1) {
                setTagType(1);
                setTagSubtype(0);
            }
            else if (tag.indexOf("privonia_sdk_tagtype_mediation", index) != -1) {
                // extract info specific product.
                getMediationInfo(tag);
            }
        }

    }

    public String getMediationClassName() {
        return mediationClassName;
    }

    public String getMediationLabel() {
        return mediationLabel;
    }

    public String getMediationParameter() { return mediationParameter; }

    public int getTagSubtype() {
        return tag_subtype;
    }

    public int getTagType() {
        return tag_type;
    }

    public void requestImp(){
        // A null or empty URL means no impression is sent. The request runs on a new thread so the
        // network call never blocks the caller.
        if (impURL != null && !"".equals(impURL)) {
            new Thread(new Runnable(){
                public void run(){
                    GNSAladdinApiUtil.WebAPIResult apiResult = new GNSAladdinApiUtil.WebAPIResult();
                    try {
                        GNSHttpConnection client = new GNSHttpConnection();
                        client.setUrl(impURL);
                        // timeOut
                        client.setConnectTimeout(5000).setReadTimeout(5000);
                        client.execGet();
                        apiResult.returnCode = client.getStatusCode();
                        // check return code
                        if (apiResult.returnCode == HttpURLConnection.HTTP_OK) {
                            apiResult.response = client.getBody();
                            Log.d(TAG, "requestImp apiResult.response = " + apiResult.response);
                        }
                        else {
                            // error
                            Log.e(TAG, "requestImp STATUS_CODE=" + apiResult.returnCode);
                        }
                    } catch (GNSException e) {
                        // Connection failures are only logged; the impression is not retried.
                        Log.e(TAG, e.getMessage());
                    }

                }
            }).start();
        }
    }

    public void setMediationClassName(String mediationClassName) {
        this.mediationClassName = mediationClassName;
    }

    public void setMediationLabel(String mediationLabel) {
        this.mediationLabel = mediationLabel;
    }

    public void setMediationParameter(String mediationParameter) {
        this.mediationParameter = mediationParameter;
    }

    public void setTagSubtype(int tag_subtype) {
        this.tag_subtype = tag_subtype;
    }

    public void setTagType(int tag_type) {
        this.tag_type = tag_type;
    }
}
