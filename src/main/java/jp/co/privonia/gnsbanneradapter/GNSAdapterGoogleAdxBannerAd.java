/*
 * Bridges one Google Ad Manager banner request to the mediation listener. requestBannerAd
 * validates the parameters, builds an AdManagerAdView with this object as its AdListener, and
 * starts loading. The Google SDK then calls the overridden AdListener methods, which forward
 * close, open, load and failure events to the stored GNAdCustomEventBannerListener and hand over
 * the view when the ad loads. requestBannerAd must run before any callback, because the listener
 * and the view are set there, and onDestroy releases both.
 */
package jp.co.privonia.gnsbanneradapter;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import java.util.ArrayList;
import java.util.List;

import jp.co.privonia.gnadsdk.banner.GNAdSize;
import jp.co.privonia.gnadsdk.mediation.GNAdCustomEventBanner;
import jp.co.privonia.gnadsdk.mediation.GNAdCustomEventBannerListener;

public class GNSAdapterGoogleAdxBannerAd extends AdListener implements GNAdCustomEventBanner{

	private final String logTag = "GAMBannerAdapter";
	private AdManagerAdView adView;
	private GNAdCustomEventBannerListener listener;

	private String adUnitId;
	private String testDeviceId;

	public GNSAdapterGoogleAdxBannerAd() {
	}

	@Override
	public void onAdClosed() {
		listener.onAdClosed();

	}

	@Override
	public void onAdFailedToLoad(LoadAdError error) {
		// Only the numeric error code reaches the mediation listener; the error message is just
		// logged.
		listener.onAdFailedToLoad(error.getCode());
		Log.d(logTag, "onAdFailedToLoad: "+error.getMessage());
	}

	@Override
	public void onAdLoaded() {
		Log.d(logTag, "onAdLoaded");
		listener.onAdLoaded(adView);

	}

	@Override
	public void onAdOpened() {
		listener.onAdOpened();

	}

	/**
	 * The listener is cleared only when a view exists, so destroying before any view was built
	 * leaves it set.
	 */
	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
			adView = null;
			this.listener = null;
		}

	}

	@Override
	public void onPause() {
		if (adView != null) adView.pause();

	}

	@Override
	public void onResume() {
		if (adView != null) adView.resume();

	}


	@Override
	public void requestBannerAd(Context context, GNAdCustomEventBannerListener listener, String param, String label, GNAdSize gnAdsize, Bundle adRequestBundle) {
		// Mediation Parameter
		this.adUnitId = param;
		this.testDeviceId = label;
		this.listener = listener;

		if (adUnitId == null || "".equals(adUnitId)) {
			Log.e(logTag, "requestBannerAd : Mediation Parameter AppId is empty.");
			listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
			return;
		}

		// Accepts a width of zero or more, or -1, which matches the Google SDK's full-width
		// constant. For example, a width of -3 is rejected with ERROR_CODE_INVALID_REQUEST before
		// any view is created.
		if (gnAdsize.w >= 0 || gnAdsize.w == -1) {
		} else {
			Log.e("GNAdSDK", "requestBannerAd : Invalid GNAdSize:"
					+ gnAdsize.w + "x" + gnAdsize.h);
			listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
			return;
		}

		// Height follows the same rule, with -2 matching the Google SDK's auto-height constant.
		if (gnAdsize.h >= 0 || gnAdsize.h == -2) {
		} else {
			Log.e("GNAdSDK", "requestBannerAd : Invalid GNAdSize:"
					+ gnAdsize.w + "x" + gnAdsize.h);
			listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
			return;
		}

		// The view is built on the application context rather than on the context that was passed
		// in.
		adView = new AdManagerAdView(context.getApplicationContext());

		// Set Ad Unit Id.
		adView.setAdUnitId(adUnitId);

		// size
		com.google.android.gms.ads.AdSize adMobAdSize = new com.google.android.gms.ads.AdSize(
				gnAdsize.w, gnAdsize.h);
		adView.setAdSize(adMobAdSize);

		// Add Listener
		adView.setAdListener(this);

		// TestDevice Id
		if (!"".equals(testDeviceId)) {
			List<String> testDeviceIds = new ArrayList<>();
			testDeviceIds.add(AdRequest.DEVICE_ID_EMULATOR);
			testDeviceIds.add(testDeviceId);
			RequestConfiguration configuration =
					new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
			MobileAds.setRequestConfiguration(configuration);
		}

		AdManagerAdRequest req = new AdManagerAdRequest.Builder().build();
		adView.loadAd(req);

	}

}
