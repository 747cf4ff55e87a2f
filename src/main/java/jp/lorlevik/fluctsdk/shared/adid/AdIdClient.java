package jp.lorlevik.fluctsdk.shared.adid;

import android.content.Context;

import jp.lorlevik.fluctsdk.ChildDirectedConfigs;
import jp.lorlevik.fluctsdk.LorlevikAdRequestTargeting;
import jp.lorlevik.fluctsdk.internal.obfuscated.AdIdResultDispatcher;
import jp.lorlevik.fluctsdk.internal.obfuscated.AdIdTask;
import jp.lorlevik.fluctsdk.shared.AdvertisingInfo;

/**
 * Gets the advertising id for an ad request. A request for a child (COPPA or GDPR) gets the zeroed
 * id with limit ad tracking on; any other fetches the device's id in the background.
 */
public class AdIdClient {

    public interface Callback {
        void onResult(Result result);
    }

    public abstract static class Result {
        /** The id the request went out with, or null when fetching it failed. */
        public static AdvertisingInfo toAdvertisingInfo(Result result) {
            if (result instanceof Succeed) {
                Succeed s = (Succeed) result;
                return new AdvertisingInfo(s.adId, s.isLmt);
            }
            return null;
        }
    }

    public static final class Succeed extends Result {
        public final String adId;
        public final boolean isLmt;

        public Succeed(String adId, boolean isLmt) {
            this.adId = adId;
            this.isLmt = isLmt;
        }
    }

    public static final class Failed extends Result {
        public final Exception error;

        public Failed(Exception error) {
            this.error = error;
        }
    }

    public void load(Context context, LorlevikAdRequestTargeting targeting, Callback callback) {
        if (targeting != null && ChildDirectedConfigs.isChildForCOPPAOrGDPR(targeting.getChildDirectedConfigs())) {
            new AdIdResultDispatcher(context, callback).dispatch();
        } else {
            new AdIdTask(context, callback).execute();
        }
    }
}
