/*
 * Checks that a native request is allowed for the slot, then starts the ad load off the main
 * thread. A type 2 request on a slot without native permission fails at once through the loader.
 * Any other request becomes a LoadState stamped with the current time, which goes with an error
 * callback and a BillingAdTask to a WorkRunnable on a new thread.
 */
package ad.load;

import layout.CustomLayoutCondition;

import result.AdResult;

import store.WorkRunnable;

import loading.LoadState;

import slot.SlotConfig;

import ad.fivead.AdStateHandler;

import ads.fivead.AdErrorCode;

public final class LoadAdTask implements Runnable {
    public final AdLoader loader;
    public final int requestType;
    public final AdResult adRequest;
    public final Object callback;
    public final CustomLayoutCondition listener;

    public LoadAdTask(AdLoader loader, int requestType, AdResult adRequest, AdStateHandler callback, CustomLayoutCondition listener) {
        this.loader = loader;
        this.requestType = requestType;
        this.adRequest = adRequest;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public final void run() {
        AdLoader loader = this.loader;

        // Request type 2 is the only one that needs the slot's nativeAllowed flag; other types
        // skip this check.
        if (this.requestType == 2 && !((SlotConfig) this.adRequest.extra).nativeAllowed) {
            AdResult errorResult = new AdResult(17, AdErrorCode.LOAD_AD_ERROR_NATIVE_API_IS_NOT_ALLOWED, null, null, null);
            AdStateHandler adStateHandler = (AdStateHandler) callback;
            loader.sendError(errorResult, adStateHandler);
        } else {
            LoadState state = new LoadState(
                    this.requestType,
                    this.adRequest,
                    this.listener,
                    System.currentTimeMillis()
            );
            // Kind 1 makes this callback's deliver report through the loader's sendError.
            ResultCallback errorCallback = new ResultCallback(loader, (AdStateHandler) this.callback, 1);
            BillingAdTask task = new BillingAdTask(loader, 0, state, this.callback);
            WorkRunnable workRunnable = new WorkRunnable(3, loader.eventListener, state, errorCallback, task);
            new Thread(workRunnable).start();
        }
    }
}
