/*
 * Static helpers that turn a mediation configuration into SDK request inputs. They build targeting
 * from the "targeting" extra plus the child-directed, under-age and content-rating flags, read
 * rewarded or interstitial settings from the "settings" extra with defaults, and split
 * comma-separated id strings into parameter objects. The rewarded adapters call
 * parseServerParameters in their constructors, and buildTargeting, asActivity and
 * getRewardedSettings in loadAd.
 */
package jp.lorlevik.mediation.gma.internal.obfuscated;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationAdConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;

import jp.lorlevik.fluctsdk.LorlevikAdRequestTargeting;
import jp.lorlevik.fluctsdk.LorlevikRewardedVideoSettings;
import jp.lorlevik.fluctsdk.LorlevikVideoInterstitialSettings;
import jp.lorlevik.fluctsdk.MaxAdContentRating;

/**
 * Helpers shared by the Lorlevik mediation adapters for reading server parameters, extras and request
 * flags.
 */
public class MediationAdapterUtils {

    /**
     * A missing bundle or a "targeting" entry that is not a LorlevikAdRequestTargeting yields a fresh
     * default targeting.
     */
    public static LorlevikAdRequestTargeting buildTargetingFromBundle(Bundle bundle) {
        LorlevikAdRequestTargeting targeting = new LorlevikAdRequestTargeting();
        if(bundle == null) {
            return targeting;
        }
        bundle.setClassLoader(LorlevikAdRequestTargeting.class.getClassLoader());
        // getParcelable is read twice: once for the type check and once for the cast. A null or
        // other-typed entry fails instanceof, and the default targeting is returned.
        return (bundle.getParcelable("targeting") instanceof LorlevikAdRequestTargeting) ? (LorlevikAdRequestTargeting) bundle.getParcelable("targeting") : targeting;
    }

    public static LorlevikAdRequestTargeting buildTargeting(MediationAdConfiguration configuration) {
        LorlevikAdRequestTargeting lorlevikTargeting = buildTargetingFromBundle(configuration.getMediationExtras());
        // These setters overwrite whatever child-directed and under-age values the extras
        // targeting carried.
        lorlevikTargeting.setIsChildDirectedTreatmentRequired(isTaggedForChildDirected(configuration));
        lorlevikTargeting.setIsUnderAgeOfConsent(isTaggedForUnderAge(configuration));
        // The null guard matters because toContentRating switches on the string, and a switch on a
        // null String throws NullPointerException. An unrecognised rating still passes and sets
        // null.
        if(configuration.getMaxAdContentRating() != null) {
            lorlevikTargeting.setMaxAdContentRating(toContentRating(configuration.getMaxAdContentRating()));
        }
        return lorlevikTargeting;
    }

    public static boolean isTaggedForChildDirected(MediationAdConfiguration configuration) {
        // Only the value 1 counts as tagged; 0 or any other value gives false.
        return configuration.taggedForChildDirectedTreatment() == 1;
    }

    public static boolean isTaggedForUnderAge(MediationAdConfiguration configuration) {
        return configuration.taggedForUnderAgeTreatment()== 1;
    }

    public static LorlevikRewardedVideoSettings getRewardedSettings(MediationRewardedAdConfiguration configuration) {
        Bundle extras = configuration.getMediationExtras();
        // Sets the class loader so the settings Parcelable can be unparcelled with the SDK's
        // classes.
        extras.setClassLoader(LorlevikRewardedVideoSettings.class.getClassLoader());
        LorlevikRewardedVideoSettings settings = extras.getParcelable("settings") instanceof LorlevikRewardedVideoSettings ? extras.getParcelable("settings")
                : new LorlevikRewardedVideoSettings.Builder().testMode(configuration.isTestRequest()).build();
        return settings;
    }

    public static AdUnitPair parseAdUnitPair(String adUnitPairId) {
        // "g1,u1" gives the pair (g1, u1); "g1" or "g1,u1,x" gives null. split drops trailing
        // empty strings, so "g1," yields one part and also null.
        String[] ids = adUnitPairId.split(",");
        if ( ids.length != 2 ) {
            return null;
        }
        String groupId = ids[0];
        String unitId = ids[1];

        return new AdUnitPair(groupId, unitId);
    }

    public static LorlevikVideoInterstitialSettings getInterstitialSettings(Bundle extras) {
        if(extras != null) {
            extras.setClassLoader(LorlevikVideoInterstitialSettings.class.getClassLoader());
            if (extras.getParcelable("settings") instanceof LorlevikVideoInterstitialSettings) {
                return extras.getParcelable("settings");
            }
        }
        // Reached when extras is null or "settings" is absent or of another type; it gives builder
        // defaults.
        return new LorlevikVideoInterstitialSettings.Builder().build();
    }

    public static Activity asActivity(Context context) {
        if(!(context instanceof Activity)) {
            // The rewarded adapters call this inside loadAd, so this exception ends loadAd.
            throw new IllegalArgumentException("Passed context is not Activity.");
        }
        return (Activity) context;
    }

    public static BidLiftAdParams parseServerParameters(String parameterValue) {
        // "g1,u1,b1" gives three parts. "g1,u1," loses its trailing empty part, leaving two parts
        // and returning null. "g1,,b1" keeps the empty middle, so it returns params with an empty
        // unit id.
        String[] parameters = parameterValue.split(",");
        if(parameters.length != 3){
            return null;
        }

        String adGroupId = parameters[0];
        String adUnitId = parameters[1];
        String bidLiftId = parameters[2];
        return new BidLiftAdParams(adGroupId, adUnitId, bidLiftId);
    }

    /**
     * Maps rating strings onto Lorlevik ratings: "G" and "PG" give LESS_THAN_THIRTEEN, "T" gives
     * LESS_THAN_FIFTEEN, "MA" gives FOR_EVERYONE, anything else gives null.
     */
    public static MaxAdContentRating toContentRating(String adContentRating) {
        switch(adContentRating) {
            case "G":
            case "PG":
                return MaxAdContentRating.LESS_THAN_THIRTEEN;

            case "T":
                return MaxAdContentRating.LESS_THAN_FIFTEEN;

            case "MA":
                return MaxAdContentRating.FOR_EVERYONE;

            default:
                return null;
        }
    }
}
