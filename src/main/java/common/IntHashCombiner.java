package common;

/**
 * Helpers of the enums that the build keeps as ints (an ordinal plus one; 0 stands for null).
 */
public final class IntHashCombiner {
    private IntHashCombiner() {}

    /** The values of such an enum of n constants: 1 to n, in order. */
    public static int[] values(int n) {
        int[] values = new int[n];
        for (int i = 0; i < n; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
