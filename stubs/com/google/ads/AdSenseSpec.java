// Stand-in for the old Google AdSense for mobile apps SDK (com.google.ads.AdSenseSpec), which no
// registry serves: it only carries the settings that the screens give; no ad is fetched.
package com.google.ads;

public class AdSenseSpec {
    public enum AdType { TEXT, IMAGE, TEXT_IMAGE }

    private final String clientId;
    private String companyName;
    private String appName;
    private String channel;
    private AdType adType = AdType.TEXT;
    private boolean adTestEnabled;

    public AdSenseSpec(String clientId) {
        this.clientId = clientId;
    }

    public AdSenseSpec setCompanyName(String companyName) {
        this.companyName = companyName;
        return this;
    }

    public AdSenseSpec setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public AdSenseSpec setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public AdSenseSpec setAdType(AdType adType) {
        this.adType = adType;
        return this;
    }

    public AdSenseSpec setAdTestEnabled(boolean adTestEnabled) {
        this.adTestEnabled = adTestEnabled;
        return this;
    }

    public String getClientId() {
        return clientId;
    }
}
