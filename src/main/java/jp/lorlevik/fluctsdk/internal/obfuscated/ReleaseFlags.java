/*
 * Holds a single mutable static flag, which starts false.
 */
package jp.lorlevik.fluctsdk.internal.obfuscated;

public final class ReleaseFlags {

    public static boolean enabled = false;
}
