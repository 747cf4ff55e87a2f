/*
 * Builds a banner ad request URL from collected parameters, fetches it off the main thread and
 * reports the parsed banners to a listener on the main thread. Setters fill the params map, and
 * setAdTagRequestURL turns the base URL, app id, flags and params into adTagURL. loadAd guards
 * against overlapping loads and starts a HandlerThread once. APITask posts the HTTP GET to that
 * thread, then posts loadFinished or loadFailed to the main looper. Before the first request, the
 * advertising ID is looked up and the URL is rebuilt with it.
 */
package jp.co.privonia.gnadsdk.banner;

import F3.a_2;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jp.co.privonia.gnadsdk.common.GNAdLogger;
import jp.co.privonia.gnadsdk.common.GNSException;
import jp.co.privonia.gnadsdk.common.GNSHttpConnection;

class GNAdLoader {
    private static final String TAG = "GNAdLoader";
    private static final int TIMEOUT_CONNECTION = 1000;
    private static final int TIMEOUT_SO = 10000;
    private String adTagURL = "";
    /**
     * Set by loadAd and cleared on the main thread when a result reaches a non-null listener;
     * while it is true, loadAd returns at once.
     */
    private boolean bAdLoading = false;
    private String strLatitude = "";
    private String strLongitude = "";
    /**
     * Becomes true after the first advertising ID lookup, whether or not that lookup succeeded, so
     * callAPI does not repeat it.
     */
    private boolean adIDUpdated = false;
    private Context context = null;
    private String strUa = null;
    private final GNAdLogger log;
    private String appId = null;
    /**
     * Query parameters appended to adTagURL; changes take effect only when setAdTagRequestURL runs
     * again.
     */
    private final HashMap<String, String> params = new HashMap();
    private boolean testMode = false;
    private String sdk_base_url_test = null;
    /**
     * Last ad_blank flag, reused by the no-argument setAdTagRequestURL.
     */
    private boolean _ad_blank = false;
    private Handler handler = null;
    private Handler uiHandler = null;
    private ArrayList<GNBanner> tags = null;
    private boolean isUsingMediation = false;

    public class APITask implements Runnable {
        GNAdLoadEventListener listener;
        String appId = null;

        public APITask(GNAdLoadEventListener listener, String appId) {
            this.listener = listener;
            this.appId = appId;
        }

        private ArrayList<GNBanner> callAPI(String posBannerId) throws GNSException {
            // A missing app id throws GNSException 30001 before this method's try block, so the
            // exception escapes to the caller in run.
            if (posBannerId == null || "".equals(posBannerId)) {
                throw new GNSException(30001);
            }
            // Runs on the background handler thread, which
            // AdvertisingIdClient.getAdvertisingIdInfo needs because it must not run on the main
            // thread; a found ID rebuilds adTagURL before it is read below.
            if (!GNAdLoader.this.adIDUpdated) {
                GNAdLoader.this.getIdThread();
            }
            GNAdLoader loader = GNAdLoader.this;
            loader.log.i(GNAdLoader.TAG, "willStartLoadURL : " + GNAdLoader.this.adTagURL);
            try {
                GNSHttpConnection connection = new GNSHttpConnection();
                // Uses the values of TIMEOUT_CONNECTION and TIMEOUT_SO; the URL is whatever
                // setAdTagRequestURL built last, and it is empty if that method never ran.
                connection.setUrl(GNAdLoader.this.adTagURL).setConnectTimeout(1000).setReadTimeout(10000).setUserAgent(GNAdLoader.this.strUa);
                connection.execGet();
                String response = "";
                if (connection.getStatusCode() == 200) {
                    String body = connection.getBody();
                    GNAdLoader okLoader = GNAdLoader.this;
                    okLoader.log.i(GNAdLoader.TAG, "didReceiveResponse : " + body);
                    // A non-200 status leaves response empty, and the empty body is still passed to the
                    // parsers below.
                    response = body;
                } else {
                    GNAdLoader failLoader = GNAdLoader.this;
                    failLoader.log.w(GNAdLoader.TAG, "STATUS_CODE=" + connection.getStatusCode());
                }
                // In mediation mode the response is parsed with extractMediationBanner; otherwise
                // fromJson also receives the loader's tags list.
                return GNAdLoader.this.isUsingMediation ? GNBanner.extractMediationBanner(response) : GNBanner.fromJson(response, GNAdLoader.this.getTags());
            } catch (GNSException e) {
                GNAdLoader errorLoader = GNAdLoader.this;
                errorLoader.log.w(GNAdLoader.TAG, "callAPI " + e.getMessage());
                e.printStackTrace();
                return null;
            }
        }

        @Override // java.lang.Runnable
        public void run() {
            // Without a handler nothing is posted and no listener callback fires; loadAd creates
            // the handler before calling run.
            if (GNAdLoader.this.handler != null) {
                GNAdLoader.this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList arrayList;
                        try {
                            GNAdLoader loader = GNAdLoader.this;
                            loader.log.i(GNAdLoader.TAG, "appId=" + APITask.this.appId);
                            arrayList = APITask.this.callAPI(APITask.this.appId);
                        } catch (GNSException e) {
                            GNAdLoader.this.log.w(GNAdLoader.TAG, "Failed load Ad tag", e);
                            arrayList = null;
                        }
                        final ArrayList result = arrayList;
                        GNAdLoader.this.uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Runs on the main looper; the loading flag is cleared only inside
                                // this listener check, then a non-null list goes to loadFinished
                                // and null goes to loadFailed.
                                if (APITask.this.listener != null) {
                                    GNAdLoader.this.bAdLoading = false;
                                    if (result != null) {
                                        APITask.this.listener.loadFinished(result);
                                    } else {
                                        APITask.this.listener.loadFailed();
                                    }
                                }
                            }
                        });
                    }
                });
            }
        }
    }

    public GNAdLoader(GNAdLogger gNAdLogger, Context context) {
        this.log = gNAdLogger;
        this.tags = new ArrayList();
        this.context = context;
    }

    /**
     * In test mode this returns the stored test URL, or an empty string when none was stored;
     * otherwise the mediation flag picks the sm or ms endpoint.
     */
    private final String BASE_URL() {
        if (this.testMode) {
            String testUrl = this.sdk_base_url_test;
            return testUrl != null ? testUrl : "";
        }
        return !this.isUsingMediation ? "https://a-mobile.genieesspv.jp/yie/ld/ms" : "https://a-mobile.genieesspv.jp/yie/ld/sm";
    }

    public String getApId() {
        return this.params.get("ap_id");
    }

    public String getApName() {
        return this.params.get("ap_name");
    }

    public String getAppId() {
        return this.appId;
    }

    public int getGender() {
        String gender = this.params.get("GenderID");
        if (gender != null) {
            // An absent value gives 0; setGender stores only integer text, so values it wrote
            // always parse.
            return Integer.valueOf(gender).intValue();
        }
        return 0;
    }

    public int getGeneration() {
        String generation = this.params.get("GenerationID");
        if (generation != null) {
            return Integer.valueOf(generation).intValue();
        }
        return 0;
    }

    /**
     * Every lookup failure is only logged and leaves info null; params and the URL change only for
     * a non-empty ID, and adIDUpdated is set either way.
     */
    public void getIdThread() {
        AdvertisingIdClient.Info info = null;
        try {
            info = AdvertisingIdClient.getAdvertisingIdInfo(this.context);
        } catch (IOException e) {
            this.log.w(TAG, e.toString());
        } catch (GooglePlayServicesNotAvailableException e) {
            this.log.w(TAG, e.toString());
        } catch (IllegalStateException e) {
            this.log.w(TAG, e.toString());
        } catch (GooglePlayServicesRepairableException e) {
            this.log.w(TAG, e.toString());
        } catch (Exception e) {
            this.log.w(TAG, e.toString());
        }
        if (info != null) {
            String id = info.getId();
            boolean isLimitAdTrackingEnabled = info.isLimitAdTrackingEnabled();
            if (id != null && id.length() > 0) {
                setAdId(id);
                setAdLimitTrack(isLimitAdTrackingEnabled);
                // setAdId and setAdLimitTrack change only params, so the URL is rebuilt here to
                // include i_adid and ad_track, keeping the last ad_blank flag.
                setAdTagRequestURL();
            }
        }
        this.adIDUpdated = true;
    }

    public String getLocale() {
        return this.params.get("LocaleID");
    }

    public String getLocation() {
        return this.params.get("Location");
    }

    public ArrayList<GNBanner> getTags() {
        return this.tags;
    }

    public String getTerminalKey() {
        return this.params.get("a_adid");
    }

    public void loadAd(GNAdLoadEventListener gNAdLoadEventListener) {
        if (this.bAdLoading) {
            return;
        }
        // Set before any work starts, so a second call made before the result arrives is ignored.
        this.bAdLoading = true;
        // The first load makes a HandlerThread that later loads reuse for the request, and results
        // are posted back to the main looper.
        this.uiHandler = new Handler(Looper.getMainLooper());
        if (this.handler == null) {
            HandlerThread handlerThread = new HandlerThread(TAG);
            handlerThread.start();
            this.handler = new Handler(handlerThread.getLooper());
        }
        // run is called on this thread but only posts to the background handler; appId is captured
        // now, so a later setAppId does not affect this load.
        new APITask(gNAdLoadEventListener, this.appId).run();
    }

    public void setAdId(String adId) {
        if (adId == null || adId.length() <= 0) {
            return;
        }
        this.params.put("i_adid", adId);
    }

    public void setAdLimitTrack(boolean limitTracking) {
        if (limitTracking) {
            // Limit tracking on stores ad_track=0; off stores 1.
            this.params.put("ad_track", "0");
        } else {
            this.params.put("ad_track", "1");
        }
    }

    public void setAdTagRequestURL() {
        setAdTagRequestURL(this._ad_blank);
    }

    /**
     * Like the other string setters, this ignores null or empty input and keeps any earlier value.
     */
    public void setApId(String apId) {
        if (apId == null || apId.length() <= 0) {
            return;
        }
        this.params.put("ap_id", apId);
    }

    public void setApName(String apName) {
        if (apName == null || apName.length() <= 0) {
            return;
        }
        this.params.put("ap_name", apName);
    }

    public void setAppId(String appId) {
        // Unlike the other setters, a bad id throws IllegalArgumentException, and the message
        // includes the given value.
        if (appId == null || appId.isEmpty()) {
            throw new IllegalArgumentException(a_2.l("Invalid App ID: ", appId, " [E002]"));
        }
        this.appId = appId;
    }

    public void setCarrier(String carrier) {
        if (carrier == null || carrier.length() <= 0) {
            return;
        }
        this.params.put("carrie", carrier);
    }

    public void setGender(int gender) {
        this.params.put("GenderID", String.valueOf(gender));
    }

    public void setGeneration(int generation) {
        this.params.put("GenerationID", String.valueOf(generation));
    }

    public void setLan(String language) {
        if (language == null || language.length() <= 0) {
            return;
        }
        this.params.put("lan", language);
    }

    public void setLocale(String locale) {
        // Only exactly two characters are accepted: ja is stored, while jpn or an empty string is
        // silently ignored.
        if (locale == null || locale.length() != 2) {
            return;
        }
        this.params.put("LocaleID", locale);
    }

    public void setLocation(String location) {
        if (location == null || location.length() <= 0) {
            return;
        }
        this.params.put("Location", location);
    }

    public void setModelName(String modelName) {
        if (modelName == null || modelName.length() <= 0) {
            return;
        }
        this.params.put("dv_model", modelName);
    }

    public void setTerminalKey(String terminalKey) {
        if (terminalKey == null || terminalKey.length() <= 0) {
            return;
        }
        this.params.put("a_adid", terminalKey);
    }

    public final void setTestMode(boolean testMode) {
        this.testMode = testMode;
    }

    public void setTestSdkBaseUrl(String baseUrl) {
        // The URL is stored only when test mode is already on, so setTestMode(true) must come
        // first; null or empty URLs are ignored.
        if (this.testMode && baseUrl != null && baseUrl.length() > 0) {
            this.sdk_base_url_test = baseUrl;
        }
    }

    public void setUa(String userAgent) {
        if (userAgent == null || userAgent.length() <= 0) {
            return;
        }
        this.params.put("ua", userAgent);
    }

    /**
     * strUa is passed to the connection's setUserAgent in callAPI, while setUa only adds a ua
     * query parameter.
     */
    public void setUaStr(String userAgent) {
        if (userAgent == null || userAgent.length() <= 0) {
            return;
        }
        this.strUa = userAgent;
    }

    /**
     * Affects the base URL, the tkf parameter and the parser choice in callAPI; set it before
     * setAdTagRequestURL so the URL and the parser agree.
     */
    public void setUsingMediation(boolean usingMediation) {
        this.isUsingMediation = usingMediation;
    }

    public boolean updateGeoLocation(String latitude, String longitude) {
        // Returns true only when both values are non-empty and the pair differs from the stored
        // one in at least one value, so calling twice with the same pair returns true, then false.
        // The request URL is not rebuilt here.
        if (latitude == null || longitude == null || latitude.length() <= 0 || longitude.length() <= 0) {
            return false;
        }
        if (latitude.equals(this.strLatitude) && longitude.equals(this.strLongitude)) {
            return false;
        }
        this.strLatitude = latitude;
        this.params.put("geo_lat", latitude);
        this.strLongitude = longitude;
        this.params.put("geo_lng", longitude);
        return true;
    }

    public void setAdTagRequestURL(boolean add_blank){
        _ad_blank = add_blank;
        // Example with appId 123, no blank flag and no mediation: the ms base URL plus
        // ?ver=8.7.1&zoneid=123&app_id=123&yield=1, then one &key=value for each params entry.
        this.adTagURL = BASE_URL()
                + "?ver=8.7.1" + "&zoneid=" + this.appId
                + "&app_id=" + this.appId
                + "&yield=1"
                + (add_blank ? "&ad_blank=1" : "")
                + (this.isUsingMediation ? "&tkf=1" : "");

        HashMap<String, String> hashMap = this.params;
        if (hashMap != null) {
            for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                // Values are URL encoded before they are appended. HashMap order is not
                // fixed, so the parameter order can change between runs.
                this.adTagURL += "&" + entry.getKey() + "=" + Uri.encode(entry.getValue());
            }
        }
    }
}
