/*
 * Adapts an AdMob AdView to the SDK's custom banner event interface. requestBannerAd reads options
 * from the Bundle, takes the ad unit ID from the json string, checks the size, builds the AdView
 * with this object as its AdListener, and starts loading. The AdListener overrides then forward
 * AdMob events to the GNAdCustomEventBannerListener stored by that call, so requestBannerAd must
 * run before any event arrives. onPause, onResume and onDestroy pass lifecycle calls through to
 * the AdView.
 */
package jp.co.privonia.gnadsdk.mediation;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.ArrayList;
import java.util.List;

import jp.co.privonia.gnadsdk.banner.GNAdSize;

public class GNAdMediationAdmobAdapter extends AdListener implements GNAdCustomEventBanner {

    private boolean debugMode = false;
    private String testDevice = null;
    private AdView adView = null;
    private GNAdCustomEventBannerListener listener = null;

    @Override
    public void onAdClosed() {
        if(debugMode) {
            Log.i("GNAdSDK", "[GNAdMediationAdmobAdapter] onAdClosed");
        }
        // A closed overlay is reported as a click followed by a close, in that order.
        listener.onAdClicked();
        listener.onAdClosed();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError errorCode) {
        if(debugMode) {
            Log.i("GNAdSDK", "[GNAdMediationAdmobAdapter] onAdFailedToLoad");
        }
        // Forwards AdMob's numeric error code unchanged.
        listener.onAdFailedToLoad(errorCode.getCode());
    }

    @Override
    public void onAdLoaded() {
        if(debugMode) {
            Log.i("GNAdSDK", "[GNAdMediationAdmobAdapter] onAdLoaded");
        }
        // Hands the loaded AdView itself to the listener, so the listener receives the view to
        // place.
        listener.onAdLoaded(adView);
    }

    @Override
    public void onAdOpened() {
        if(debugMode) {
            Log.i("GNAdSDK", "[GNAdMediationAdmobAdapter] onAdOpened");
        }
        listener.onAdOpened();
    }

    @Override
    public void onDestroy() {
        // Releases the AdView and drops both references, so the next requestBannerAd starts with a
        // fresh view.
        if (adView != null) {
            adView.destroy();
            adView = null;
            listener = null;
        }
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onResume() {
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void requestBannerAd(Context context, GNAdCustomEventBannerListener listener, String label, String json, GNAdSize adSize, Bundle params) {
        // Missing keys give false and null, which leaves debug logging off and no test device
        // configured.
        if (params != null) {
            this.debugMode = params.getBoolean("DebugMode");
        }
        if (params != null) {
            this.testDevice = params.getString("AdmobTestDevice");
        }
        this.listener = listener;

        // An empty ad unit string fails immediately with code 1, and no AdView is created.
        if (json == null || json.length() == 0) {
            Log.e("GNAdSDK", "[GNAdMediationAdmobAdapter] requestBannerAd : " + label + " Mediation Parameter AppId is empty.");
            listener.onAdFailedToLoad(1);
            return;
        }

        // Only the first comma-separated value is used: "unitA,unitB" gives "unitA", and the rest
        // are ignored.
        String[] ids = json.split(",");
        String adUnitID = "";
        if (ids.length > 0) {
            adUnitID = ids[0];
        }

        // Validate variable GNAdSize object; -1 width and -2 height are accepted as special sizes.
        if (adSize.w < 0 && adSize.w != -1 || adSize.h < 0 && adSize.h != -2) {
            // For example -2x50 or 320x-1 ends up here, while 320x50, -1x50 and 320x-2 pass.
            Log.e("GNAdSDK", "[GNAdMediationAdmobAdapter] requestBannerAd : " + label + " Invalid GNAdSize:" + adSize.w + "x" + adSize.h);
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
            return;
        }

        // Width -1 and height -2 pass the check and reach AdMob's AdSize unchanged, where the
        // library reads them as full width and auto height.
        AdSize admobAdSize = new AdSize(adSize.w, adSize.h);
        if(debugMode) {
            Log.i("GNAdSDK", "[GNAdMediationAdmobAdapter] requestBannerAd : " + label + " AdSize=" + admobAdSize.toString() + " adUnitID=" + adUnitID + " start.");
        }
        AdRequest adRequest;
        // Built on the application context, so the view does not hold the calling Activity.
        adView = new AdView(context.getApplicationContext());
        adView.setAdUnitId(adUnitID);
        adView.setAdSize(admobAdSize);
        // Registering this adapter as the AdListener is how the overrides above receive load, open
        // and close events.
        adView.setAdListener(this);

        // MobileAds.setRequestConfiguration applies to the whole process, so this test device list
        // also affects any later AdMob request in the app. Both branches build the same plain
        // AdRequest.
        if(testDevice != null) {
            List<String> testDeviceIds = new ArrayList<String>();
            testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB"); //Default test device id
            testDeviceIds.add(testDevice);
            RequestConfiguration configuration =
                    new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
            MobileAds.setRequestConfiguration(configuration);

            // Create an ad request.
            adRequest = new AdRequest.Builder().build();
        }
        else {
            adRequest = new AdRequest.Builder().build();
        }
        adView.loadAd(adRequest);
    }
}
