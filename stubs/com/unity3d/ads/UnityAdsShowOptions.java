// Stand-in for Unity Ads' show options (see UnityAds.java): none is set.
package com.unity3d.ads;

public class UnityAdsShowOptions {
}
