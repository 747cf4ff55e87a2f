/*
 * Mutable holder for one AdView reference, which stays null until a caller assigns it.
 */
package app.ui.dialog;

import com.google.android.gms.ads.AdView;

public final class AdHolder {
    public AdView adView;
}
