/*
 * Pairs each field of an event record with the short key string kept in value, covering event name
 * and times, group and unit IDs, p/k/v parts, advertising ID, app, SDK and device details, consent
 * flags, errors and timing.
 */
package jp.lorlevik.fluctsdk.internal.obfuscated;

public enum BoxKt {
    EVENT_NAME("e"),
    EVENT_TIME("t"),
    EVENT_MILLI_TIME("mt"),
    GROUP_ID("G"),
    UNIT_ID("U"),
    PKV_P("p"),
    PKV_K("k"),
    PKV_V("v"),
    IFA("ifa"),
    LIMIT_AD_TRACKING("lmt"),
    SDK_VERSION("sv"),
    APP_VERSION("apv"),
    BUNDLE_IDENTIFIER("bundle"),
    ERROR_CODE("ec"),
    ADNW_ERROR_CODE("aec"),
    STACK_TRACE("st"),
    OS("os"),
    OS_VERSION("osv"),
    PLATFORM("pf"),
    DEVICE_NAME("dn"),
    HARDWARE_VERSION("hwv"),
    LOCALE("loc"),
    TIMEZONE("tz"),
    NETWORK("ns"),
    EXTRA_INFO("ext"),
    CHILD_DIRECTED("child"),
    UNDER_AGE_OF_CONSENT("underage"),
    MAX_AD_CONTENT_RATE("rate"),
    MEDIATION_PLATFORM("mp"),
    MEDIATION_PLATFORM_SDK_VERSION("mpv"),
    LATENCY("lcy"),
    RESPONSE_TIME("rt");

    /**
     * Set once per constant; every key listed here is distinct, so a key identifies one constant.
     */
    public final String value;

    BoxKt(String s) {
        this.value = s;
    }
}
