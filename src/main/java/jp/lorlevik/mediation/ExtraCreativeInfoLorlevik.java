/*
 * Gathers extra creative details for a fullscreen video log event and turns them into a
 * JSONObject. These are the ad systems, the creative IDs, the chosen media file URI, and optional
 * omsdk and VAST error info. The public constructor accepts null VAST inputs by substituting empty
 * lists or a null URL. toJsonObject leaves out a key when its value is null, except for the two
 * lists. OmsdkInfo and VastErrorInfo each render a small JSON object that is nested under its own
 * key.
 */
package jp.lorlevik.mediation;

import java.util.ArrayList;
import java.util.List;

import jp.lorlevik.fluctsdk.shared.logevent.FullscreenVideoLogEventBuilder;
import jp.lorlevik.fluctsdk.shared.vast.ErrorContainer;
import jp.lorlevik.fluctsdk.shared.vast.VastAd;
import jp.lorlevik.fluctsdk.shared.vast.models.VastMediaFile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExtraCreativeInfoLorlevik extends FullscreenVideoLogEventBuilder.ExtraCreativeInfo {
    public final List<String> adSystems;
    public final List<String> creativeIds;
    public final String selectedVastMediaFileUrl;
    private final OmsdkInfo omsdkInfo;

    private final VastErrorInfo vastErrorInfo;

    public ExtraCreativeInfoLorlevik(VastAd vastAd,
                             VastMediaFile vastMediaFile,
                             OmsdkInfo omsdkInfo,
                             VastErrorInfo error
    ) {
        // With vastAd null, both lists become empty, so adSystems and creativeIds are still
        // written, as empty arrays.
        this(
                vastAd != null ? vastAd.getAdSystems() : new ArrayList<String>(),
                vastAd != null ? vastAd.getCreativeIds() : new ArrayList<String>(),
                vastMediaFile != null ? vastMediaFile.uri : null,
                omsdkInfo,
                error
        );
    }

    private ExtraCreativeInfoLorlevik(
            List<String> adSystems,
            List<String> creativeIds,
            String selectedVastMediaFileUrl,
            OmsdkInfo omsdkInfo,
            VastErrorInfo vastErrorInfo
    ) {
        this.adSystems = adSystems;
        this.creativeIds = creativeIds;
        this.selectedVastMediaFileUrl = selectedVastMediaFileUrl;
        this.omsdkInfo = omsdkInfo;
        this.vastErrorInfo = vastErrorInfo;
    }


    @Override
    public JSONObject toJsonObject() {
        JSONObject eachError = new JSONObject();

        // Any JSONException is printed and the partly filled object is still returned, keeping
        // every key put before the failure.
        try {
            eachError.put("adSystems", new JSONArray(this.adSystems));
            eachError.put("creativeIds", new JSONArray(this.creativeIds));
            if (this.selectedVastMediaFileUrl != null) {
                eachError.put("selectedVastMediaFileUrl", this.selectedVastMediaFileUrl);
            }

            if (this.omsdkInfo != null) {
                eachError.put("omsdkInfo", this.omsdkInfo.toJsonObject());
            }

            if (this.vastErrorInfo != null) {
                eachError.put("vastErrorInfo", this.vastErrorInfo.toJsonObject());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return eachError;
    }

    /**
     * Wraps one message string, and toJsonObject yields an object with a single msg key. With
     * org.json, putting a null value removes the key, so a null msg gives an empty object.
     */
    public static class OmsdkInfo {
        private final String msg;

        public OmsdkInfo(String msg) {
            this.msg = msg;
        }

        public JSONObject toJsonObject() {
            JSONObject eachError = new JSONObject();
            try {
                eachError.put("msg", this.msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return eachError;
        }
    }

    public static class VastErrorInfo {
        private final ErrorContainer error;

        public VastErrorInfo(ErrorContainer error) {
            this.error = error;
        }

        /**
         * error and its errorCode must be non-null here, since both are dereferenced. The code
         * entry is whatever errorCode.toJsonObject builds.
         */
        public JSONObject toJsonObject() {
            JSONObject eachError = new JSONObject();
            try {
                eachError.put("code", this.error.errorCode.toJsonObject());
                eachError.put("message", this.error.message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return eachError;
        }
    }
}
