package jp.lorlevik.fluctsdk.shared.vast;

import java.util.ArrayList;
import java.util.List;

import jp.lorlevik.fluctsdk.internal.obfuscated.ViewabilityTrackers;
import jp.lorlevik.fluctsdk.shared.vast.models.VastCreative;

import org.w3c.dom.NodeList;

/**
 * A VAST ad as read from its wrapper and inline documents: the version of the last document, the
 * error state, the error, no-ad and impression URLs, viewability trackers, the creative to play and
 * the extensions.
 */
public class VastAd {
    public float lastVersion;
    public ErrorContainer.Code errorCode = ErrorContainer.Code.VAST_ERROR_NO_ERROR;
    public List<String> noAdErrors = new ArrayList<>();
    public List<String> errors = new ArrayList<>();
    public List<String> impressions = new ArrayList<>();
    public ViewabilityTrackers viewableImpression;
    public VastCreative creative;
    public NodeList extensions;
    private List<String> adSystems = new ArrayList<>();
    private List<String> creativeIds = new ArrayList<>();

    public List<String> getAdSystems() {
        return adSystems;
    }

    public void setAdSystems(List<String> adSystems) {
        this.adSystems = adSystems;
    }

    public List<String> getCreativeIds() {
        return creativeIds;
    }

    public void setCreativeIds(List<String> creativeIds) {
        this.creativeIds = creativeIds;
    }
}
