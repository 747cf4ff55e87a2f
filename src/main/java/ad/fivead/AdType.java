package ad.fivead;

/**
 * The kind of creative an ad carries.
 */
public enum AdType {
    IMAGE,
    MOVIE
}
