/*
 * Converts between pixels and density-independent units with the display density of the held
 * context's resources: toDip divides by it, and the dipToPixels methods multiply and cut the
 * result toward zero.
 */
package jp.lorlevik.fluctsdk.internal.obfuscated;

import android.content.Context;

public class DensityConverter {
    private final Context context;

    public DensityConverter(Context context) {
        this.context = context;
    }

    public float toDip(int pixels) {
        return pixels / this.context.getResources().getDisplayMetrics().density;
    }

    public int dipToPixels(Integer num) {
        if (num != null) {
            // At density 1.5, 15 dip gives 22.5, which becomes 22 pixels.
            return (int) (num.intValue() * this.context.getResources().getDisplayMetrics().density);
        }
        throw new NullPointerException("Anomaly argument detected!");
    }

    public int dipToPixelsForHeight(Integer num) {
        return dipToPixels(num);
    }

    public int dipToPixelsForWidth(Integer num) {
        return dipToPixels(num);
    }
}
