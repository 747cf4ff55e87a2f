package jp.co.privonia.gnadsdk.banner;

/** A banner's size in dp; a mediation adapter takes -1 as the full width and -2 as a fitting height. */
public class GNAdSize {
    public final int w;
    public final int h;

    public GNAdSize(int w, int h) {
        this.w = w;
        this.h = h;
    }
}
