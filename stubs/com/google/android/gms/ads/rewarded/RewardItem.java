// Stand-in for Google Mobile Ads' RewardItem (see ../MobileAds.java): a reward's type and amount;
// DEFAULT_REWARD is the one an adapter reports when the network gives none.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    RewardItem DEFAULT_REWARD = new RewardItem() {
        @Override
        public String getType() {
            return "";
        }

        @Override
        public int getAmount() {
            return 1;
        }
    };

    String getType();

    int getAmount();
}
