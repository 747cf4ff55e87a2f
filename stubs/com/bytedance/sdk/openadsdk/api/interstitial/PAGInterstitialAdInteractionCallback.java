// Stand-in for Pangle's interstitial interaction callback (see ../init/PAGSdk.java): the listener with a show failure.
package com.bytedance.sdk.openadsdk.api.interstitial;

import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;

public abstract class PAGInterstitialAdInteractionCallback implements PAGInterstitialAdInteractionListener {
    public void onAdShowFailed(PAGErrorModel errorModel) {
    }
}
