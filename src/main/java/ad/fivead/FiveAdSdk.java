/*
 * Holds a process-wide FiveAdSdk: instance starts null, and getInstance returns it under lock,
 * throwing IllegalStateException until some code has stored one.
 */
package ad.fivead;

public final class FiveAdSdk extends Callback {

    public static final String TAG = FiveAdSdk.class.toString();

    public final FiveSdkInitializer initializer;

    /**
     * Only stores the initializer; constructing an object does not place it in instance.
     */
    public FiveAdSdk(FiveSdkInitializer settings) {
        this.initializer = settings;
    }

    public static FiveAdSdk getInstance() {
        synchronized (lock) {
            if (instance == null) {
                throw new IllegalStateException(
                        "call initialize() first."
                );
            } else {
                return instance;
            }
        }
    }

    public static final Object lock = new Object();

    public static FiveAdSdk instance = null;
}
