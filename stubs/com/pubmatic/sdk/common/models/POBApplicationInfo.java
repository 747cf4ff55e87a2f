// Stand-in for PubMatic's POBApplicationInfo (see OpenWrapSDK.java).
package com.pubmatic.sdk.common.models;

import java.net.URL;

public class POBApplicationInfo {
    private URL storeURL;

    public void setStoreURL(URL url) {
        storeURL = url;
    }

    public URL getStoreURL() {
        return storeURL;
    }
}
