// Stand-in for PubMatic's OpenWrap SDK (not served; the ad network is not rebuilt): keeps the app's info.
package com.pubmatic.sdk.common;

import com.pubmatic.sdk.common.models.POBApplicationInfo;

public class OpenWrapSDK {
    private static POBApplicationInfo applicationInfo;

    public static synchronized void setApplicationInfo(POBApplicationInfo info) {
        applicationInfo = info;
    }

    public static synchronized POBApplicationInfo getApplicationInfo() {
        return applicationInfo;
    }
}
