/*
 * Builds RewardedVideoWrapper instances that load their adapter class by reflection, passing every
 * argument straight through. Reflection failures reach the caller as the declared checked
 * exceptions.
 */
package jp.lorlevik.fluctsdk.internal.obfuscated;

import android.app.Activity;

import java.lang.reflect.InvocationTargetException;

import jp.lorlevik.fluctsdk.LorlevikAdRequestTargeting;
import jp.lorlevik.fluctsdk.shared.fullscreenads.FullscreenVideoSettings;

public class RewardedVideoWrapperFactory {
    public RewardedVideoWrapper create(
            Creative2 creative,
            Activity activity,
            Boolean debug,
            Boolean tfc,
            RewardedVideoWrapper.RewardedVideoListener l,
            LorlevikAdRequestTargeting t,
            FullscreenVideoSettings s
    ) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        // Uses the shorter wrapper constructor, which creates a Handler on the calling thread and
        // starts in NOT_LOADED.
        return new RewardedVideoWrapper(creative, activity, debug, tfc, l, t, s, new RewardedVideoWrapper.ReflectiveEventFactory());
    }
}
