package beacon;

/**
 * One beacon of an ad's configuration: the URL to fire when an event of its type happens.
 */
public final class TrackerEntry {
    public final ImpressionType type;
    public final String url;

    public TrackerEntry(ImpressionType type, String url) {
        this.type = type;
        this.url = url;
    }
}
