/*
 * Runs one of several jobs chosen by kind, reading owner, value and the two params as that job's
 * arguments. Kind 0 picks the first winning ad that can be loaded, reserves it in the ad cache,
 * chooses a player and gathers its resources, then reports success or an error through
 * ResultCallback and the loader's main handler. Kind 1 resolves a slot from the collector's ad
 * response, or queues a pending request, and then posts a LoadAdTask. Kinds 2 to 4 forward to
 * library helpers, and any other kind handles an information icon tap.
 */
package ad.load;

import app.dispatch.ResultRunnable;
import app.dispatch.TaggedCallback;

import layout.CustomLayoutCondition;

import adview.FluctAdViewDelegate;

import app.dimension.WeakList;
import app.dimension.DimensionDescription;
import app.dimension.InformationIconContent;
import app.dimension.TaskRunnable;

import resource.AirportSwapAction;
import resource.ResourceSet;

import dialog.LoggerHolder;

import result.AdResult;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Patterns;
import android.widget.FrameLayout;

import com.five_corp.ad.AdActivity;
import com.five_corp.ad.AdReportDialogActivity;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;

import app.image2.ErrorWebViewClient;
import app.image2.SafeWebView;

import app.compose.theme.CommuteScreensKt;

import app.bookmark.ConfigHolder;

import app.binding.AdStateStore;

import app.download.CacheDownloadManager;
import app.download.EnqueueDownloadTask;

import app.threads.LooperPool;

import app.media.AppSupport;

import ui.ime.ErrorCallback;

import app.status.InitResult;

import slot.AdResponseHolder;
import slot.SlotConfig;

import playback.Parser;

import creative.AdItem;
import creative.ResourceKey;
import creative.SupportedFormat;

import format.FormatConfig;

import auction.WinAd;

import loading.CachedAd;
import loading.CommuteSettingHost;
import loading.AdLoadRequest;
import loading.CreativeTypeSwitchMap;
import loading.LoadState;
import loading.PendingSignalRequest;
import loading.ResourceLoadCallback;
import loading.SignalCollector;

import player.PlayerType;

import timing.TimePoint;

import timeout.LoadTimeout;

import config.TimeoutConfig;


import monitor.LoadMonitor;

import fullscreen.FullscreenController;

import ad.fivead.AdRequest2;
import ad.fivead.AdStateHandler;

import ads.fivead.AdConstants;
import ads.fivead.AdErrorCode;
import ads.fivead.AdEventTracker;
import ads.fivead.AdPlaybackEventRunnable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DispatchTask implements Runnable {
    /**
     * Selects the job in run; any value outside 0 to 4 falls to the information icon branch.
     */
    public final int kind;
    public final Object owner;
    public final Object value;
    public final Object param1;
    public final Object param2;

    public DispatchTask(int kind, Object owner, Object value, Object param1, Object param2) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
        this.param1 = param1;
        this.param2 = param2;
    }


    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Picks the first loadable winning ad and starts loading it.
                AdLoader loader = (AdLoader) this.owner;
                // The list is walked in order, and the first ad that passes every check ends the
                // loop with a return, so later ads are never tried.
                List<WinAd> winAdList = (ArrayList<WinAd>) this.value;
                LoadState adRequest = (LoadState) this.param1;
                Object callback = this.param2;

                // Holds the error of the last skipped ad. It stays null only when the list is
                // empty, because every path through the loop body either returns or sets it.
                // Example: with two ads where the first is already loading and the second is not
                // loadable, the not-loadable error is sent.
                AdResult finalError = null;

                for (WinAd ad : winAdList) {
                    AdItem item = ad.adItem;
                    String dimensionSymbol = ((DimensionDescription) ((AdResult) adRequest.adResult).subject).slotId;
                    int requestType = adRequest.requestType;

                    boolean loadable;
                    int errorCode = AdConstants.NO_ERROR;
                    boolean creativeKeyMatched = false;
                    // An ad passes this check when at least one format config shares a formatId
                    // with at least one supported format; the second break leaves the outer loop
                    // once a match is found.
                    for (FormatConfig creative : item.formatConfigs) {
                        for (SupportedFormat key : item.supportedFormats) {
                            if (key.formatId == creative.formatId) {
                                creativeKeyMatched = true;
                                break;
                            }
                        }
                        if (creativeKeyMatched) {
                            break;
                        }
                    }

                    // Besides a format match, the ad needs a config for this slot, and which part
                    // of that config must exist depends on the request type's category.
                    if (!creativeKeyMatched || AdItem.configFor(item, dimensionSymbol) == null) {
                        loadable = false;
                    }
                    else {
                        // Categories 0 and 1 need the standard config, 2 and 3 need the extended
                        // config, and any other value makes the ad unloadable.
                        switch (x.k_2.c(requestType)) {
                            case 0:
                            case 1:
                                loadable = AdItem.configFor(item, dimensionSymbol).standardConfig != null;
                                break;
                            case 2:
                            case 3:
                                loadable = AdItem.configFor(item, dimensionSymbol).extendedConfig != null;
                                break;
                            default:
                                loadable = false;
                        }
                    }

                    InitResult result;
                    // An unloadable ad only records its error here; control drops to the end of
                    // the loop body, which copies it into finalError and moves on to the next ad.
                    if (!loadable) {
                        AdResult error = new AdResult(17, AdErrorCode.AD_CHECK_ERROR_LAST_FRESH_WIN_AD_NOT_LOADABLE, null, null, null);
                        result = new InitResult(error, 5, null, false);
                    } else {
                        AdItem adToLoad = ad.adItem;

                        CachedAd cachedAd = null;
                        // Holding the cache lock makes the check for an active entry with the same
                        // adId and the insertion of a new entry one step, so two loads of the same
                        // ad cannot both reserve it.
                        synchronized (loader.adCache) {
                            WeakList cachedAdList = (WeakList) loader.adCache.cachedAds;
                            ArrayList<CachedAd> existingList = new ArrayList<>();
                            // New entries are stored as weak references, and collectInto gathers
                            // the list's entries into a plain list for this scan.
                            cachedAdList.collectInto(existingList);
                            boolean hasSample = false;
                            for (CachedAd cache : existingList) {
                                boolean hasValue;
                                synchronized (cache) {
                                    hasValue = cache.active;
                                }

                                // Only active entries count as duplicates; an inactive entry with
                                // the same adId does not block a new reservation.
                                if (hasValue && cache.adItem.adId.equals(adToLoad.adId)) {
                                    hasSample = true;
                                    break;
                                }
                            }

                            if (!hasSample) {
                                cachedAdList = (WeakList) loader.adCache.cachedAds;
                                cachedAd = new CachedAd(adToLoad);
                                cachedAdList.references.add(new WeakReference<>(cachedAd));
                            }
                        }

                        // A null cachedAd means an active entry for this adId already exists, so
                        // the ad is skipped with the max-load error and the loop tries the next
                        // one.
                        if (cachedAd == null) {
                            finalError = new AdResult(17, AdErrorCode.AD_CHECK_ERROR_LAST_CACHED_WIN_AD_EXCEED_NUM_MAX_LOAD, null, null, null);

                            continue;
                        }

                        CommuteSettingHost services = loader.services;
                        AdResult adTokenLoadResult = (AdResult) adRequest.adResult;
                        int requestType2 = adRequest.requestType;
                        AdStateHandler adStateHandler = (AdStateHandler) callback;
                        ResultCallback successCallback2 = new ResultCallback(loader, adStateHandler, 0);
                        adStateHandler = (AdStateHandler) callback;
                        // Kind 2 makes deliver take the default branch, posting the error to the
                        // main thread as a ResultRunnable tagged 2.
                        ResultCallback errorCallback2 = new ResultCallback(loader, adStateHandler, 2);
                        String dimensionSymbol2 = ((DimensionDescription) adTokenLoadResult.subject).slotId;
                        FormatConfig creative;
                        AdItem item2 = cachedAd.adItem;
                        creative = AdItem.configFor(item2, dimensionSymbol2);

                        // A missing config returns at once with the error and does not try the
                        // remaining ads.
                        if (creative == null) {
                            AdErrorCode adErrorCode = AdErrorCode.LOAD_AD_ERROR_FAIL_TO_GET_CONFIG_FROM_AD_TOKEN;
                            AdResult error = new AdResult(17, adErrorCode, null, null, null);
                            errorCallback2.deliver(error);

                            return;
                        }

                        // A switch-map value of 1 needs no movie player. A value of 2 picks a
                        // player from cacheMode and playerVersion: cacheMode 2 with version 1
                        // gives the legacy partial cache player, and any other version gives an
                        // error. cacheMode 1 gives the legacy or the newer full cache player, and
                        // any other cacheMode streams. Example: cacheMode 1 with playerVersion 2
                        // yields FULL_CACHE_PLAYER.
                        switch (CreativeTypeSwitchMap.$SwitchMap$ad$fivead$CreativeType[item2.creativeType.ordinal()]) {
                            case 1:
                                result = new InitResult(null, 5, PlayerType.NOT_MOVIE, true);
                                break;
                            case 2:
                                int cacheMode = item2.cacheMode;
                                if (cacheMode == 2) {
                                    if (item2.playerVersion == 1) {
                                        result = new InitResult((AdResult) null, 5, PlayerType.LEGACY_PARTIAL_CACHE_PLAYER, true);
                                    } else {
                                        result = new InitResult(new AdResult(17, AdErrorCode.FIVE_EXO_PLAYER_ERROR_PARTIAL_CACHE_PLAYER_NOT_IMPLEMENTED, null, null, null), 5, (PlayerType) null, false);
                                    }
                                } else if (cacheMode == 1) {
                                    if (item2.playerVersion == 1) {
                                        result = new InitResult(null, 5, PlayerType.LEGACY_FULL_CACHE_PLAYER, true);
                                    } else {
                                        result = new InitResult(null, 5, PlayerType.FULL_CACHE_PLAYER, true);
                                    }
                                } else {
                                    result = new InitResult(null, 5, PlayerType.STREAMING_PLAYER, true);
                                }
                                break;
                            default:
                                // Any other creative type fails, with the type's value put into
                                // the error message.
                                AdErrorCode adErrorCode = AdErrorCode.LOAD_AD_ERROR_UNEXPECTED_CREATIVE_TYPE;
                                String b2 = "CreativeType: " + item2.creativeType.value;
                                AdResult error = new AdResult(17, adErrorCode, b2, null, null);
                                result = new InitResult(error, 5, null, false);
                                break;
                        }

                        if (!result.success) {
                            // Every failed selection carries an error built above, and it is
                            // delivered through the error callback.
                            errorCallback2.deliver((AdResult) result.error);
                            return;
                        }

                        PlayerType playerType = (PlayerType) result.value;
                        // Each load takes a looper from the pool; if none is available, the load
                        // ends with an error.
                        Looper looper = ((LooperPool) services.looperPool).nextLooper();
                        if (looper == null) {
                            AdErrorCode adErrorCode = AdErrorCode.PARTIAL_CACHE_MOVIE_PLAYER_ERROR_CREATE_FAILED_LOOPER_UNAVAILABLE;
                            AdResult error = new AdResult(17, adErrorCode, null, null, null);
                            errorCallback2.deliver(error);
                            return;
                        }

                        ErrorCallback errorCallback = (ErrorCallback) services.resourceRegistry;
                        HashMap configResourceMap;
                        ResourceSet resourceCache;
                        // Both locks are held while the map is built, so all of the ad's resource
                        // keys are read from the store in one pass. The resulting ResourceSet is
                        // then registered by weak reference in the registry's list of resource
                        // sets.
                        synchronized (errorCallback) {
                            ConfigHolder slotInfoCacheManager = (ConfigHolder) errorCallback.resourceStore;
                            synchronized (slotInfoCacheManager.lock) {
                                configResourceMap = new HashMap<>();
                                for (ResourceKey request : cachedAd.adItem.resourceKeys) {
                                    configResourceMap.put(request, slotInfoCacheManager.resourceFor(request));
                                }
                            }

                            resourceCache = new ResourceSet(configResourceMap);
                            WeakList cacheList = (WeakList) errorCallback.resourceSets;
                            cacheList.references.add(new WeakReference<>(resourceCache));
                        }

                        AdLoadRequest adCollectSignalRequest = new AdLoadRequest(cachedAd, adTokenLoadResult, creative, requestType2, resourceCache, playerType, looper);
                        CacheDownloadManager cacheDownloadManager = (CacheDownloadManager) services.cacheDownloadManager;
                        // The same request is posted to the download manager and to the load
                        // monitor before any success is reported.
                        cacheDownloadManager.handler.post(new EnqueueDownloadTask(cacheDownloadManager, adCollectSignalRequest, 0));
                        LoadMonitor loadMonitor = (LoadMonitor) services.loadMonitor;
                        loadMonitor.handler.post(new TaskRunnable(loadMonitor, 16, adCollectSignalRequest, false));

                        // Streaming, partial cache and non-movie players report success at once,
                        // by posting a ResultRunnable tagged 1 with the request on the loader's
                        // main handler.
                        if (playerType != PlayerType.FULL_CACHE_PLAYER && playerType != PlayerType.LEGACY_FULL_CACHE_PLAYER) {
                            Handler handler = successCallback2.loader.handler;
                            handler.post(new ResultRunnable(1, successCallback2.callback, adCollectSignalRequest));

                            return;
                        }

                        // Full cache players report success only after the resources are loaded or the timeout fires.
                        AdStateStore adStateStore = item2.adStateStore;
                        // The timeout comes from the ad's state store config when both exist;
                        // otherwise it defaults to 10,000 ms.
                        long timeoutMillis;
                        if (adStateStore == null) {
                            timeoutMillis = 10_000;
                        } else {
                            TimeoutConfig timeoutConfig = (TimeoutConfig) adStateStore.config;
                            if (timeoutConfig == null) {
                                timeoutMillis = 10_000;
                            } else {
                                timeoutMillis = timeoutConfig.timeoutMs;
                            }
                        }

                        AppSupport appSupport = (AppSupport) services.appSupport;
                        TaggedCallback taggedCallback = new TaggedCallback(errorCallback2, 3);
                        LoadTimeout timer = new LoadTimeout(appSupport, timeoutMillis, taggedCallback);
                        // The timer posts its delayed task before the main resource starts
                        // loading, so the timeout covers the whole load.
                        timer.handler.postDelayed(new app.runnable.TaskRunnable(timer, 15), timer.timeoutMs);
                        AirportSwapAction airportSwapAction = (AirportSwapAction) ((Map) configResourceMap).get(item2.mainResourceKey);
                        // The main resource must be among the resources gathered above;
                        // requireNonNull throws a NullPointerException if the lookup by
                        // mainResourceKey returns null.
                        Objects.requireNonNull(airportSwapAction);
                        airportSwapAction.load(new ResourceLoadCallback(timer, successCallback2, adCollectSignalRequest, errorCallback2));

                        return;
                    }

                    // Reached only for an unloadable ad, whose error becomes the one reported if
                    // no later ad loads.
                    finalError = (AdResult) result.error;
                }

                // After the loop, a non-null error means every ad was skipped, and the last reason
                // is sent; a null one means the list was empty.
                if (finalError != null) {
                    AdStateHandler adStateHandler = (AdStateHandler) callback;
                    loader.sendError(finalError, adStateHandler);
                } else {
                    AdResult error = new AdResult(17, AdErrorCode.AD_CHECK_ERROR_WIN_AD_LIST_EMPTY, null, null, null);
                    AdStateHandler adStateHandler = (AdStateHandler) callback;
                    loader.sendError(error, adStateHandler);
                }
                return;
            }
            case 1: {
                // Resolves the slot of the request, or queues it until the signal is collected.
                SignalCollector resourceCache = (SignalCollector) owner;
                AdResult signalResult = null;

                // The time is taken before the lookup and stored in the resolved result.
                TimePoint currentTime = resourceCache.timeSource.now();

                // A slot resolves only when an ad response is present and one of its slots has the
                // same slotId as the requested description.
                if (resourceCache.adResponse != null) {
                    for (SlotConfig slot : resourceCache.adResponse.slots) {
                        if (slot.slotId.equals(((DimensionDescription) value).slotId)) {
                            AdResponseHolder adResponse = resourceCache.adResponse;
                            signalResult = new AdResult(4, (DimensionDescription) value, adResponse, slot, currentTime);
                            break;
                        }
                    }
                }

                AnalyticsDispatch analytics = (AnalyticsDispatch) param1;
                ResultCallback deliveryCallback = (ResultCallback) param2;

                if (signalResult == null) {
                    // The collect timeout is scheduled only when the queue goes from empty to one
                    // request, so a burst of requests shares one delayed task.
                    if (resourceCache.pendingRequests.isEmpty()) {
                        resourceCache.handler.postDelayed(new app.runnable.TaskRunnable(resourceCache, 3), resourceCache.collectTimeoutMs);
                    }

                    ArrayList collectSignalTaskList = resourceCache.pendingRequests;
                    long systemTime = System.currentTimeMillis();
                    // Each queued request carries its own deadline, ten seconds of wall-clock time
                    // after queueing, together with the values needed to finish it later.
                    PendingSignalRequest request = new PendingSignalRequest((DimensionDescription) value, systemTime + 10000L, analytics, deliveryCallback);
                    collectSignalTaskList.add(request);
                } else if (!((SlotConfig) signalResult.extra).deliverable) {
                    AdErrorCode adErrorCode = AdErrorCode.LOAD_AD_ERROR_SIGNAL_COLLECT_NOT_DELIVERABLE_SLOT;
                    AdResult error = new AdResult(17, adErrorCode, null, null, null);
                    deliveryCallback.loader.sendError(error, (AdStateHandler) deliveryCallback.callback);
                } else {
                    // A deliverable slot continues on the loader's main thread. The values packed
                    // by collectSignal are unpacked as loader, request type, state handler and
                    // layout condition for a LoadAdTask.
                    AdLoader loader = (AdLoader) analytics.eventTime;
                    Handler handler = loader.handler;
                    handler.post(new LoadAdTask(loader, analytics.windowIndex, signalResult, (AdStateHandler) analytics.newPosition, (CustomLayoutCondition) analytics.oldPosition));
                }

                return;
            }
            case 2: {
                // Kinds 2 to 4 only pass the four fields, cast to library types, to the matching
                // static helper.
                MediaSourceEventListener.EventDispatcher.d((MediaSourceEventListener.EventDispatcher) owner, (MediaSourceEventListener) value, (MediaSource.MediaPeriodId) param1, (MediaLoadData) param2);

                return;
            }
            case 3: {
                UserMetadata.c((UserMetadata) owner, (String) value, (Map) param1, (List) param2);
                return;
            }
            case 4: {
                DefaultScheduler.b((DefaultScheduler) owner, (TransportContext) value, (TransportScheduleCallback) param1, (EventInternal) param2);
                return;
            }
            default: {
                // Information icon tap: opens the link and moves the icon content into the ad views.
                String webUrl = null;
                FluctAdViewDelegate lorlevikAdViewDelegate = (FluctAdViewDelegate) owner;

                AdStateStore adStateStore = (AdStateStore) lorlevikAdViewDelegate.informationIconConfig;
                // The icon config is required; a null one throws a NullPointerException with this
                // message.
                Objects.requireNonNull(adStateStore, "informationIconConfig cannot be null");
                String currentWebUrl = (String) param2;
                // Only a string matching the platform's web URL pattern is opened; for null or any
                // other text the link is skipped and the rest still runs.
                if (currentWebUrl != null && Patterns.WEB_URL.matcher(currentWebUrl).matches()) {
                    webUrl = currentWebUrl;
                }

                if (webUrl != null) {
                    s.k_2 intentBuilder = new s.k_2();
                    // The parsed URI is set as the data of the built intent, which is started from
                    // the dialog activity passed as value, together with the built bundle.
                    Uri uri = Uri.parse(webUrl);
                    s.l customTabsIntent = intentBuilder.a();
                    ((Intent) customTabsIntent.a).setData(uri);
                    x1.h_2.startActivity((AdReportDialogActivity) value, (Intent) customTabsIntent.a, (Bundle) customTabsIntent.b);
                }

                // The HTML is base64 encoded with default flags so loadData can take it with the
                // base64 encoding, and getBytes uses the platform default charset. Without HTML no
                // view is made, and custom layouts are only detached.
                String url = ((InformationIconContent) adStateStore.config).html;
                SafeWebView safeWebView;
                if (url != null) {
                    Context context = (Context) lorlevikAdViewDelegate.context;
                    safeWebView = new SafeWebView(context);
                    safeWebView.setWebViewClient(new ErrorWebViewClient(0));
                    safeWebView.loadData(Base64.encodeToString(url.getBytes(), 0), "text/html", "base64");
                    safeWebView.setHorizontalScrollBarEnabled(false);
                    safeWebView.setVerticalScrollBarEnabled(false);
                }
                else {
                    safeWebView = null;
                }

                // For each active ad, a custom layout has its root view detached and the web view
                // added, while a fullscreen ad is closed and reports its position.
                for (AdRequest2 adRequest2 : ((Parser) lorlevikAdViewDelegate.adController).adRegistry.activeAds()) {
                    if (adRequest2.customLayoutContainer != null) {
                        CommuteScreensKt.detachFromParent(adRequest2.customLayoutContainer.layout.rootView);
                        if (safeWebView != null) {
                            adRequest2.customLayoutContainer.addView(safeWebView);
                        }
                    }
                    else if (adRequest2.fullscreenController != null) {
                        // The position is read and saved before the fullscreen view is torn down,
                        // and the same value is sent in the playback event.
                        int position = adRequest2.player.getCurrentPositionMs();
                        adRequest2.savePosition(position);

                        FullscreenController fullscreenAd = adRequest2.fullscreenController;

                        // getAndSet makes the close run once: only the first caller clears the
                        // container, drops the views and finishes the activity.
                        if (!((AtomicBoolean) fullscreenAd.closed).getAndSet(true)) {
                            ((FrameLayout) fullscreenAd.container).removeAllViews();
                            fullscreenAd.adView = null;
                            fullscreenAd.overlayView = null;
                            ((AdActivity) fullscreenAd.activity).finish();
                        }

                        adRequest2.fullscreenController = null;

                        double videoDuration = adRequest2.videoDuration;
                        AdEventTracker adEventTracker = adRequest2.eventTracker;

                        Handler handler = adEventTracker.mainHandler;
                        // Posts a playback event tagged 9, with the saved position and the video
                        // duration, to the tracker's main handler.
                        AdPlaybackEventRunnable adPlaybackEventRunnable = new AdPlaybackEventRunnable(adEventTracker, position, videoDuration, 9);
                        handler.post(adPlaybackEventRunnable);
                    }
                }

                // The holder in param1 is completed last, after every ad has been handled.
                LoggerHolder loggerHolder = (LoggerHolder) this.param1;
                loggerHolder.complete();

                return;
            }
        }
    }
}
