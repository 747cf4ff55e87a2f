/*
 * Loads banner ads for one or more numeric zone ids and turns each returned ad into its own
 * GNAdView. loadAds checks connectivity, then fetchAds runs on a new thread: it gets the URL from
 * GNRequest, parses the ads array into GNBanner objects and posts the outcome to the main looper.
 * There, createAdviews builds the views and the listener gets either onGNAdViewsLoaded or
 * onGNAdViewsFailedToLoad. The ad_loading flag blocks a second load until that callback.
 */
package jp.co.privonia.gnadsdk.banner;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;

import jp.co.privonia.gnadsdk.common.GNAdLogger;
import jp.co.privonia.gnadsdk.common.GNRequest;
import jp.co.privonia.gnadsdk.common.GNUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GNAdViewRequest {
    private static final String LOG_TAG = "GNAdSDK";
    private static final String TAG = "GNAdViewRequest";
    /**
     * True from loadAds until load_sucess or load_failed; both clear it before calling the
     * listener, so the listener can start a new load.
     */
    private boolean ad_loading;
    private GNAdViewRequestListener adListener = null;
    private Context mContext;
    private final GNAdLogger log = GNAdLogger.getInstance();
    private GNRequest req;

    public GNAdViewRequest(Context context, String zoneIds) {
        this.ad_loading = false;
        this.log.setManifestMetaData(context);
        if (zoneIds == null || zoneIds.length() < 1) {
            throw new IllegalArgumentException("GNAdViewRequest: zoneids argument is empty.[E003]");
        }
        // Each comma-separated part must parse as an int: 123,456 passes, while 123,abc and 123,
        // 456 fail with E004. split drops trailing empty parts, so 123, passes, but ,123 leaves an
        // empty first part and fails.
        String[] ids = zoneIds.split(",");
        try {
            for (String zoneId : ids) {
                Integer.parseInt(zoneId);
            }
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("GNAdViewRequest: zoneid argument is not number.[E004]");
        }
        this.mContext = context;
        this.req = new GNRequest(this.log, context, zoneIds);
        this.req.setSdkBaseUrl("https://a-mobile.genieesspv.jp/yie/ld/ms");
        this.req.setSdkBaseUrlTest("");
    }

    /**
     * Builds one 320x50 tap-and-flick view per banner, in list order, each holding only that
     * banner and pointing back to this request.
     */
    private GNAdView[] createAdviews(ArrayList<GNBanner> arrayList) {
        ArrayList views = new ArrayList();
        Iterator<GNBanner> iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            GNBanner banner = iterator.next();
            GNAdView gNAdView = new GNAdView(this.mContext, GNAdSize.W320H50, GNTouchType.TAP_AND_FLICK);
            // The cycle from the response is reset to 0 for every banner shown this way.
            banner.cycle = 0;
            gNAdView.setAppId(banner.zoneid);
            // Copies this request's log priority so the view logs at the same level.
            gNAdView.setLogPriority(this.log.getPriority());
            gNAdView.pager.addBanner(banner);
            gNAdView.adRequest = this;
            views.add(gNAdView);
        }
        return (GNAdView[]) views.toArray(new GNAdView[views.size()]);
    }

    private void load_failed() {
        this.ad_loading = false;
        this.log.w(TAG, "load Failed!");
        GNAdViewRequestListener gNAdViewRequestListener = this.adListener;
        if (gNAdViewRequestListener != null) {
            gNAdViewRequestListener.onGNAdViewsFailedToLoad();
        }
    }

    private void load_sucess(GNAdView[] gNAdViewArr) {
        this.ad_loading = false;
        this.log.i(TAG, "load Success");
        GNAdViewRequestListener gNAdViewRequestListener = this.adListener;
        if (gNAdViewRequestListener != null) {
            gNAdViewRequestListener.onGNAdViewsLoaded(gNAdViewArr);
        }
    }

    public GNAdViewRequestListener getAdListener() {
        return this.adListener;
    }

    public Context getmContext() {
        return this.mContext;
    }

    private void fetchAds(Handler handler) {
        final ArrayList arrayList = new ArrayList();
        try {
            // Runs on the worker thread started by loadAds; any Exception thrown here, including
            // while building the URL or fetching, is logged by the outer catch and keeps whatever
            // was already parsed.
            String bannerAdTagRequestURL = this.req.getBannerAdTagRequestURL();
            GNAdLogger requestLog = this.log;
            requestLog.i(TAG, "willStartLoadURL : " + bannerAdTagRequestURL);
            // A null response skips parsing, so the list stays empty and the load fails.
            String response = GNUtil.getHttp(bannerAdTagRequestURL, 10, GNUtil.getUA(null));
            GNAdLogger responseLog = this.log;
            responseLog.i(TAG, "didReceiveResponse : " + response);
            if (response != null) {
                try {
                    JSONArray ads = new JSONObject(response).getJSONArray("ads");
                    int length = ads.length();
                    for (int i = 0; i < length; i++) {
                        // zoneid, cycle, browser_type, detectblank and js_tag are required: a
                        // missing or mistyped field throws JSONException, which ends the loop but
                        // keeps the banners already added.
                        JSONObject ad = ads.getJSONObject(i);
                        String zoneId = ad.getString("zoneid");
                        int cycle = ad.getInt("cycle");
                        int browserType = ad.getInt("browser_type");
                        boolean detectBlank = ad.getBoolean("detectblank");
                        String jsTag = URLDecoder.decode(ad.getString("js_tag"), "UTF-8");
                        // js_tag is URL-decoded as UTF-8 and placed in a page with full-height
                        // html and body, no body margins and images scaled to full width.
                        String html = "<html><head><style type=\"text/css\">html, body{height: 100%;} body{padding: 0px; margin: 0px;}img{width:100%; height: auto;} </style></head><body>" + jsTag + "</body></html>";
                        if (html.length() >= 1) {
                            GNBanner banner = new GNBanner(zoneId, cycle, browserType, html, detectBlank);
                            JSONObject closeButton = ad.optJSONObject("close_button");
                            if (closeButton != null) {
                                String color = closeButton.optString("color", "");
                                int width = closeButton.optInt("width", 0);
                                int height = closeButton.optInt("height", 0);
                                // The button shows only with a non-empty color and a positive
                                // width and height: color #000 with width 20 and height 0 stays
                                // hidden, though all three values are stored.
                                banner.showCloseButton = (color.isEmpty() || height <= 0 || width <= 0) ? false : true;
                                banner.closeButtonColor = color;
                                banner.closeButtonWidth = width;
                                banner.closeButtonHeight = height;
                            } else {
                                banner.showCloseButton = Boolean.FALSE;
                            }
                            arrayList.add(banner);
                            GNAdLogger bannerLog = this.log;
                            bannerLog.i(TAG, "zoneid=" + zoneId);
                            bannerLog.i(TAG, "Ad content is: " + ad);
                        }
                    }
                } catch (JSONException e) {
                    GNAdLogger parseErrorLog = this.log;
                    parseErrorLog.w(TAG, "json parse error : " + e.toString());
                }
            }
        } catch (Exception e) {
            this.log.w(TAG, "load error:", e);
        }
        // Posted whether parsing succeeded or an Exception was caught, so the fetch ends in one
        // main-thread callback; an empty list counts as failure.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (arrayList.size() > 0) {
                    GNAdViewRequest gNAdViewRequest = GNAdViewRequest.this;
                    gNAdViewRequest.load_sucess(gNAdViewRequest.createAdviews(arrayList));
                } else {
                    GNAdViewRequest.this.log.w(GNAdViewRequest.TAG, "GNAdViewRequest: There is no valid banner ad.");
                    GNAdViewRequest.this.load_failed();
                }
            }
        });
    }

    public void loadAds(Activity activity) {
        if (this.ad_loading) {
            this.log.w(TAG, "ignore double launch!");
            return;
        }
        this.ad_loading = true;
        // When offline, the load fails at once on the calling thread without starting a thread.
        if (!GNUtil.isConnected(activity)) {
            load_failed();
        } else {
            // The handler is bound to the main looper here so the worker can post results back to
            // it; each load starts a new thread.
            final Handler handler = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    GNAdViewRequest.this.fetchAds(handler);
                }
            }).start();
        }
    }

    public void setAdListener(GNAdViewRequestListener gNAdViewRequestListener) {
        this.adListener = gNAdViewRequestListener;
    }

    public void setGeoLocationEnable(boolean enable) {
        this.req.setGeoLocationEnable(enable);
    }

    public void setLogPriority(int priority) {
        this.log.setPriority(priority);
    }

    public void setTestMode(boolean testMode) {
        this.req.setTestMode(testMode);
    }

    public void setTestSdkBaseUrl(String baseUrl) {
        this.req.setTestSdkBaseUrl(baseUrl);
    }
}
