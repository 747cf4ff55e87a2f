/*
 * Checked exception with message and message-plus-cause constructors; RangeLoadCallback catches it
 * around BoxRegistry.parseBox.
 */
package media.buffer;

public final class DataFormatException extends Exception {
    public DataFormatException(String message) {
        super(message);
    }

    public DataFormatException(String message, Throwable cause) {
        super(message, cause);
    }
}
