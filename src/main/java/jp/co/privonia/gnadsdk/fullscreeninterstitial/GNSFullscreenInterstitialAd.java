package jp.co.privonia.gnadsdk.fullscreeninterstitial;

import android.app.Activity;

import jp.co.privonia.gnadsdk.common.GNAdLogger;
import jp.co.privonia.gnadsdk.common.GNSException;
import jp.co.privonia.gnadsdk.common.GNUtil;
import jp.co.privonia.gnadsdk.internal.logreporter.GNSCrashReporter;
import jp.co.privonia.gnadsdk.internal.mediation.GNSAdMediator;
import jp.co.privonia.gnadsdk.internal.mediation.GNSEnv;
import jp.co.privonia.gnadsdk.internal.mediation.GNSPrefUtil;

/**
 * Fullscreen interstitial ad
 */
public class GNSFullscreenInterstitialAd {

	public static String TAG = "FullscreenInterstitial";
	private String mZoneId;
	private Activity mActivity;
	private GNAdLogger mLog;
	private GNSFullscreenInterstitialMediator mMediator;
	private GNSFullscreenInterstitialAdListener mListener;
	
	
	/**
	 * Constructor
	 * @param zoneId Zone ID
	 * @param activity Activity that shows the ad
	 */
	public GNSFullscreenInterstitialAd(String zoneId, Activity activity) {
		this.mZoneId = zoneId;
		this.mActivity = activity;
		GNSCrashReporter.startCrashReporting(activity.getApplicationContext());
		GNSEnv.getInstance().setManifestMetaData(activity);

		mLog = GNAdLogger.getInstance();
		mLog.setManifestMetaData(mActivity.getApplicationContext());
		mLog.i(TAG, "GNAdSDK ver=8.7.1");
		mLog.i(TAG, "zoneId=" + mZoneId);

		// mMediator is always null here since this runs in the constructor, so a mediator is
		// always created; onDestroy later sets it back to null.
		if (mMediator == null) {
			mMediator = new GNSFullscreenInterstitialMediator(mActivity, mZoneId, GNSPrefUtil.getUserAgent(mActivity));
		}
	}


	/**
	 * Checks ad can play
	 * @return true if Ad can be played
	 */
	public boolean canShow() {
		// Throws NullPointerException after onDestroy, because the mediator is cleared there and
		// never recreated.
		return !mMediator.getPlayableList().isEmpty();
	}


	/**
	 * Starts loading the ad for the zone
	 * @return true if the load request was started
	 */
	synchronized public boolean loadRequest() {
		mLog.i(TAG, "loadRequest zoneID=" + mZoneId);

		boolean isSuccess = false;
		
		if (mMediator != null) {
			try {
				if (GNUtil.isConnected(mActivity)) {
					mMediator.loadRequest();
					isSuccess = true;
				} else {
					// With no network the failure reaches the listener as error 1001 and the
					// method returns false; nothing is sent to the mediator.
					throw new GNSException("Privonia", 1001);
				}
			}catch(GNSException e){
				if(mListener != null){
					mListener.didFailToLoadWithError(e);
				}
			}catch(Exception e){
				mLog.debug_w(TAG, e.getMessage());
				if(mListener != null){
					mListener.didFailToLoadWithError(new GNSException("Privonia", 9001, e.getMessage()));
				}
			}
		} else {
			mLog.w(TAG, "can not loadRequest because Mediator is null");
		}
		
		return isSuccess;
	}

	public void onDestroy() {
		mLog.debug(TAG, "onDestroy()");

		try{
			if(mMediator != null){
				// The listener is detached before destroy so that no callback reaches the
				// application while the mediator is being torn down.
				mMediator.setFullscreenInterstitialAdListener(null);
				mMediator.destroy();
				mMediator = null;
			}
		}catch(Exception e){
			mLog.e(TAG, e.getMessage());
		}
	}

	public void onPause() {
		mLog.debug(TAG, "onPause()");

		if(mMediator != null){
			mMediator.pause();
		} else {
			mLog.e(TAG, "onPause() mMediator instance does not exist.");
		}
	}

	public void onResume() {
		mLog.debug(TAG, "onResume()");
		if(mMediator != null){
			mMediator.resume();
		} else {
			mLog.e(TAG, "onResume() mMediator instance does not exist.");
		}
	}

	public void onStart() {
		mLog.debug(TAG, "onStart()");
		if(mMediator != null){
			mMediator.start();
		} else {
			mLog.e(TAG, "onStart() mMediator instance does not exist.");
		}
	}

	public void onStop() {
		mLog.debug(TAG, "onStop()");
		if(mMediator != null){
			mMediator.stop();
		} else {
			mLog.e(TAG, "onStop() mMediator instance does not exist.");
		}
	}


	/**
	 * Sets callback listener
	 * @param listener listener to set
	 */
	public void setFullscreenInterstitialAdListener(GNSFullscreenInterstitialAdListener listener){
		mListener = listener;
		// Must not be called after onDestroy: the mediator is null then and this line throws.
		mMediator.setFullscreenInterstitialAdListener(listener);
	}


	/**
	 * Sets zone id.<br/>
	 * This method is unnecessary normally.<br/>
	 * Use this when you want to use a different zone id with the same parameter<br/>
	 * Make sure to call this method before loadRequest()
	 * @param zoneId zone id to set
	 */
	public void setZoneId(String zoneId) {
		mZoneId = zoneId;
		// The new zone id reaches the mediator only here, so it has to be set before loadRequest
		// to have any effect on the next load.
		mMediator.setZoneId(mZoneId);
	}


	/**
	 * Shows the ad
	 * @return true if showing was started
	 */
	synchronized public boolean show(){
		mLog.i(TAG, "show Start");

		boolean isSuccess = false;

		if (mMediator != null) {
			try {
				// A show that is still playing is rejected with error 10521 before playability is
				// checked, so a second show never starts over the first.
				if (mMediator.mPrevPlaying) {
					throw new GNSException("Privonia", 10521);
				}

				if (!canShow()) {
					throw new GNSException("Privonia", 10511);
				}

				if (GNUtil.isConnected(mActivity)) {
					mMediator.show();
					isSuccess = true;
				} 
				else {
					throw new GNSException("Privonia", 1001);
				}
			} catch(GNSException e) {
				if (mListener != null) {
					// Show failures are reported through didFailToLoadWithError; the listener has
					// no separate show-failure callback.
					mListener.didFailToLoadWithError(e);
				}
			} catch(Exception e) {
				// The playing flag is reset only for unexpected exceptions, so a crash inside
				// mMediator.show does not block every later show.
				mMediator.mPrevPlaying = false;
				if (mListener != null) {
					mListener.didFailToLoadWithError(new GNSException("Privonia", 9001, e.getMessage()));
				}
			}
		}

		return isSuccess;
	}

}
