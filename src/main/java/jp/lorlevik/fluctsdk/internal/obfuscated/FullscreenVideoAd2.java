/*
 * Wraps one FullscreenVideoAd for an app ID and ad space, owns its lifetime and relays its events
 * to the caller's listener. load runs its gates in order: child-directed targeting, a live
 * activity, device support and then an installed browser. Any refusal is posted through the
 * MainThreadPoster as onFailedToLoad; otherwise load fetches the ad ID and only then creates and
 * loads the ad. currentAd is created lazily by createAd and reused until a close or failure
 * callback clears it. After destroy sets destroyed, later calls do nothing or return false, and
 * the listener is silenced.
 */
package jp.lorlevik.fluctsdk.internal.obfuscated;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.List;

import jp.lorlevik.fluctsdk.ChildDirectedConfigs;
import jp.lorlevik.fluctsdk.LorlevikAdRequestTargeting;
import jp.lorlevik.fluctsdk.LorlevikErrorCode;
import jp.lorlevik.fluctsdk.shared.BrowserDetector;
import jp.lorlevik.fluctsdk.shared.adid.AdIdClient;
import jp.lorlevik.fluctsdk.shared.fullscreenads.FullscreenVideoSettings;
import jp.lorlevik.fluctsdk.shared.logevent.LogEventDataProvider;
import jp.lorlevik.fluctsdk.shared.logevent.LogEventRecorder;

public class FullscreenVideoAd2 implements FullscreenVideoAd.FullscreenVideoListener {

  /**
   * Created lazily and cached; it is cleared by clearCurrentAd on a close or failure and by
   * destroy.
   */
  @VisibleForTesting
  FullscreenVideoAd currentAd;

  private final String appId;
  private final String adSpaceId;
  private final FullscreenVideoSettings settings;
  private final AbstractAdRequest adapterFactory;
  private final List<AdNetworkParams> extraParamsProviders;
  private final BrowserDetector browserDetector;
  private final MainThreadPoster poster;
  private final AdIdClient adIdClient;

  private FullscreenVideoListener listener;
  /**
   * Held weakly so this object never keeps the activity alive; every use re-reads get() and
   * handles null.
   */
  private WeakReference<Activity> activityRef;

  /**
   * Set only by destroy and never reset. It is checked at the start of load, play, the query
   * methods and setActivity, and before each listener forward.
   */
  private boolean destroyed = false;

  public FullscreenVideoAd2(String appId, String adSpaceId, Activity activity,
      FullscreenVideoSettings settings, FullscreenVideoListener listener,
      AbstractAdRequest adapterFactory, List<AdNetworkParams> extraParamsProviders,
      BrowserDetector browserDetector, MainThreadPoster poster) {
    // Creates a new AdIdClient; the other constructor lets the caller supply one.
    this(appId, adSpaceId, activity, settings, listener, adapterFactory, extraParamsProviders,
        browserDetector, poster, new AdIdClient());
  }

  public FullscreenVideoAd2(String appId, String adSpaceId, Activity activity,
      FullscreenVideoSettings settings, FullscreenVideoListener listener,
      AbstractAdRequest adapterFactory, List<AdNetworkParams> extraParamsProviders,
      BrowserDetector browserDetector, MainThreadPoster poster, AdIdClient adIdClient) {
    this.appId = appId;
    this.adSpaceId = adSpaceId;
    this.settings = settings;

    setListener(listener);

    this.adapterFactory = adapterFactory;

    this.extraParamsProviders = extraParamsProviders;
    this.browserDetector = browserDetector;
    this.poster = poster;

    this.activityRef = new WeakReference<>(activity);

    this.adIdClient = adIdClient;
  }

  /**
   * Clear current ad reference.
   */
  private void clearCurrentAd() {
    this.currentAd = null;
  }

  public void setListener(FullscreenVideoListener listener) {
    this.listener = listener;
  }

  public static String joinKey(String appId, String adSpaceId) {
    return appId + "-" + adSpaceId;
  }

  public void load(@Nullable final LorlevikAdRequestTargeting targeting) {
    if (destroyed) {
      return;
    }

    // Checked first, so a child-directed request fails with NO_ADS_FOR_CHILD_USERS even when the
    // activity is gone.
    if (targeting != null && ChildDirectedConfigs.isChildForCOPPAOrGDPR(
            targeting.getChildDirectedConfigs())) {
      // With the default poster, the failure reaches the listener on the main thread after load
      // returns, not during it.
      poster.post2(new Runnable() {
        @Override
        public void run() {
          onFailedToLoad(appId, adSpaceId, LorlevikErrorCode.NO_ADS_FOR_CHILD_USERS);
        }
      });
      return;
    }

    final Activity activity = activityRef.get();

    if (activity == null) {
      poster.post2(new Runnable() {
        @Override
        public void run() {
          onFailedToLoad(appId, adSpaceId, LorlevikErrorCode.ILLEGAL_STATE);
        }
      });
      return;
    }

    if (UnsupportedDeviceChecker.isAmazonDevice() || UnsupportedDeviceChecker.isOppoCphDevice()) {
      poster.post2(new Runnable() {
        @Override
        public void run() {
          onFailedToLoad(appId, adSpaceId, LorlevikErrorCode.NO_ADS);
        }
      });
      return;
    }

    if (!browserDetector.isBrowserInstalled()) {
      poster.post2(new Runnable() {
        @Override
        public void run() {
          onFailedToLoad(appId, adSpaceId, LorlevikErrorCode.BROWSER_NOT_FOUND);
        }
      });
      return;
    }

    // The ad id is fetched first; the ad itself is created and loaded only in its callback. The
    // callback does nothing if destroy() ran meanwhile.
    adIdClient.load(activity.getApplicationContext(), targeting, new AdIdClient.Callback() {
      @Override
      public void onResult(AdIdClient.Result result) {
        if (destroyed) {
          return;
        }
        // Uses the activity captured before the ad ID fetch, even if setActivity has since changed
        // activityRef.
        loadWithAdId(result, activity, targeting);
      }
    });
  }

  private void loadWithAdId(
      @NonNull AdIdClient.Result result,
      @NonNull Activity activity,
      @Nullable LorlevikAdRequestTargeting targeting) {

    // Reuses a cached ad if one exists, so a second load before any close or failure reloads the
    // same instance with the new targeting and ad ID.
    currentAd = createAd(appId, adSpaceId, activity, settings);
    currentAd.load(targeting, result);
  }

  /**
   * Returns the current ads instance, or creates a new one if there is none.
   * Throws an exception if this instance has already been destroyed.
   *
   * @param activity An activity instance to show fullscreen.
   */
  public FullscreenVideoAd createAd(
      String appId, String adSpaceId, Activity activity, FullscreenVideoSettings settings) {
    // Throws rather than returning null. The public callers check destroyed first, and the ad ID
    // callback checks it too.
    if (destroyed) {
      throw new UnsupportedOperationException("Instance already destroyed");
    }

    // return cached ads if it is available
    if (currentAd != null) {
      return currentAd;
    }

    FullscreenVideoAd ad = new FullscreenVideoAd(
        appId, adSpaceId, settings,
        LogEventDataProvider.getInstance(activity.getApplicationContext()),
        LogEventRecorder.getInstance(activity.getApplicationContext()),
        adapterFactory, extraParamsProviders);
    // Makes this wrapper the ad's listener, so the ad's callbacks pass through the overrides
    // below, which clear the cache and filter on destroyed.
    ad.setListener(this);
    ad.setActivity(activity);

    return ad;
  }

  public void setActivity(Activity newActivityRef) {
    if (destroyed) {
      return;
    }

    // A null activity is detached from the cached ad without creating one, and destroy relies on
    // this path.
    if (newActivityRef == null) {
      activityRef = new WeakReference<>(null);

      if (this.currentAd != null) {
        this.currentAd.setActivity((Activity) null);
      }
      return;
    }
    activityRef = new WeakReference<>(newActivityRef);

    // A non-null activity creates the ad if none is cached, so setActivity alone can bring an ad
    // into existence.
    currentAd = createAd(appId, adSpaceId, activityRef.get(), settings);
    currentAd.setActivity(newActivityRef);
  }

  public void destroy() {
    // The ad is destroyed before setActivity(null) runs, so that call finds no cached ad to
    // detach. destroyed is set last, because setActivity returns early once it is true.
    if (currentAd != null) {
      currentAd.destroy();
      currentAd = null;
    }
    setActivity((Activity) null);
    setListener((FullscreenVideoListener) null);

    destroyed = true;
  }

  public boolean isAvailable() {
    if (destroyed) {
      return false;
    }

    Activity activity = activityRef.get();
    if (activity == null) {
      return false;
    }

    if (UnsupportedDeviceChecker.isAmazonDevice() || UnsupportedDeviceChecker.isOppoCphDevice()) {
      return false;
    }

    // Unlike isLoaded, this needs a live activity even when an ad is cached.
    currentAd = createAd(appId, adSpaceId, activity, settings);
    return currentAd.hasReadyAdapter();
  }

  public boolean isLoaded() {
    if (destroyed) {
      return false;
    }

    // With no cached ad and no activity there is no ad to ask, so this reports false.
    if (currentAd == null && activityRef.get() == null) {
      return false;
    }
    // When an ad is cached, createAd returns it without touching the activity, so a null activity
    // here does no harm.
    currentAd = createAd(appId, adSpaceId, activityRef.get(), settings);
    return currentAd.hasReadyAdapter();
  }

  public boolean isPlaying() {
    if (destroyed) {
      return false;
    }

    if (currentAd == null && activityRef.get() == null) {
      return false;
    }

    currentAd = createAd(appId, adSpaceId, activityRef.get(), settings);
    return currentAd.isPlaying();
  }

  public void play() {
    if (destroyed) {
      return;
    }

    if (activityRef.get() == null) {
      poster.post2(new Runnable() {
        @Override
        public void run() {
          onFailedToPlay(appId, adSpaceId, LorlevikErrorCode.ILLEGAL_STATE);
        }
      });
      return;
    }

    if (UnsupportedDeviceChecker.isAmazonDevice() || UnsupportedDeviceChecker.isOppoCphDevice()) {
      poster.post2(new Runnable() {
        @Override
        public void run() {
          // On unsupported devices play fails with ILLEGAL_STATE, whereas load reports NO_ADS.
          onFailedToPlay(appId, adSpaceId, LorlevikErrorCode.ILLEGAL_STATE);
        }
      });
      return;
    }

    // If no ad is cached, this plays a freshly created one that was never loaded through this
    // object.
    currentAd = createAd(appId, adSpaceId, activityRef.get(), settings);
    currentAd.play();
  }

  /**
   * Lets the caller choose how refusal callbacks are scheduled; mainThreadPoster posts them to the
   * main looper.
   */
  public interface MainThreadPoster {
    void post2(Runnable r);
  }

  public static MainThreadPoster mainThreadPoster = new MainThreadPoster() {
    @Override
    public void post2(Runnable r) {
      new Handler(Looper.getMainLooper()).post(r);
    }
  };

  @Override
  public void onClosed(String appId, String adSpaceId) {
    // Cleared before notifying, so a listener that calls load or isAvailable from onClosed gets a
    // new ad rather than the finished one.
    clearCurrentAd();

    if (listener != null && !destroyed) {
      listener.onClosed(appId, adSpaceId);
    }
  }

  @Override
  public void onFailedToLoad(String appId, String adSpaceId, LorlevikErrorCode error) {
    // Failures also drop the cached ad, including the failures that load posts itself before any
    // ad exists.
    clearCurrentAd();

    if (listener != null && !destroyed) {
      listener.onFailedToLoad(appId, adSpaceId, error);
    }
  }

  @Override
  public void onFailedToPlay(String appId, String adSpaceId, LorlevikErrorCode error) {
    clearCurrentAd();

    if (listener != null && !destroyed) {
      listener.onFailedToPlay(appId, adSpaceId, error);
    }
  }

  @Override
  public void onLoaded(String appId, String adSpaceId) {
    // Success callbacks keep the cached ad, so isLoaded and play reuse it.
    if (listener != null && !destroyed) {
      listener.onLoaded(appId, adSpaceId);
    }
  }

  @Override
  public void onOpened(String appId, String adSpaceId) {
    if (listener != null && !destroyed) {
      listener.onOpened(appId, adSpaceId);
    }
  }

  @Override
  public void onShouldReward(String appId, String adSpaceId) {
    if (listener != null && !destroyed) {
      listener.onShouldReward(appId, adSpaceId);
    }
  }

  @Override
  public void onStarted(String appId, String adSpaceId) {
    if (listener != null && !destroyed) {
      listener.onStarted(appId, adSpaceId);
    }
  }

  public interface FullscreenVideoListener {
    void onClosed(String appId, String adSpaceId);

    void onFailedToLoad(String appId, String adSpaceId, LorlevikErrorCode error);

    void onFailedToPlay(String appId, String adSpaceId, LorlevikErrorCode error);

    void onLoaded(String appId, String adSpaceId);

    void onOpened(String appId, String adSpaceId);

    void onShouldReward(String appId, String adSpaceId);

    void onStarted(String appId, String adSpaceId);
  }

}
