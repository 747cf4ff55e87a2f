/*
 * Sets up the fullscreen interstitial mediator on top of GNSAdMediator: the constructor picks the
 * zone info URL and installs a WorkerListener as mWorkerListener. Load results reported by
 * adaptees go back to mMediator, while show and close events, and the SUCCESS and FAIL statuses
 * passed to executeCallbackListener, are posted to the application listener on the UI thread. The
 * application listener is a plain field that setFullscreenInterstitialAdListener replaces at any
 * time, and each posted Runnable reads it only when it runs.
 */
package jp.co.privonia.gnadsdk.fullscreeninterstitial;

import android.app.Activity;

import jp.co.privonia.gnadsdk.common.GNSException;
import jp.co.privonia.gnadsdk.internal.mediation.GNSAdMediator;
import jp.co.privonia.gnadsdk.internal.mediation.GNSAdaptee;
import jp.co.privonia.gnadsdk.internal.mediation.GNSEnv;

public class GNSFullscreenInterstitialMediator extends GNSAdMediator {

	private GNSFullscreenInterstitialAdListener mFullscreenInterstitialListener;

	public GNSFullscreenInterstitialMediator(Activity activity, String zoneId, String userAgent){
		super(activity, zoneId, userAgent);

		// In test mode the zone info comes from the test base URL held by GNSEnv; otherwise it
		// comes from the fixed server URL.
		String url = GNSEnv.getInstance().getTestMode() ? GNSEnv.getInstance().getTestSdkBaseUrl() : "https://adserver.example/yie/ld/sm";
		setZoneInfoUrl(url);

		// This is assigned only after super(...) returns, so the worker listener does not exist
		// while the superclass constructor runs.
		mWorkerListener = new WorkerListener();
	}


	@Override
	public void executeCallbackListener(MediatorNotifyStatus status, final GNSException e) {
		// The superclass handles every status first; only SUCCESS and FAIL then reach the
		// application listener, and any other status is not forwarded.
		super.executeCallbackListener(status, e);
		
		if (status == GNSAdMediator.MediatorNotifyStatus.SUCCESS) {
			// Posting through runOnUiThread calls the listener on the main thread whatever thread
			// reported the status, and the null check runs at that later time.
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mLog.i("Mediator", "Fullscreen interstitial load success Successful application side notification");
					if (mFullscreenInterstitialListener != null) {
						mFullscreenInterstitialListener.fullscreenInterstitialAdDidReceiveAd();
					}
				}
			});
		}
		else if (status == GNSAdMediator.MediatorNotifyStatus.FAIL) {
			// e is final so the Runnable can capture it, and the listener gets that same exception
			// object.
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mLog.i("Mediator", "Fullscreen interstitial load success Successful application side notification");
					if (mFullscreenInterstitialListener != null) {
						mFullscreenInterstitialListener.didFailToLoadWithError(e);
					}
				}
			});
		}

	}


	/**
	 * Adaptee listener that forwards ad events to the mediator and the application listener
	 */
	public class WorkerListener implements GNSAdaptee.GNSAdapteeListener{

		/**
		 * The constructor is private, so only the enclosing mediator creates workers.
		 */
		private WorkerListener() {
		}

		@Override
		public void adapterDidShownAd(final GNSAdaptee adapter, Object extra) {
			mLog.debug("Mediator", "Fullscreen ad is showing " + adapter.getAdnetworkName());

			// The listener is checked again inside the Runnable, so a listener cleared after the
			// post but before the Runnable runs is also caught.
			if(mFullscreenInterstitialListener != null){
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (mFullscreenInterstitialListener != null) {
							mFullscreenInterstitialListener.fullscreenInterstitialAdWillPresentScreen(adapter.getAdnetworkName());
						}
					}
				});
			}
		}


		@Override
		public void didFailToLoadAdwithError(GNSException e) {
			mLog.debug("Mediator", "Fullscreen ad loading failed " + e.getAdnetworkName());
			// Load failures and successes go to mMediator and not straight to the application
			// listener, unlike the show and close events.
			mMediator.didFailToLoadAdwithError(e);
		}


		@Override
		public void adapterDidReceiveAd(GNSAdaptee adaptee, Object extra) {
			mLog.debug("Mediator", "Fullscreen ad loading success " + adaptee.getAdnetworkName());
			mMediator.adapterDidReceiveAd(adaptee);
		}


		@Override
		public void adapterDidCloseAd(final GNSAdaptee adapter, Object extra) {
			mLog.debug("Mediator", "Fullscreen ad is closed " + adapter.getAdnetworkName());
			if(mFullscreenInterstitialListener != null){
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (mFullscreenInterstitialListener != null) {
							mFullscreenInterstitialListener.fullscreenInterstitialAdDidClose(adapter.getAdnetworkName());
						}
					}
				});
			}

		}

	}	

	/**
	 * No synchronization here: the posted Runnables read the field later on the UI thread, so
	 * setting null stops callbacks that are already posted but not yet run.
	 */
	public void setFullscreenInterstitialAdListener(GNSFullscreenInterstitialAdListener listener) {
		mFullscreenInterstitialListener = listener;		
	}

}
