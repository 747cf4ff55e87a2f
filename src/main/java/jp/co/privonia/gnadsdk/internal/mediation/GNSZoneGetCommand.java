/*
 * Fetches a zone's settings on a worker thread, caches the last good answer, and stores its show
 * rate and preload flag by zone type before telling the listener. execGetZoneInfo answers from the
 * cache when it can; otherwise forceUpdate snapshots the id and URL and runs fetch on a new
 * thread. A new id from setZoneId drops the cache, and a fetch whose id has since changed is
 * discarded and retried.
 */
package jp.co.privonia.gnadsdk.internal.mediation;

import android.app.Activity;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import jp.co.privonia.gnadsdk.common.GNAdLogger;
import jp.co.privonia.gnadsdk.common.GNSLocation;

/**
 * Fetches a zone's delivery settings from the zone server (GNSAladdinApiUtil.getZoneInfo) on its own thread,
 * keeps the last ones it got, saves the zone's show rate and preload flag for the mediator, and reports to
 * its listener.
 */
public class GNSZoneGetCommand {

    public interface GNSZoneGetCommandListener {
        void updateFail(int errorCode, String description, Exception exception);

        void updateSuccess(GNSZoneInfo zoneInfo);
    }

    private static final String TAG = "ZoneGet";

    private final Activity mActivity;
    private final String mUserAgent;
    private final GNAdLogger mLog = GNAdLogger.getInstance();
    private volatile String mZoneId;
    private String mZoneInfoUrl;
    private GNSZoneInfo mZoneInfo;
    private volatile GNSZoneGetCommandListener mListener;

    public GNSZoneGetCommand(Activity activity, String zoneId, String userAgent) {
        mActivity = activity;
        mZoneId = zoneId;
        mUserAgent = userAgent;
    }

    public void setZoneId(String zoneId) {
        // A null id replaces the current one but keeps the cache.
        if (zoneId != null && !zoneId.equals(mZoneId)) mZoneInfo = null;
        mZoneId = zoneId;
    }

    public void setZoneInfoUrl(String zoneInfoUrl) {
        mZoneInfoUrl = zoneInfoUrl;
    }

    public void setZoneGetCommandListener(GNSZoneGetCommandListener listener) {
        mListener = listener;
    }

    /** Answers the settings already fetched for this zone, else fetches them. */
    public void execGetZoneInfo() {
        // A cache hit calls updateSuccess synchronously on the caller's thread.
        GNSZoneInfo known = mZoneInfo;
        GNSZoneGetCommandListener listener = mListener;
        if (known == null) {
            forceUpdate();
        } else if (listener != null) {
            listener.updateSuccess(known);
        }
    }

    public void forceUpdate() {
        // Taken now, so setters called later do not change a fetch already started.
        final String zoneId = mZoneId;
        final String url = mZoneInfoUrl;
        new Thread(new Runnable() {
            @Override
            public void run() {
                fetch(zoneId, url);
            }
        }, "gns_zone_get").start();
    }

    private void fetch(String zoneId, String url) {
        GNSAladdinApiUtil.WebAPIResult result = GNSAladdinApiUtil.getZoneInfo(mActivity, url, zoneId, mLog, mUserAgent, new GNSLocation(), true);
        // Read after the download, so a destroy after this point does not stop the callback.
        GNSZoneGetCommandListener listener = mListener;
        // Any status other than 200 becomes updateFail's error code, with no exception.
        if (result.returnCode != HttpURLConnection.HTTP_OK) {
            if (listener != null) listener.updateFail(result.returnCode, "zone info not received", null);
            return;
        }
        try {
            GNSZoneInfo info = GNSZoneInfo.fromJson(new JSONObject(result.response));
            String currentZoneId = mZoneId;
            // E.g. a fetch for "A", then setZoneId("B") meanwhile: the "A" answer is dropped
            // unsaved, with no callback, and "B" is fetched.
            if (zoneId == null ? currentZoneId != null : !zoneId.equals(currentZoneId)) { forceUpdate(); return; }
            // The preference key is "" for reward video, else "FullscreenInterstitial".
            String zoneType = info.zoneType == GNSZoneInfo.ZoneType.RewardVideo ? "" : info.zoneType.toString();
            GNSPrefUtil.setShowRate(mActivity, zoneType, info.showRate);
            GNSPrefUtil.setPreloadFlag(mActivity, zoneType, info.preload);
            mZoneInfo = info;
            if (listener != null) listener.updateSuccess(info);
        } catch (JSONException | IllegalArgumentException e) {
            mLog.debug_e(TAG, "zone info unreadable: " + e.getMessage());
            if (listener != null) listener.updateFail(result.returnCode, "zone info unreadable", e);
        }
    }

    public void destroy() {
        mListener = null;
    }
}
