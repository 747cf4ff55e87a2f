/*
 * Callback with one untyped parameter; RangeLoadCallback casts that parameter to LoadRequest.
 */
package media.buffer;

public interface LoadHandler {
    void handle(Object param);
}
