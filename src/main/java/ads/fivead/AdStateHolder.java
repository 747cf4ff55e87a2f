/*
 * Pairs a loaded ad with attached and released flags. Both start false and callers may change
 * them.
 */
package ads.fivead;

import ad.fivead.LoadedAd;

public final class AdStateHolder {

    public final LoadedAd ad;

    public boolean attached;

    public boolean released;

    public AdStateHolder(LoadedAd ad) {
        this.ad = ad;
        this.attached = false;
        this.released = false;
    }
}
