/*
 * Requests one ad for a group and unit, turns the JSON response into a Creative, and reports the
 * outcome through FetchCallback. load() builds an AdLoader from the stored ids and size, attaches
 * a callback to it, and executes it. A successful transport hands the response to handleResponse.
 * handleResponse reads adStatus and then either parses a creative or reports an error code.
 * Transport failures and malformed JSON are both reported as SERVER_ERROR, so callers cannot tell
 * them apart.
 */
package jp.lorlevik.fluctsdk.internal.obfuscated;

import android.content.Context;

import jp.lorlevik.fluctsdk.LorlevikErrorCode;
import jp.lorlevik.fluctsdk.LorlevikInternalLog;
import jp.lorlevik.fluctsdk.shared.MediaId;
import jp.lorlevik.fluctsdk.shared.adid.AdIdClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Trivial ad fetcher based on configured information.
 */
@SuppressWarnings("WeakerAccess")
public class AdFetcher {

    private static final String TAG = "h";

    private final String groupId;
    private final String unitId;
    private final int width;
    private final int height;

    /**
     * Builds a fresh AdLoader on each load() call; the fetcher itself keeps no loader between
     * calls.
     */
    private final AdLoaderFactory requester;
    /**
     * Receives every outcome, both from the loader callbacks and from handleResponse.
     */
    private final FetchCallback callback;

    /**
     * @param groupId  Lorlevik GroupID
     * @param unitId   Lorlevik UnitID
     * @param width    Placement configured with
     * @param height   Placement configured with
     * @param requester Ad loader generator
     * @param callback Callback method to notify of success or failure to fetch ad
     */
    public AdFetcher(String groupId, String unitId, int width, int height,
                     AdLoaderFactory requester,
                     FetchCallback callback) {
        this.groupId = groupId;
        this.unitId = unitId;
        this.width = width;
        this.height = height;
        this.requester = requester;
        this.callback = callback;
    }

    /**
     * Execute API request.
     */
    @SuppressWarnings("SameParameterValue")
    public void load(final Context context,
                     final AdIdClient.Result adId) {
        // Sizes go in as decimal strings with height before width, so a 320x50 placement passes
        // "50" and then "320".
        AdLoader loader = requester.create(context, new MediaId(groupId, unitId),
                String.valueOf(height), String.valueOf(width), adId);

        // The callback is attached before execute() is called, so it is already in place when the
        // request starts.
        loader.setCallback(new AdLoader.AdLoadCallback() {
            @Override
            public void onSuccess(HttpResponse response, AdLoader.AdLoadResult adLoadResult) {
                try {
                    LorlevikInternalLog.d(TAG, "success request g: %s, u: %s", getGroupId(), getUnitId());
                    handleResponse(response);
                } catch (JSONException e) {
                    LorlevikInternalLog.d(TAG, "invalid json, error: %s", e.toString());
                    callback.onFailed(LorlevikErrorCode.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(HttpResponse response, Exception e, AdLoader.AdLoadResult adLoadResult) {
                LorlevikInternalLog.d(TAG, "failed request g: %s, u: %s", getGroupId(), getUnitId());
                // The response, exception and load result are not inspected; every transport
                // failure maps to SERVER_ERROR.
                callback.onFailed(LorlevikErrorCode.SERVER_ERROR);
            }
        });

        loader.execute();
    }

    /**
     * Parses the body as a JSON object and branches on its int adStatus: 204 gives NO_ADS, any
     * value other than 200 gives SERVER_ERROR, and 200 goes on to Creative.parse with this unit
     * id. A malformed body throws JSONException, which the caller must handle.
     */
    public void handleResponse(HttpResponse response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response.getBody());
        int adStatus = jsonObject.getInt("adStatus");

        // This is tested before the generic non-200 check so that 204 reports NO_ADS rather than
        // SERVER_ERROR.
        if (adStatus == 204) {
            LorlevikInternalLog.d(TAG, "no ad");
            callback.onFailed(LorlevikErrorCode.NO_ADS);
            return;
        }

        if (adStatus != 200) {
            LorlevikInternalLog.d(TAG, "invalid ad status, ad status: %s", adStatus);
            callback.onFailed(LorlevikErrorCode.SERVER_ERROR);
            return;
        }

        // A 200 response that yields no creative is treated as no fill, not as a server error.
        Creative creative = Creative.parse(jsonObject, unitId);
        if (creative != null) {
            callback.onSucceeded(creative);
        } else {
            callback.onFailed(LorlevikErrorCode.NO_ADS);
        }
    }

    public String getGroupId() {
        return groupId;
    }

    public String getUnitId() {
        return unitId;
    }

    /**
     * Interface definition for a callback when fetch ad is done.
     */
    public static interface FetchCallback {
        void onSucceeded(Creative creative);

        void onFailed(LorlevikErrorCode errorCode);
    }
}
