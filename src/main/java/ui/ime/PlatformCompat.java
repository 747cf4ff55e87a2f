package ui.ime;

import android.app.ActivityOptions;
import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.media.AudioTrack;
import android.os.Bundle;
import android.text.GraphemeClusterSegmentFinder;
import android.text.SegmentFinder;

import app.textstyle.StyledTextPaint;

import com.five_corp.ad.AdReportDialogActivity;

/**
 * Each method wraps a platform call that older Android releases lack, so calls must stay behind a
 * version check.
 */
public abstract class PlatformCompat {
    /**
     * Suppress the close transition animation for an activity.
     *
     * @param activity the AdReportDialogActivity
     */
    public static void suppressOpenTransition(AdReportDialogActivity activity) {
        // Type 1 is the close transition; animation ids of 0 mean no animation.
        activity.overrideActivityTransition(1, 0, 0);
    }

    /**
     * Suppress the open transition animation for an activity.
     *
     * @param activity the AdReportDialogActivity
     */
    public static void clearActivityTransition(AdReportDialogActivity activity) {
        // Type 0 is the open transition, here with no animation.
        activity.overrideActivityTransition(0, 0, 0);
    }

    /**
     * Enable background activity start mode for ActivityOptions.
     *
     * @param options the ActivityOptions to modify
     * @return the modified ActivityOptions
     */
    public static ActivityOptions allowBackgroundActivityStart(ActivityOptions options) {
        // Mode 1 is ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED.
        return options.setPendingIntentBackgroundActivityStartMode(1);
    }

    /**
     * Enable share identity for BroadcastOptions.
     *
     * @param options the BroadcastOptions to modify
     * @return the modified BroadcastOptions
     */
    public static BroadcastOptions enableShareIdentity(BroadcastOptions options) {
        return options.setShareIdentityEnabled(true);
    }

    /**
     * Create a device context for the given context.
     *
     * @param deviceId the device id
     * @param context  the base context
     * @return the device context
     */
    public static Context createDeviceContextFor(int deviceId, Context context) {
        // The argument order is the reverse of the platform call: deviceId comes first.
        return context.createDeviceContext(deviceId);
    }

    /**
     * Create a new GraphemeClusterSegmentFinder.
     *
     * @param textSource      the text source
     * @param textPaint       the text paint
     * @return the new GraphemeClusterSegmentFinder
     */
    public static GraphemeClusterSegmentFinder newGraphemeClusterFinder(
        CharSequence textSource,
        StyledTextPaint textPaint
    ) {
        // This compiles only because StyledTextPaint is a TextPaint subtype, which the constructor
        // requires.
        return new GraphemeClusterSegmentFinder(textSource, textPaint);
    }

    /**
     * Cast an object to SegmentFinder.
     *
     * @param obj the object to cast
     * @return the casted SegmentFinder
     */
    public static SegmentFinder toSegmentFinder(Object obj) {
        // Throws ClassCastException when obj is not a SegmentFinder; null passes through.
        return (SegmentFinder) obj;
    }

    /**
     * Do nothing.
     */
    public static void noOp() {
    }

    /**
     * Send a broadcast with options.
     *
     * @param context    the context
     * @param intent     the intent
     * @param options    the broadcast options
     */
    public static void sendBroadcastWithOptions(
        Context context,
        Intent intent,
        Bundle options
    ) {
        // The null permission means receivers need no permission.
        context.sendBroadcast(intent, null, options);
    }

    /**
     * Apply a context to an AudioTrack.Builder.
     *
     * @param builder the AudioTrack.Builder
     * @param context the context
     */
    public static void applyContext(AudioTrack.Builder builder, Context context) {
        // The builder is changed in place, so the returned builder is not used.
        builder.setContext(context);
    }
}
