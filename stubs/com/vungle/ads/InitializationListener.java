// Stand-in for the Vungle SDK's initialization listener (see VungleAds.java).
package com.vungle.ads;

public interface InitializationListener {
    void onSuccess();

    void onError(VungleError vungleError);
}
