// Stand-in for Pangle's rewarded ad request (see ../init/PAGSdk.java).
package com.bytedance.sdk.openadsdk.api.reward;

public class PAGRewardedRequest {
}
