package jp.lorlevik.fluctsdk.shared.vast;

/**
 * A VAST error: its code (the number VAST's error macro reports) and a message.
 */
public class ErrorContainer {

    public enum Code {
        VAST_ERROR_NO_ERROR(0),
        /** VAST 400: general linear error, the media file could not be played. */
        VAST_ERROR_GENERAL_LINEAR_ERROR(400);

        public final int value;

        Code(int value) {
            this.value = value;
        }
    }

    public final Code errorCode;
    public final String message;

    public ErrorContainer(Code errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }
}
