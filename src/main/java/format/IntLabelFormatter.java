package format;

/**
 * A number after its label, for the ad SDK's debug lines ("viewWidth: 320").
 */
public final class IntLabelFormatter {

    private IntLabelFormatter() {
    }

    public static String format(int value, String label) {
        return label + value;
    }
}
