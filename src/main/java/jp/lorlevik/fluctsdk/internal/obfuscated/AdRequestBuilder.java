/*
 * Turns a base HttpRequest into an AdLoader by appending query parameters for the unit, device,
 * app and network, read from DeviceInfo2 and MediaId. When targeting is given, addTargeting
 * appends those parameters as well. Each targeting value is sent only when it is present, so
 * absent values are left off rather than sent empty. The ad id is not added here; it is handed on
 * to the AdLoader, which adds it at send time.
 */
package jp.lorlevik.fluctsdk.internal.obfuscated;

import android.content.Context;

import jp.lorlevik.fluctsdk.LorlevikAdRequestTargeting;
import jp.lorlevik.fluctsdk.shared.MediaId;
import jp.lorlevik.fluctsdk.shared.SupportedMime;
import jp.lorlevik.fluctsdk.shared.adid.AdIdClient;
import jp.lorlevik.fluctsdk.shared.targeting.CustomKvStringifier;

/**
 * {@link AdLoader}を生成するクラスです。
 */
public abstract class AdRequestBuilder {
    protected final DeviceInfo2 deviceInfo;

    public AdRequestBuilder(DeviceInfo2 deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    /**
     * The same context serves DeviceInfo2 for app and carrier values and is passed on to the
     * AdLoader, which keeps only a weak reference to it.
     */
    public AdLoader createLoader(
            Context context,
            HttpRequest request,
            MediaId mediaId,
            LorlevikAdRequestTargeting targeting,
            AdIdClient.Result adIdResult
    ) {

        // Base request
        final HttpRequest.Builder builder = new HttpRequest.Builder(request)
                // group id
                .addQueryParam("G", mediaId.getGroupId())
                // unit id
                .addQueryParam("u", mediaId.getUnitId())
                // os
                .addQueryParam("os", deviceInfo.getOsName())
                // sdk version
                .addQueryParam("sv", deviceInfo.getSdkVersion())
                // os version
                .addQueryParam("osv", deviceInfo.getOsVersion())
                // model
                .addQueryParam("dm", deviceInfo.getModel())
                // package name
                .addQueryParam("bundle", deviceInfo.getPackageName(context))
                // ns
                .addQueryParam("ns", deviceInfo.getCountryCode(context))
                // locale
                .addQueryParam("loc", deviceInfo.getLocale())
                // manufacturer/maker
                .addQueryParam("make", deviceInfo.getManufacturer())
                // hardware version
                .addQueryParam("hwv", deviceInfo.getProduct())
                // app version
                .addQueryParam("apv", deviceInfo.getAppVersion(context))
                // mcc
                .addQueryParam("mcc", deviceInfo.getMcc(context))
                // mnc
                .addQueryParam("mnc", deviceInfo.getMnc(context))
                // lorlevik uid
                .addQueryParam("lorlevik_uid", deviceInfo.getDeviceId(context))
                // supported mime
                .addQueryParam("mimes", SupportedMime.getDlvParam());

        // A null targeting leaves the request with the base parameters only.
        if (targeting != null) {
            addTargeting(builder, targeting);
        }

        return new AdLoader(context, builder.build(), adIdResult);
    }

    public void addTargeting(HttpRequest.Builder builder, LorlevikAdRequestTargeting targeting) {
        // birth year
        if (targeting.getYOB() != null) {
            builder.addQueryParam("yob", targeting.getYOB());
        }

        // gender
        if (isGenderSpecified(targeting.getGender())) {
            builder.addQueryParam("gender", targeting.getGender().getVal());
        }

        // publisherProvidedId
        if (targeting.getPublisherProvidedId() != null) {
            builder.addQueryParam("ppid", targeting.getPublisherProvidedId());
        }

        // custom parameters
        final String keywords = new CustomKvStringifier(targeting).stringify();
        if (keywords != null) {
            builder.addQueryParam("kv", keywords);
        }
    }

    /**
     * Compares by identity, so a null gender simply returns false instead of throwing.
     */
    public static boolean isGenderSpecified(LorlevikAdRequestTargeting.LorlevikGender gender) {
        return gender == LorlevikAdRequestTargeting.LorlevikGender.MALE || gender == LorlevikAdRequestTargeting.LorlevikGender.FEMALE;
    }
}
