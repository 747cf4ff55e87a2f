// Stand-in for Pangle's reward item (see ../init/PAGSdk.java): nothing of it is read.
package com.bytedance.sdk.openadsdk.api.reward;

public class PAGRewardItem {
}
