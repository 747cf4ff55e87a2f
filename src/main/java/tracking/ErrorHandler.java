package tracking;

/**
 * A helper of the Five ad code, switched by kind (the application makes kind 7 as the SDK's
 * error handler, which its setup reporter names in what it logs).
 */
public final class ErrorHandler {
    public final int kind;

    public ErrorHandler(int kind) {
        this.kind = kind;
    }
}
