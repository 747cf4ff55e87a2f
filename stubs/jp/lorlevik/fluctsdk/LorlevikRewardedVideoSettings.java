// Stand-in for the fluct SDK's rewarded video settings (not in the first commit): holds the test
// mode flag that the mediation adapters set.

package jp.lorlevik.fluctsdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds one test-mode flag, false unless the Builder sets it; a parcel stores it as int 1 or 0,
 * and any other int reads back as false.
 */
public class LorlevikRewardedVideoSettings implements Parcelable {
    private final boolean testMode;

    LorlevikRewardedVideoSettings(boolean testMode) {
        this.testMode = testMode;
    }

    public boolean isTestMode() {
        return testMode;
    }

    public static class Builder {
        private boolean testMode;

        public Builder testMode(boolean testMode) {
            this.testMode = testMode;
            return this;
        }

        public LorlevikRewardedVideoSettings build() {
            return new LorlevikRewardedVideoSettings(testMode);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(testMode ? 1 : 0);
    }

    public static final Creator<LorlevikRewardedVideoSettings> CREATOR = new Creator<LorlevikRewardedVideoSettings>() {
        @Override
        public LorlevikRewardedVideoSettings createFromParcel(Parcel in) {
            return new LorlevikRewardedVideoSettings(in.readInt() == 1);
        }

        @Override
        public LorlevikRewardedVideoSettings[] newArray(int size) {
            return new LorlevikRewardedVideoSettings[size];
        }
    };
}
