// Stand-in for Pangle's banner interaction callback (see ../init/PAGSdk.java): the listener with a show failure.
package com.bytedance.sdk.openadsdk.api.banner;

import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;

public abstract class PAGBannerAdInteractionCallback implements PAGBannerAdInteractionListener {
    public void onAdShowed() {
    }

    public void onAdShowFailed(PAGErrorModel errorModel) {
    }
}
