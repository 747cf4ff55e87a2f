/*
 * Assembles an AdRequest2 for an ad spot from the publisher's targeting plus device, app, network
 * and view details gathered at call time. createDlvParams rejects child-directed targeting,
 * unpacks the optional targeting fields and hands them to buildDlvParams. buildDlvParams reads the
 * screen size from the ViewSizeProvider and the connection type from the NetworkTypeDetector, then
 * takes carrier codes, package info and build fields from the Context and platform. Nothing is
 * cached, so every call queries the providers and system services again and reflects the state at
 * that moment.
 */
package jp.lorlevik.fluctsdk.internal.obfuscated;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.View;

import jp.lorlevik.fluctsdk.ChildDirectedConfigs;
import jp.lorlevik.fluctsdk.Lorlevik;
import jp.lorlevik.fluctsdk.LorlevikAdRequestTargeting;
import jp.lorlevik.fluctsdk.shared.LogWriter;
import jp.lorlevik.fluctsdk.shared.SupportedMime;

public class AdParamsBuilder {
    private final Context context;
    private final ViewSizeProvider viewInfoProvider;
    private final NetworkTypeDetector telephonyInfoProvider;
    private final LogWriter logWriter;

    /**
     * Convenience constructor that derives the Context from the view and builds both providers
     * around that same view and its Context.
     */
    public AdParamsBuilder(View v, LogWriter logWriter) {
        this(v.getContext(), new ViewSizeProvider(v), new NetworkTypeDetector(v.getContext()), logWriter);
    }

    public AdParamsBuilder(Context context,
                           ViewSizeProvider viewInfoProvider,
                           NetworkTypeDetector telephonyInfoProvider,
                           LogWriter logWriter) {
        this.context = context;
        this.viewInfoProvider = viewInfoProvider;
        this.telephonyInfoProvider = telephonyInfoProvider;
        this.logWriter = logWriter;
    }

    /**
     * Throws IllegalArgumentException before any device lookup when the targeting's child-directed
     * configs count as a child under COPPA or GDPR. A null targeting is accepted and sends null
     * for the publisher-provided ID, birth year and gender.
     */
    public AdRequest2 createDlvParams(String adSpotId, boolean isTest, LorlevikAdRequestTargeting targeting) {
        if (targeting != null &&
                ChildDirectedConfigs.isChildForCOPPAOrGDPR(targeting.getChildDirectedConfigs())) {
            throw new IllegalArgumentException("Invalid targeting detected");
        }
        return buildDlvParams(
                adSpotId,
                isTest,
                targeting != null ? targeting.getPublisherProvidedId() : null,
                targeting != null ? targeting.getYOB() : null,
                targeting != null ? targeting.getGender() : null
        );
    }

    private AdRequest2 buildDlvParams(String adSpotId,
                                      boolean isTest,
                                      String ppid,
                                      String yob,
                                      LorlevikAdRequestTargeting.LorlevikGender gender) {
        // May be null when the provider has no size, in which case width and height are sent as
        // null rather than failing.
        final ScreenSize screenSize = getViewState();
        AdRequest2 request;
        // Arguments are positional and must follow AdRequest2's constructor order. The gender
        // value is sent only when AdRequestBuilder.isGenderSpecified accepts it, otherwise null.
        request = new AdRequest2(
                "SDK",
                adSpotId,
                isTest,
                getPackageName(),
                getSdkVersion(),
                getOsVersion(),
                getAppVersion(),
                getDeviceModel(),
                NetworkTypeDetector.NetworkType.getLabel(telephonyInfoProvider.getNetworkType()),
                SupportedMime.getDlvParam(),
                MraidVersion.getAllSpecNames(),
                SdkDebugConfig.getDebugInfo(context),
                screenSize != null ? String.valueOf(screenSize.width) : null,
                (screenSize != null) ? String.valueOf(screenSize.height) : null,
                getMnc(),
                getMcc(),
                ppid,
                yob,
                AdRequestBuilder.isGenderSpecified(gender) ? gender.getVal() : null
        );
        return request;
    }

    /**
     * Looks up this app's own package. If the lookup fails, the exception is logged as a warning
     * and an empty string is sent instead of null.
     */
    private String getAppVersion() {
        final PackageManager packageManager = context.getPackageManager();
        try {
            final PackageInfo packageInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            logWriter.warn("DlvParamsFactory", e);
            return "";
        }
    }

    private String getDeviceModel() {
        return Build.MODEL;
    }

    private ScreenSize getViewState() {
        return this.viewInfoProvider.getSize();
    }

    /**
     * The network operator string begins with the three-digit MCC, so "12345" gives "123". A
     * string shorter than three characters gives null.
     */
    private String getMcc() {
        String operator = getNetworkOperator2();
        return (operator != null && operator.length() >= 3) ? operator.substring(0, 3) : null;
    }

    /**
     * Everything after the first three characters is the MNC, so "12345" gives "45". A string of
     * exactly three characters gives null here while getMcc still returns all three.
     */
    private String getMnc() {
        String operator = getNetworkOperator2();
        return (operator != null && operator.length() > 3) ? operator.substring(3) : null;
    }

    /**
     * Returns null when the telephony service is absent or is not a TelephonyManager, so both
     * carrier codes degrade to null.
     */
    private String getNetworkOperator2() {
        Object service = context.getSystemService(Context.TELEPHONY_SERVICE);
        return (service instanceof TelephonyManager) ? ((TelephonyManager) service).getNetworkOperator() : null;
    }

    private String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    private String getPackageName() {
        return context.getPackageName();
    }

    private String getSdkVersion() {
        return Lorlevik.getVersion();
    }
}
