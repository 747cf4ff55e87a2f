// Stand-in for Pangle's interstitial request (see ../init/PAGSdk.java).
package com.bytedance.sdk.openadsdk.api.interstitial;

public class PAGInterstitialRequest {
}
