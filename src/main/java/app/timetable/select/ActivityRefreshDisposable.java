/*
 * Runs when a Compose disposable effect ends. It asks com.bumptech.glide.d_2.W for the
 * EKMainActivity behind the stored context. If one comes back, it turns that activity's soft input
 * adjustment on with true. Every kind value, including ones with no case of their own, takes the
 * same steps.
 */
package app.timetable.select;

import android.content.Context;

import com.altezo.android.EKMainActivity;

import androidx.compose.runtime.DisposableEffectResult;

/**
 * On dispose, restores the soft input adjustment of the main activity.
 */
public final class ActivityRefreshDisposable implements DisposableEffectResult {

    /**
     * Held for the life of this object and read only in dispose.
     */
    public final Context context;
    /**
     * Chooses a branch in dispose, but all eight branches are identical, so the value has no
     * effect on the outcome.
     */
    public final int kind;

    public ActivityRefreshDisposable(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void dispose() {
        Context ctx = this.context;
        switch (this.kind) {
            case 0: {
                // A null result skips the call, so dispose then does nothing.
                EKMainActivity activity = com.bumptech.glide.d_2.W(ctx);
                if (activity != null) {
                    // The value passed is fixed at true; no earlier setting is kept here to put
                    // back.
                    activity.setSoftInputAdjust(true);
                    return;
                }
                return;
            }
            case 1: {
                EKMainActivity activity = com.bumptech.glide.d_2.W(ctx);
                if (activity != null) {
                    activity.setSoftInputAdjust(true);
                    return;
                }
                return;
            }
            case 2: {
                EKMainActivity activity = com.bumptech.glide.d_2.W(ctx);
                if (activity != null) {
                    activity.setSoftInputAdjust(true);
                    return;
                }
                return;
            }
            case 3: {
                EKMainActivity activity = com.bumptech.glide.d_2.W(ctx);
                if (activity != null) {
                    activity.setSoftInputAdjust(true);
                    return;
                }
                return;
            }
            case 4: {
                EKMainActivity activity = com.bumptech.glide.d_2.W(ctx);
                if (activity != null) {
                    activity.setSoftInputAdjust(true);
                    return;
                }
                return;
            }
            case 5: {
                EKMainActivity activity = com.bumptech.glide.d_2.W(ctx);
                if (activity != null) {
                    activity.setSoftInputAdjust(true);
                    return;
                }
                return;
            }
            case 6: {
                EKMainActivity activity = com.bumptech.glide.d_2.W(ctx);
                if (activity != null) {
                    activity.setSoftInputAdjust(true);
                    return;
                }
                return;
            }
            default: {
                // Reached for kind 7 and for any value outside 0 to 6, negative ones included.
                EKMainActivity activity = com.bumptech.glide.d_2.W(ctx);
                if (activity != null) {
                    activity.setSoftInputAdjust(true);
                    return;
                }
                return;
            }
        }
    }
}
