/*
 * Starts ad loads. collectSignal hands the slot description to the signal collector's handler,
 * which either resolves the slot at once or queues the request. A resolved slot comes back as a
 * LoadAdTask on this loader's main-thread handler. Errors from any stage go through sendError,
 * which also posts to the main thread.
 */
package ad.load;

import app.dispatch.DispatchRunnable;

import layout.CustomLayoutCondition;

import loading.CommuteSettingHost;
import loading.SignalCollector;

import store.BillingHolder;

import ads.fivead.LoadedAdHandler;
import ads.fivead.AdLoadTask;

import app.dimension.DimensionDescription;

import result.AdResult;

import ad.fivead.AdStateHandler;

import android.os.Handler;
import android.os.Looper;

public final class AdLoader {
    static {
        AdLoader.class.toString();
    }

    public final CommuteSettingHost services;
    public final BillingHolder adCache;
    public final LoadedAdHandler eventListener;
    public final AdLoadTask clock;
    public final SignalCollector signalProvider;
    /**
     * Bound to the main looper in the constructor, so every error and LoadAdTask posted here runs
     * on the main thread.
     */
    public final Handler handler;

    public AdLoader(CommuteSettingHost setting, BillingHolder billingHolder, LoadedAdHandler loadedAdHandler, AdLoadTask adLoadTask, SignalCollector collector) {
        this.services = setting;
        this.adCache = billingHolder;
        this.eventListener = loadedAdHandler;
        this.clock = adLoadTask;
        this.signalProvider = collector;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public final void collectSignal(DimensionDescription dimensionDescription, int requestType, CustomLayoutCondition conditionListener, AdStateHandler callback) {
        // The four values ride in an AnalyticsDispatch, and DispatchTask kind 1 reads them back as
        // loader, request type, condition listener and callback.
        AnalyticsDispatch analytics = new AnalyticsDispatch(this, requestType, conditionListener, callback);
        ResultCallback successCallback = new ResultCallback(this, callback, 0);
        SignalCollector collector = this.signalProvider;
        collector.handler.post(new DispatchTask(1, collector, dimensionDescription, analytics, successCallback));
    }

    public final void sendError(AdResult adResult, AdStateHandler callback) {
        this.handler.post(new DispatchRunnable(this, adResult, callback));
    }
}
