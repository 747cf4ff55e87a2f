package app.actions;

/**
 * An ad response together with the wall-clock time it was taken and its kind.
 */
public final class AdStateHolder {

    public final Object response;

    public final long timestamp;

    public final int kind;

    public AdStateHolder(Object response, long timestamp, int kind) {
        this.response = response;
        this.timestamp = timestamp;
        this.kind = kind;
    }
}
