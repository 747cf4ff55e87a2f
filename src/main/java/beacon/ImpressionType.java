package beacon;

/**
 * Kinds of beacon that an ad's tracker list names (AdEventTracker.fireTrackers). A beacon that is not
 * repeatable is fired once per URL for one ad; the user actions that can happen again (click, pause,
 * resume, rewind) fire each time.
 */
public enum ImpressionType {
    IMPRESSION(false),
    VIEWABLE_IMPRESSION(false),
    CLICK_BEACON(true),
    PAUSE(true),
    RESUME(true),
    REWIND(true),
    VT_100(false),
    CLOSE(false);

    public final boolean repeatable;

    ImpressionType(boolean repeatable) {
        this.repeatable = repeatable;
    }
}
