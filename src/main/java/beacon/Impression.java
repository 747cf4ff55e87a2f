package beacon;

/**
 * The impression settings' impression that an ad's type-1 event record carries
 * (AdPlaybackEventRunnable, AdEventTracker.sendEvent); the callers read no member of it.
 */
public final class Impression {
}
