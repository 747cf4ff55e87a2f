/*
 * Maps each API framework to a fixed integer code and turns groups of codes into comma-joined
 * strings. sortedValues adds the codes as strings to a TreeSet, which drops duplicates and orders
 * them lexicographically. joinValues joins that set, so joinValues(OMID1, MRAID2, OMID1) gives
 * "5,7".
 */
package jp.lorlevik.fluctsdk.internal.obfuscated;

import java.util.SortedSet;
import java.util.TreeSet;

import jp.lorlevik.fluctsdk.LorlevikUtils;

public enum ApiFramework {
    MRAID2(5),
    MRAID3(6),
    OMID1(7);

    public String getValue() { return String.valueOf(value); }

    public static String joinValues(ApiFramework... values) {
        return LorlevikUtils.join(",", ApiFramework.sortedValues(values));
    }

    private ApiFramework(int value) {
        this.value = value;
    }

    public static SortedSet<String> sortedValues(ApiFramework... values) {
        SortedSet<String> ret = new TreeSet<>();
        for (ApiFramework it: values) {
            ret.add(it.getValue());
        }
        return ret;
    }

    private final int value;
}
