/*
 * Extends the mediation native ad mapper: after the base class tracks the views, every view in the
 * asset map except the one keyed "3011" gets a click listener bound to the loaded ad, and the root
 * view is stored in that ad's i.f field. When no ad has loaded yet, an error is logged and nothing
 * is attached.
 */
package app.ads;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

import java.util.ArrayList;
import java.util.Map;

import k.c_2;

import ad.fivead.k_2;
import ad.fivead.s_2;

public final class FiveNativeAdMapper extends UnifiedNativeAdMapper {
    public final k_2 fiveAd;

    public FiveNativeAdMapper(k_2 fiveAd) {
        this.fiveAd = fiveAd;
    }

    @Override
    public final void trackViews(View view, Map<String, View> map, Map<String, View> map2) {
        super.trackViews(view, map, map2);
        ArrayList<View> arrayList = new ArrayList<>();
        for (String str : map.keySet()) {
            View view2 = map.get(str);
            if (!str.equals("3011")) {
                arrayList.add(view2);
            }
        }
        k_2 nativeAd = this.fiveAd;
        s_2 loadedAd;
        // The loaded ad is read while holding the lock on i.
        synchronized (nativeAd.i) {
            loadedAd = nativeAd.k;
        }
        if (loadedAd == null) {
            Log.e("com.five_corp.ad.FiveAdNative", "You can call `registerViews` after ad is loaded.");
        } else {
            loadedAd.i.f = view;
            for (View clickableView : arrayList) {
                clickableView.setOnClickListener(new c_2(loadedAd, 1));
            }
        }
    }
}
