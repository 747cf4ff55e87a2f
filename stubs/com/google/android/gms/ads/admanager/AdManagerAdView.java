// Stand-in for Google Mobile Ads' AdManagerAdView (see ../MobileAds.java): the banner view of Ad Manager, which
// answers like AdView: every load reports "no fill".
package com.google.android.gms.ads.admanager;

import android.content.Context;

import com.google.android.gms.ads.AdView;

public final class AdManagerAdView extends AdView {
    public AdManagerAdView(Context context) {
        super(context);
    }
}
