/*
 * Moves one ad slot through its load lifecycle. A handler is bound to an owner and a kind number,
 * and routes load success, load failure, close and error events to the matching ad type. Each
 * event updates that owner's loadedAd and state under the owner's lock. On success it builds a
 * LoadedAd from the owner's context, components, settings, tracker, errors and container plus the
 * request, stores it, then calls onLoaded on each listener. On failure it records ERROR and hands
 * the result to the owner's AdResult, or reports to errors when none is set.
 */
package ad.fivead;

import request.AdRequest2;
import size.AdDimensions;
import listener.AdListener2;
import result.AdResult;
import ads.fivead.AdErrorCode;
import app.dispatch.SourcePair;

public final class AdStateHandler {

    // 0: native
    // 1: banner
    // 2: interstitial
    // other: video reward
    public final int kind;

    /**
     * Every method casts this to the concrete ad type picked by kind, so an owner whose class does
     * not match kind makes these methods throw ClassCastException.
     */
    public final AdContainer owner;

    public AdStateHandler(AdContainer owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * ad successfully selected
     */
    public void onLoadSuccess(AdRequest2 request) {
        // Left unassigned for kind 2, whose LoadedAd is built inside handleAdSelected only after
        // its size check passes.
        LoadedAd loadedAd;

        switch (kind) {
            case 0:
                FiveAdNative fiveAdNative = (FiveAdNative) owner;
                // The native branch passes the owner's layout, while the banner and video reward
                // branches pass null in that position.
                loadedAd = new LoadedAd(
                        fiveAdNative.context,
                        fiveAdNative.components,
                        fiveAdNative.layout,
                        fiveAdNative.settings,
                        fiveAdNative.tracker,
                        request,
                        fiveAdNative.errors,
                        fiveAdNative.container
                );

                // loadedAd and state are written together under the owner's lock, so a reader
                // holding the same lock never sees LOADED without the new LoadedAd.
                synchronized (fiveAdNative.lock) {
                    fiveAdNative.loadedAd = loadedAd;
                    fiveAdNative.state = AdState.LOADED;
                }

                // call event success
                for (AdListener2 listener : fiveAdNative.container.listeners.snapshot()) {
                    // Runs after the synchronized block has ended, so callbacks see state LOADED
                    // and do not run while the owner's lock is held.
                    listener.onLoaded();
                }

                break;
            case 1:

                FiveAdBanner banner = (FiveAdBanner) owner;
                loadedAd = new LoadedAd(
                        banner.context,
                        banner.components,
                        null,
                        banner.settings,
                        banner.tracker,
                        request,
                        banner.errors,
                        banner.container
                );

                synchronized (banner.lock) {
                    banner.loadedAd = loadedAd;
                    banner.state = AdState.LOADED;
                }

                // call event success
                for (AdListener2 listener : banner.container.listeners.snapshot()) {
                    listener.onLoaded();
                }

                break;
            case 2:

                // Interstitial success is handled separately because it can still become a load
                // error when the request carries no usable size.
                handleAdSelected(
                        request
                );
                break;
            default:

                FiveAdVideoReward reward = (FiveAdVideoReward) owner;
                loadedAd = new LoadedAd(
                        reward.context,
                        reward.components,
                        null,
                        reward.settings,
                        reward.tracker,
                        request,
                        reward.errors,
                        reward.container
                );

                synchronized (reward.lock) {
                    reward.loadedAd = loadedAd;
                    reward.state = AdState.LOADED;
                }

                // call event success
                for (AdListener2 listener : reward.container.listeners.snapshot()) {
                    listener.onLoaded();
                }
        }
    }

    /**
     * Completes an interstitial load only when request.params.dimensions is non-null with nonzero
     * width and height; otherwise it turns the reported success into a load error.
     */
    private void handleAdSelected(
            AdRequest2 request
    ) {
        AdDimensions size = request.params.dimensions;

        // Both sides must be nonzero: a zero width would make the double ratio below infinite, and
        // a zero height would make it 0.
        if (size != null && size.width != 0 && size.height != 0) {

            FiveAdInterstitial interstitial = (FiveAdInterstitial) owner;

            LoadedAd loadedAd = new LoadedAd(
                    interstitial.context,
                    interstitial.components,
                    interstitial.layout,
                    interstitial.settings,
                    interstitial.tracker,
                    request,
                    interstitial.errors,
                    interstitial.container
            );

            synchronized (interstitial.lock) {
                interstitial.loadedAd = loadedAd;
                interstitial.state = AdState.LOADED;
            }

            // The ratio is height over width in double arithmetic; for 320 wide and 480 high it is
            // 480.0 / 320.0 = 1.5, where int division would give 1. It is set after the state
            // becomes LOADED and before listeners are told.
            interstitial.config
                    .setConfigHeightToWidthRatio((double) size.height / (double) size.width);

            // call event success
            for (AdListener2 listener : interstitial.container.listeners.snapshot()) {
                listener.onLoaded();
            }
        } else {

            // a missing or empty size cannot give the height to width ratio
            FiveAdInterstitial interstitial;
            // State becomes ERROR before any notification, and loadedAd is left as it was.
            synchronized ((interstitial = (FiveAdInterstitial) owner).lock) {
                interstitial.state = AdState.ERROR;
            }

            // result may be null. If it is set, the failure goes to its notifyLoadError with the
            // fixed number 2 and a new AdResult carrying 17 and the ratio-unavailable error code.
            // If it is absent, the failure goes to errors.report instead.
            AdResult result = (interstitial).result;
            if (result != null) {
                result.notifyLoadError(
                        interstitial.slotType,
                        2,
                        new AdResult(
                                17,
                                AdErrorCode.FIVE_AD_NATIVE_CONFIG_HEIGHT_TO_WIDTH_RATIO_UNAVAILABLE,
                                null,
                                null,
                                null
                        )
                );
            } else {
                interstitial.errors.report(
                        new SourcePair("notifyLoadError failed @ FiveAdInterstitial.onAdSuccessfullySelected", 4)
                );
            }
        }
    }

    /**
     * ad selection fail
     * <p>
     * selected ad was not loaded successfully
     */
    public void onLoadFailure(AdResult result) {

        // Every branch keeps the same order: set ERROR under the lock, then outside it forward the
        // caller's result to the owner's AdResult with a fixed per-type number (1 native, 3
        // banner, 2 interstitial, 4 video reward). When no AdResult is set, the branch reports to
        // errors instead. loadedAd is not cleared here.
        switch (kind) {
            case 0: {

                FiveAdNative nativeAd;
                synchronized ((nativeAd = (FiveAdNative) owner).lock) {
                    nativeAd.state = AdState.ERROR;
                }

                AdResult target = nativeAd.result;
                if (target != null) {
                    target.notifyLoadError(
                            nativeAd.slotType,
                            1,
                            result
                    );
                } else {
                    nativeAd.errors.report(new SourcePair("notifyLoadError failed @ FiveAdInterstitial.onFailureToSelectAd", 4));
                }

                break;
            }
            case 1: {

                FiveAdBanner banner;
                synchronized ((banner = (FiveAdBanner) owner).lock) {
                    banner.state = AdState.ERROR;
                }

                AdResult target = banner.result;
                if (target != null) {
                    target.notifyLoadError(
                            banner.slotType,
                            3,
                            result
                    );
                } else {
                    banner.errors.report(new SourcePair("notifyLoadError failed @ FiveAdInterstitial.onFailureToSelectAd", 4));
                }

                break;
            }
            case 2: {

                FiveAdInterstitial interstitial;
                synchronized ((interstitial = (FiveAdInterstitial) owner).lock) {
                    interstitial.state = AdState.ERROR;
                }

                AdResult target = interstitial.result;
                if (target != null) {
                    target.notifyLoadError(
                            interstitial.slotType,
                            2,
                            result
                    );
                } else {
                    interstitial.errors.report(new SourcePair("notifyLoadError failed @ FiveAdInterstitial.onFailureToSelectAd", 4));
                }
                break;
            }
            default: {

                FiveAdVideoReward videoReward;
                synchronized ((videoReward = (FiveAdVideoReward) owner).lock) {
                    videoReward.state = AdState.ERROR;
                }

                AdResult target = videoReward.result;
                if (target != null) {
                    target.notifyLoadError(
                            videoReward.slotType,
                            4,
                            result
                    );
                } else {
                    videoReward.errors.report(new SourcePair("notifyLoadError failed @ FiveAdVideoReward.onFailureToSelectAd", 4));
                }
            }
        }
    }

    /**
     * ad closed
     */
    public void reset() {

        // Closing clears loadedAd and sets CLOSED together under the lock for all four kinds, and
        // no listener is notified.
        switch (kind) {
            case 0:

                synchronized (((FiveAdNative) owner).lock) {
                    ((FiveAdNative) owner).loadedAd = null;
                    ((FiveAdNative) owner).state = AdState.CLOSED;
                }

                break;
            case 1:

                synchronized (((FiveAdBanner) owner).lock) {
                    ((FiveAdBanner) owner).loadedAd = null;
                    ((FiveAdBanner) owner).state = AdState.CLOSED;
                }

                break;
            case 2:

                synchronized (((FiveAdInterstitial) owner).lock) {
                    ((FiveAdInterstitial) owner).loadedAd = null;
                    ((FiveAdInterstitial) owner).state = AdState.CLOSED;
                }

                break;
            default:

                synchronized (((FiveAdVideoReward) owner).lock) {
                    ((FiveAdVideoReward) owner).loadedAd = null;
                    ((FiveAdVideoReward) owner).state = AdState.CLOSED;
                }
        }
    }

    /**
     * Sets ERROR under the owner's lock without notifying anyone; banner and video reward also
     * drop loadedAd, while native and interstitial keep theirs.
     */
    public void markError() {

        switch (kind) {
            case 0:

                synchronized (((FiveAdNative) owner).lock) {
                    ((FiveAdNative) owner).state = AdState.ERROR;
                }

                break;
            case 1:

                synchronized (((FiveAdBanner) owner).lock) {
                    FiveAdBanner banner = (FiveAdBanner) owner;
                    banner.loadedAd = null;
                    banner.state = AdState.ERROR;
                }

                break;
            case 2:

                synchronized (((FiveAdInterstitial) owner).lock) {
                    ((FiveAdInterstitial) owner).state = AdState.ERROR;
                }

                break;
            default:

                synchronized (((FiveAdVideoReward) owner).lock) {
                    ((FiveAdVideoReward) owner).loadedAd = null;
                    ((FiveAdVideoReward) owner).state = AdState.ERROR;
                }
        }

    }
}
