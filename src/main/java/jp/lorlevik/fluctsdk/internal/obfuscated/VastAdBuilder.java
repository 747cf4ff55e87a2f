/*
 * Gathers the parts of a VAST ad (version, error code, tracking URL lists, ad systems, creative
 * IDs, viewability trackers, creatives and extensions) and turns them into VastAd objects. merge
 * folds another builder into this one and returns this. build(creative) yields a full ad for one
 * creative, while build() keeps only version, error code, error lists and ID lists.
 */
package jp.lorlevik.fluctsdk.internal.obfuscated;

import java.util.ArrayList;
import java.util.List;

import jp.lorlevik.fluctsdk.shared.vast.ErrorContainer;
import jp.lorlevik.fluctsdk.shared.vast.Utils;
import jp.lorlevik.fluctsdk.shared.vast.VastAd;
import jp.lorlevik.fluctsdk.shared.vast.models.VastCreative;

import org.w3c.dom.NodeList;

public class VastAdBuilder {
    public float version;
    public ErrorContainer.Code errorCode = ErrorContainer.Code.VAST_ERROR_NO_ERROR;
    public final List<String> adSystems = new ArrayList<>();
    public final List<String> creativeIds = new ArrayList<>();
    public List<String> noAdErrors = new ArrayList<>();
    public List<String> errors = new ArrayList<>();
    public List<String> impressions = new ArrayList<>();
    public ViewabilityTrackers viewableImpression;
    public final List<VastCreative> creatives = new ArrayList<>();
    public NodeList extensions;
    public String extraText;

    /**
     * List fields gain other's entries, while version, errorCode, extensions and extraText keep
     * this builder's values. Viewability trackers are combined when both sides have them;
     * otherwise the non-null one is kept.
     */
    public VastAdBuilder merge(VastAdBuilder other) {
        Utils utils = new Utils<>();
        noAdErrors = utils.mergeLists(noAdErrors, other.noAdErrors);
        errors = utils.mergeLists(errors, other.errors);
        impressions = utils.mergeLists(impressions, other.impressions);
        adSystems.addAll(other.adSystems);
        creativeIds.addAll(other.creativeIds);
        if (viewableImpression == null) {
            viewableImpression = other.viewableImpression;
        } else if (other.viewableImpression != null) {
            viewableImpression = viewableImpression.merge(other.viewableImpression);
        }
        if (other.creatives != null) {
            creatives.addAll(other.creatives);
        }
        return this;
    }

    /**
     * noAdErrors, errors and impressions are handed over by reference, so later adds through this
     * builder also appear in the built ad.
     */
    public VastAd build(VastCreative creative) {
        VastAd vastAd = new VastAd();
        vastAd.lastVersion = version;
        vastAd.errorCode = errorCode;
        vastAd.noAdErrors = noAdErrors;
        vastAd.errors = errors;
        vastAd.impressions = impressions;
        vastAd.viewableImpression = viewableImpression;
        vastAd.creative = creative;
        vastAd.extensions = extensions;
        vastAd.setAdSystems(adSystems);
        vastAd.setCreativeIds(creativeIds);
        return vastAd;
    }

    public VastAd build() {
        VastAd vastAd = new VastAd();
        vastAd.lastVersion = version;
        vastAd.errorCode = errorCode;
        vastAd.noAdErrors = noAdErrors;
        vastAd.errors = errors;
        vastAd.setAdSystems(adSystems);
        vastAd.setCreativeIds(creativeIds);
        return vastAd;
    }

    /**
     * URLs rejected by UrlValidator are dropped silently; duplicates are kept.
     */
    public void addError(String errorUrl) {
        if (UrlValidator.isValidUrl(errorUrl)) {
            errors.add(errorUrl);
        }
    }

    public void addImpression(String impressionUrl) {
        if (UrlValidator.isValidUrl(impressionUrl)) {
            impressions.add(impressionUrl);
        }
    }

}
