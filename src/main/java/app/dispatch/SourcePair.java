package app.dispatch;

/**
 * Two values handed on together: a header (for error reports, the message) and a key (for error
 * reports, the severity code).
 */
public final class SourcePair {

    public final Object header;

    public final Object key;

    public SourcePair(Object header, Object key) {
        this.header = header;
        this.key = key;
    }
}
