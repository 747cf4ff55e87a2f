// Stand-in for the Vungle SDK's ad configuration (see VungleAds.java).
package com.vungle.ads;

public class AdConfig {
}
