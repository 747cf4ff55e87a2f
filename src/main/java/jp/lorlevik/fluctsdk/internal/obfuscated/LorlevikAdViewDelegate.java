/*
 * Runs one ad view's lifecycle: the constructor checks IDs and size, then load() screens the
 * device, child-directed targeting, browser and state, requests an advertising ID, and on success
 * builds request params and a renderer through Factory. State moves from INITIALIZED to LOADING to
 * LOADED, and destroy() ends in UNLOADED, releasing watchers and the renderer and reporting
 * onUnloaded once. Outside a service, the delegate watches its hosting activity's destruction and
 * global layout passes, destroying itself when that activity or an attached fragment's view goes
 * away. Renderer events come back through renderListener to play video, open a browser or report
 * failure.
 */
package jp.lorlevik.fluctsdk.internal.obfuscated;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.util.Locale;
import java.util.Objects;

import jp.lorlevik.fluctsdk.ChildDirectedConfigs;
import jp.lorlevik.fluctsdk.LorlevikAdRequestTargeting;
import jp.lorlevik.fluctsdk.LorlevikAdSize;
import jp.lorlevik.fluctsdk.LorlevikAdVideoActivity;
import jp.lorlevik.fluctsdk.LorlevikAdView;
import jp.lorlevik.fluctsdk.LorlevikErrorCode;
import jp.lorlevik.fluctsdk.shared.ActivityStarter;
import jp.lorlevik.fluctsdk.shared.BrowserDetector;
import jp.lorlevik.fluctsdk.shared.LogWriter;
import jp.lorlevik.fluctsdk.shared.adid.AdIdClient;
import jp.lorlevik.fluctsdk.shared.fragment.FragmentWrapper;
import jp.lorlevik.fluctsdk.shared.targeting.CustomKvStringifier;

public class LorlevikAdViewDelegate {

    private static final String LOG_PREFIX = "LorlevikAdViewDelegate";

    private final LogWriter logWriter;
    private final Factory factory;
    private final FrameLayout frameLayout;
    private final LorlevikAdRequestTargeting targeting;
    private final LorlevikAdView.Listener listener;
    private final String groupId;
    private final String unitId;
    /**
     * Passed unchanged to the renderer; through the string constructor these are the width and
     * height of the resolved ad size.
     */
    private final Integer width;
    private final Integer height;
    private final LorlevikAdView.Settings settings;
    private final AdIdClient adIdClient;
    private final AdParamsBuilder paramsBuilder;
    private final FragmentResolver fragmentResolver;
    private final BrowserDetector browserDetector;
    private final AdConfig adConfig;
    /**
     * True when the context chain reaches a Service; then no activity is watched and
     * attachFragment returns at once.
     */
    private final boolean isService;

    /**
     * Activity whose lifecycle and layout callbacks are registered; non-null exactly while those
     * registrations are in place, since destroy removes them and clears it.
     */
    private Activity rootActivity;
    /**
     * Fragment recorded by attachFragment and checked on every layout pass; package-visible, like
     * state.
     */
    FragmentWrapper<?> fragment;
    private AdViewRenderer renderer;

    /**
     * Changed only by load, onRendererLoaded and destroy, and never left once it is UNLOADED.
     */
    State state = State.INITIALIZED;

    public LorlevikAdViewDelegate(
        FrameLayout frameLayout,
        String groupId,
        String unitId,
        String adSize,
        LorlevikAdRequestTargeting targeting,
        LorlevikAdView.Listener listener,
        LorlevikAdView.Settings settings,
        LogWriter logWriter,
        AdConfig config) {
        // The size string is resolved once for each dimension; a null or unknown id throws before
        // any of the main constructor's checks run.
        this(frameLayout, groupId, unitId, toAdSize(adSize).widthInDp, toAdSize(adSize).heightInDp, targeting, listener, settings, logWriter, config);
    }

    public LorlevikAdViewDelegate(
        FrameLayout frameLayout,
        String groupId,
        String unitId,
        Integer width,
        Integer height,
        LorlevikAdRequestTargeting targeting,
        LorlevikAdView.Listener listener,
        LorlevikAdView.Settings settings,
        LogWriter logWriter,
        AdConfig config) {
        // Default wiring: fresh collaborators built from the layout, the static FACTORY, and
        // isService worked out from the layout's context.
        this(frameLayout, groupId, unitId, width, height, targeting, listener, settings, logWriter, config,
            new AdIdClient(), new AdParamsBuilder(frameLayout, logWriter), new FragmentResolver(frameLayout),
            new BrowserDetector(frameLayout.getContext()), FACTORY, isServiceContext(frameLayout.getContext()));
    }

    public LorlevikAdViewDelegate(
        FrameLayout frameLayout,
        String groupId,
        String unitId,
        Integer width,
        Integer height,
        LorlevikAdRequestTargeting targeting,
        LorlevikAdView.Listener listener,
        LorlevikAdView.Settings settings,
        LogWriter logWriter,
        AdConfig config,
        AdIdClient adIdClient,
        AdParamsBuilder paramsBuilder,
        FragmentResolver fragmentResolver,
        BrowserDetector browserDetector,
        Factory factory,
        boolean isService) {
        // Every check runs before any field is set; an empty ID fails just like a null one.
        if (groupId == null || groupId.isEmpty()) {
            throw new IllegalArgumentException("Group ID is invalid. Please set `app:groupId=\"YOUR_GROUP_ID\"` in layout file.");
        }
        if (unitId == null || unitId.isEmpty()) {
            throw new IllegalArgumentException("Unit ID is invalid. Please set `app:unitId=\"YOUR_UNIT_ID\"` in layout file.");
        }
        if (width == null || height == null) {
            throw new IllegalArgumentException("Size is invalid.");
        }

        this.frameLayout = frameLayout;
        this.groupId = groupId;
        this.unitId = unitId;
        this.width = width;
        this.height = height;
        this.targeting = targeting;
        this.listener = listener;
        this.settings = settings;
        this.adIdClient = adIdClient;
        this.factory = factory;
        this.logWriter = logWriter;
        this.adConfig = config;
        this.fragmentResolver = fragmentResolver;
        this.paramsBuilder = paramsBuilder;
        this.isService = isService;
        this.browserDetector = browserDetector;
        // Non-strict first attempt: if the view has no activity yet, nothing is registered, and
        // attachFragment later retries strictly.
        if (!isService) {
            watchActivity(false);
        }
    }

    /**
     * Unwraps ContextWrapper layers recursively until a Service or a plain context is found. The
     * Service test must come first because Service is itself a ContextWrapper; an Activity unwraps
     * to its base context and yields false.
     */
    private static boolean isServiceContext(Context context) {
        if (context instanceof Service) {
            return true;
        }
        if (context instanceof ContextWrapper) {
            return isServiceContext(((ContextWrapper) context).getBaseContext());
        }
        return false;
    }

    /**
     * Fires on every global layout of the activity's content view, so a fragment losing its view
     * is noticed without any fragment callback.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener =
        new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onFragmentViewDestroyed();
            }
        };

    /**
     * Only destruction matters here. Because it is registered on the Application, it hears about
     * every activity, and onActivityDestroyed filters out the unrelated ones.
     */
    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks =
        new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                LorlevikAdViewDelegate.this.onActivityDestroyed(activity);
            }
        };

    /**
     * Package-visible bridge from the renderer into this delegate; load errors and WebView loss
     * all go to notifyFailedToLoad, which destroys before notifying.
     */
    final AdViewRenderer.AdViewRendererListener renderListener = new AdViewRenderer.AdViewRendererListener() {

        @Override
        public void onLoaded() {
            onRendererLoaded();
        }

        @Override
        public void onVideoPlayRequested(String url) {
            factory.startVideo(frameLayout.getContext(), url);
        }

        @Override
        public void onBrowserOpenRequested(Uri uri) {
            // FLAG_ACTIVITY_NEW_TASK allows the start from a context that is not an activity;
            // onLeftApplication is reported only after a successful launch, and a failed prepare
            // is only logged.
            ActivityStarter.Result result = factory.createStarter(frameLayout.getContext(), uri)
                .prepare(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (result instanceof ActivityStarter.Succeeded) {
                ((ActivityStarter.Succeeded) result).launch();
                notifyLeftApplication();
            } else if (result instanceof ActivityStarter.Failed) {
                logWriter.warn(LOG_PREFIX, "Browser opening failed");
            } else {
                // The result must be one of the two kinds above; any other kind throws.
                throw new IllegalStateException("Anomaly state detected");
            }
        }

        @Override
        public void onWebViewReleased(boolean isCrashed) {
            // A crash and any other WebView release both fail the ad, but with different error
            // codes.
            LorlevikErrorCode errorCode = isCrashed
                ? LorlevikErrorCode.WEBVIEW_CRASHED
                : LorlevikErrorCode.UNEXPECTED_WEBVIEW_RELEASE;
            notifyFailedToLoad(errorCode);
        }

        @Override
        public void onReleaseRequested() {
            // A release asked for by the renderer takes the same path as a caller's destroy().
            onDestroyRequested();
        }

        @Override
        public void onFailedToLoad(LorlevikErrorCode errorCode) {
            notifyFailedToLoad(errorCode);
        }
    };

    final AdIdClient.Callback adIdCallback = new AdIdClient.Callback() {
        @Override
        public void onResult(AdIdClient.Result result) {
            onAdIdResult(result);
        }
    };

    /**
     * Called for every activity's destruction in the application. It destroys when an activity had
     * been watched but the view now resolves to none, or when the destroyed activity is the one
     * the view currently resolves to; other activities are ignored.
     */
    public void onActivityDestroyed(Activity activity) {
        Activity currentActivity = factory.findActivity(frameLayout);
        if (rootActivity != null && currentActivity == null) {
            logWriter.debug(LOG_PREFIX, "Destroy LorlevikAdView. Cannot resolve the root activity.");
            destroy();
        } else if (currentActivity == activity) {
            logWriter.debug(LOG_PREFIX, "Destroy LorlevikAdView. Activity destroy event detected.");
            destroy();
        }
    }

    private void onDestroyRequested() {
        destroy();
    }

    /**
     * Strict watch: throws IllegalStateException when no activity is held yet and none can be
     * found. A resolved fragment replaces the stored one only if it differs; a null result keeps
     * the previous one.
     */
    public void attachFragment() {
        if (isService) {
            return;
        }

        watchActivity(true);

        FragmentWrapper f = fragmentResolver.resolve();
        if (f != null && !Objects.equals(fragment, f)) {
            logWriter.debug(LOG_PREFIX, "Attached to new fragemnt.");
            fragment = f;
        }
    }

    /**
     * Runs on each layout pass; destroys only when a fragment was attached and its view is now
     * null, so with no fragment it never fires.
     */
    public void onFragmentViewDestroyed() {
        if (fragment != null && fragment.getView() == null) {
            logWriter.debug(LOG_PREFIX, "Destroy LorlevikAdView. Fragment's view destroyed event detected.");
            destroy();
        }
    }

    /**
     * A failure reports ADVERTISING_ID_UNAVAILABLE in any state; if the delegate is already
     * unloaded, destroy does nothing but the listener still hears onFailedToLoad. Any other result
     * is treated as success: it is dropped after destroy, passed on in LOADING, and throws
     * IllegalStateException in INITIALIZED or LOADED.
     */
    public void onAdIdResult(AdIdClient.Result result) {
        if (result instanceof AdIdClient.Failed) {
            notifyFailedToLoad(LorlevikErrorCode.ADVERTISING_ID_UNAVAILABLE);
            return;
        }
        AdIdClient.Succeed s = (AdIdClient.Succeed) result;
        State now = state;

        if (now == State.UNLOADED) {
            logWriter.debug(LOG_PREFIX, "Discard adid. Caller instance has already destroyed.");
            return;
        }

        if (now != State.LOADING) {
            throw new IllegalStateException("Anomaly pattern detected!");
        }

        onAdIdSucceed(s);
    }

    /**
     * Public, so it rechecks the state itself; on a bad state it destroys first, giving the
     * listener onUnloaded, then throws.
     */
    public void onAdIdSucceed(AdIdClient.Succeed s) {
        if (state != State.LOADING) {
            destroy();
            throw new IllegalStateException("Anomaly pattern detected!");
        }

        // customKv stays null without targeting, while the params builder still receives the
        // possibly null targeting.
        AdRequest2 params = paramsBuilder.createDlvParams(s.adId, s.isLmt, targeting);
        String customKv = null;
        if (targeting != null) {
            customKv = new CustomKvStringifier(targeting).stringify();
        }

        // Each call stores a new renderer in the field; state stays LOADING until the renderer
        // reports onLoaded.
        renderer = factory.createRenderer(
            frameLayout,
            params,
            groupId,
            unitId,
            width,
            height,
            customKv,
            renderListener,
            logWriter,
            adConfig,
            settings);
        renderer.load();
    }

    /**
     * The first load event moves LOADING to LOADED and notifies; later ones while LOADED are
     * auto-refreshes and stay silent. In any other state, including UNLOADED, it destroys and
     * throws.
     */
    private void onRendererLoaded() {
        if (state == State.LOADED) {
            logWriter.debug(LOG_PREFIX, "Auto-refresh detected.");
            return;
        }

        if (state != State.LOADING) {
            destroy();
            throw new IllegalStateException("Anomaly pattern detected!");
        }

        state = State.LOADED;
        notifyLoaded();
    }

    public boolean isLoaded() {
        return state == State.LOADED;
    }

    public boolean isLoading() {
        return state == State.LOADING;
    }

    public boolean isUnloaded() {
        return state == State.UNLOADED;
    }

    /**
     * Precondition: a renderer exists, which holds only from onAdIdSucceed until destroy; before
     * or after that, renderer is null.
     */
    public void resume() {
        renderer.resume();
    }

    /**
     * Checks run in this order: device model, child-directed targeting, installed browser, then
     * state. Each failure destroys and reports a code, so the delegate ends UNLOADED. Only
     * INITIALIZED may load, so a second call while loading also destroys the first load and
     * reports UNSUPPORTED_OPERATION.
     */
    public void load() {
        if (UnsupportedDeviceChecker.isAmazonDevice() || UnsupportedDeviceChecker.isOppoCphDevice()) {
            notifyFailedToLoad(LorlevikErrorCode.UNSUPPORTED_DEVICE);
            return;
        }

        if (targeting != null && ChildDirectedConfigs.isChildForCOPPAOrGDPR(targeting.getChildDirectedConfigs())) {
            notifyFailedToLoad(LorlevikErrorCode.NO_ADS_FOR_CHILD_USERS);
            return;
        }

        if (!browserDetector.isBrowserInstalled()) {
            notifyFailedToLoad(LorlevikErrorCode.BROWSER_NOT_FOUND);
            return;
        }

        if (!State.isInitialized(state)) {
            notifyFailedToLoad(LorlevikErrorCode.UNSUPPORTED_OPERATION);
            return;
        }

        // State is set before the asynchronous request so the callback passes its LOADING check.
        state = State.LOADING;
        adIdClient.load(frameLayout.getContext(), targeting, adIdCallback);
    }

    /**
     * Unload ads.
     */
    public void destroy() {
        // Repeat calls return here without a second onUnloaded.
        if (state == State.UNLOADED) {
            return;
        }
        try {
            // Set first so callbacks fired during teardown see UNLOADED; the finally block still
            // reports onUnloaded if unregistering or renderer teardown throws.
            state = State.UNLOADED;

            if (rootActivity != null) {
                factory.unregisterLifecycle(rootActivity, lifecycleCallbacks);
                factory.removeLayoutListener(rootActivity, layoutListener);
                logWriter.debug(LOG_PREFIX, "Unwatch activity lifecycle.");
                rootActivity = null;
            }
            fragment = null;

            if (renderer != null) {
                renderer.destroy();
                renderer = null;
            }
        } finally {
            notifyUnloaded();
        }
    }

    /**
     * Destroys before notifying, so a live delegate's listener hears onUnloaded and then
     * onFailedToLoad. Every notify method skips a null listener.
     */
    private void notifyFailedToLoad(LorlevikErrorCode errorcode) {
        logWriter.debug(LOG_PREFIX, "onFailedToLoad: " + errorcode.getCode());
        destroy();
        if (listener != null) {
            listener.onFailedToLoad(errorcode);
        }
    }

    private void notifyLoaded() {
        logWriter.debug(LOG_PREFIX, "onLoaded");
        if (listener != null) {
            listener.onLoaded();
        }
    }

    private void notifyUnloaded() {
        logWriter.debug(LOG_PREFIX, "onUnloaded");
        if (listener != null) {
            listener.onUnloaded();
        }
    }

    private void notifyLeftApplication() {
        logWriter.debug(LOG_PREFIX, "onLeftApplication");
        if (listener != null) {
            listener.onLeftApplication();
        }
    }

    /**
     * Acts only while no activity is held, so callbacks are registered at most once per held
     * activity. With strict false, a missing activity just leaves rootActivity null for a later
     * try.
     */
    private void watchActivity(boolean strict) {
        if (rootActivity == null) {
            rootActivity = factory.findActivity(frameLayout);

            if (rootActivity != null) {
                factory.registerLifecycle(rootActivity, lifecycleCallbacks);
                factory.addLayoutListener(rootActivity, layoutListener);
            } else if (strict) {
                // LorlevikAdView が実際に使用されていて、なおかつ ROOT Activity が取得できない事があってはならない
                throw new IllegalStateException("Activity not found.");
            }
        }
    }

    /**
     * Collects every platform call the delegate makes: activity lookup, callback registration,
     * renderer creation and activity starts. The full constructor can therefore take another
     * implementation.
     */
    public interface Factory {
        void unregisterLifecycle(Activity activity, Application.ActivityLifecycleCallbacks cb);

        Activity findActivity(View v);

        AdViewRenderer createRenderer(
            FrameLayout frameLayout,
            AdRequest2 params,
            String groupId,
            String unitId,
            Integer width,
            Integer height,
            String customKv,
            AdViewRenderer.AdViewRendererListener listener,
            LogWriter logWriter,
            AdConfig config,
            LorlevikAdView.Settings settings);

        void registerLifecycle(Activity activity, Application.ActivityLifecycleCallbacks cb);

        void addLayoutListener(Activity activity, ViewTreeObserver.OnGlobalLayoutListener cb);

        void removeLayoutListener(Activity activity, ViewTreeObserver.OnGlobalLayoutListener cb);

        void startVideo(Context context, String url);

        ActivityStarter createStarter(Context context, Uri uri);
    }

    /**
     * Default Factory: lifecycle callbacks go on the activity's Application, layout listeners go
     * on the observer of its android.R.id.content view, and each renderer gets a new Handler tied
     * to the calling thread's Looper.
     */
    private static final Factory FACTORY = new Factory() {
        @Override
        public void unregisterLifecycle(Activity activity, Application.ActivityLifecycleCallbacks cb) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(cb);
        }

        @Override
        public Activity findActivity(View v) {
            return ActivityResolver.findActivity(v);
        }

        @Override
        public void registerLifecycle(Activity activity, Application.ActivityLifecycleCallbacks cb) {
            activity.getApplication().registerActivityLifecycleCallbacks(cb);
        }

        @Override
        public void addLayoutListener(Activity activity, ViewTreeObserver.OnGlobalLayoutListener cb) {
            activity.findViewById(android.R.id.content).getViewTreeObserver().addOnGlobalLayoutListener(cb);
        }

        @Override
        public void removeLayoutListener(Activity activity, ViewTreeObserver.OnGlobalLayoutListener cb) {
            activity.findViewById(android.R.id.content).getViewTreeObserver().removeOnGlobalLayoutListener(cb);
        }

        @Override
        public AdViewRenderer createRenderer(FrameLayout frameLayout, AdRequest2 params, String groupId, String unitId, Integer width, Integer height, String customKv, AdViewRenderer.AdViewRendererListener listener, LogWriter logWriter, AdConfig config, LorlevikAdView.Settings settings) {
            return new AdViewRenderer(
                frameLayout,
                params,
                groupId,
                unitId,
                width,
                height,
                customKv,
                listener,
                logWriter,
                config,
                new Handler(),
                settings);
        }

        @Override
        public void startVideo(Context context, String url) {
            context.startActivity(LorlevikAdVideoActivity.newIntent(context, url));
        }

        @Override
        public ActivityStarter createStarter(Context context, Uri uri) {
            return new ActivityStarter(context, uri);
        }
    };

    /**
     * INITIALIZED, LOADING, LOADED, then UNLOADED, which is terminal: load needs INITIALIZED and
     * no code moves out of UNLOADED.
     */
    public enum State {
        INITIALIZED,
        LOADING,
        LOADED,
        UNLOADED;

        public static boolean isInitialized(State s) {
            return s == INITIALIZED;
        }
    }

    /**
     * Arguments are used unconverted as layout sizes, so they are taken as pixels, with the view
     * centered in its parent.
     */
    public static FrameLayout.LayoutParams createLayoutParams(int widthInDp, int heightInDp) {
        return new FrameLayout.LayoutParams(widthInDp, heightInDp, Gravity.CENTER);
    }

    /**
     * Null and unknown ids both throw IllegalArgumentException with different messages; fromId
     * returning null marks an id as unknown.
     */
    public static LorlevikAdSize toAdSize(String adSize) {
        if (adSize == null) {
            throw new IllegalArgumentException("AdSize is invalid. Please set `app:adSize=\"YOUR_AD_SIZE\"` in layout file.");
        }
        LorlevikAdSize s = LorlevikAdSize.fromId(adSize);
        if (s == null) {
            throw new IllegalArgumentException(String.format(Locale.ROOT, "AdSize \"%s\" is invalid. Please set valid `app:adSize` value in layout file.", adSize));
        }
        return s;
    }
}
