// Stand-in for the OpenWrap AdMob banner adapter (an ad SDK no registry serves): the class that a banner request
// names for its network extras; no ads are served.
package com.google.ads.mediation.openwrap;

public class AdMobOpenWrapBannerCustomEventAdapter {
}
