/*
 * Holds one static int constant, set to zero when the class initialises.
 */
package ads.fivead;

public abstract class AdConstants {
    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
        AdConstants.class.toString();
    }
}
