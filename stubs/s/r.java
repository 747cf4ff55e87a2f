// Stand-in under its shortened name for androidx.browser's EngagementSignalsCallback (an Android AAR).
package s;

import android.os.Bundle;

public interface r {
    void onGreatestScrollPercentageIncreased(int scrollPercentage, Bundle extras);
}
