/*
 * Wraps one AdResponseHolder in a final field set at construction.
 */
package ads.fivead;

import response.AdResponseHolder;

public final class AdResultHolder {
    public final AdResponseHolder response;

    public AdResultHolder(AdResponseHolder response) {
        this.response = response;
    }
}
