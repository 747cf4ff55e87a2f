/*
 * Tracks a view's exposure ratio, its shown and detached flags, and whether its activity is
 * paused, and reports to a listener when any of these four values changes. start registers a draw
 * listener on the decor view's ViewTreeObserver and activity lifecycle callbacks on the
 * Application. Each draw, and each resume or pause of the view's own activity, runs update, which
 * compares against the last recorded values and calls the listener only on a difference. The
 * activity is looked up from the view every time it is needed, and the listener may be null.
 */
package jp.lorlevik.fluctsdk.internal.obfuscated;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import java.util.Objects;

import jp.lorlevik.fluctsdk.LorlevikUtils;

/**
 * A helper class that observes view-visibility deeply enough.
 * {@link Activity} visibility included.
 *
 * Please note: This class adds a listener to DecorView.viewTreeObserver.
 */
public class ViewVisibilityMonitor {

    private final View view;
    private final ExposureCalculator exposureCalculator;
    private VisibilityListener listener;
    /**
     * Null means no value has been recorded yet; Objects.equals of null and a value is false, so
     * the first update always reports.
     */
    private Boolean paused;

    private Float lastRatio;
    private Boolean lastShown;
    private Boolean lastDetached;

    public interface VisibilityListener {
        void onVisibilityChanged(float exposure, boolean paused, boolean shown, boolean detached);
    }

    public ViewVisibilityMonitor(View view) {
        this(view, new ViewSizeProvider(view));
    }

    public ViewVisibilityMonitor(View view, ViewSizeProvider sizeProvider) {
        this.view = view;
        this.exposureCalculator = new ExposureCalculator(view, sizeProvider);
    }

    public void setListener(VisibilityListener listener) {
        this.listener = listener;
    }

    /**
     * Start observing.
     *
     * @return true: success, false: failure (window or activity hierarchy may not be ready)
     */
    public boolean start() {
        // Returns false and registers nothing when the view does not resolve to an activity, for
        // example before it is attached to a window.
        final ViewTreeObserver tree = getTreeObserver();
        final Application am = getApplication();
        if (tree != null && am != null) {
            tree.addOnDrawListener(drawListener);
            am.registerActivityLifecycleCallbacks(lifecycleCallbacks);
            return true;
        }
        return false;
    }

    /**
     * Stop observing.
     *
     * @return true: success, false: failure (window or activity hierarchy may not be ready)
     */
    public boolean stop() {
        // Returns false and removes nothing when the view no longer resolves to an activity.
        final ViewTreeObserver tree = getTreeObserver();
        final Application am = getApplication();
        if (tree != null && am != null) {
            tree.removeOnDrawListener(drawListener);
            am.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            return true;
        }
        return false;
    }

    /**
     * Clear past information and update the state.
     */
    public void reset() {
        // Clears every recorded value, so the following update reports the current state even when
        // it has not changed. It also drops any paused value learned from lifecycle callbacks, so
        // paused is derived again from isInBackground.
        lastRatio = null;
        paused = null;
        lastShown = null;
        lastDetached = null;
        update(null);
    }

    /**
     * Update the state and call defined listener with the new state if it has changed.
     *
     * @param paused Set true if the window is known to be paused or null if the state is unknown
     */
    private void update(@Nullable Boolean paused) {
        // An explicit value from a lifecycle callback takes priority; otherwise it is derived from
        // the activity's current lifecycle state.
        final Boolean pausedMoreConfident = (paused != null) ? paused : isInBackground();

        // The ratio is compared exactly, so any float change, such as 0.5 to 0.5001, is reported.
        final float visibleRatio = exposureCalculator.getVisibleRatio();
        final boolean shown = isShown();
        final boolean detached = isDetached();

        try {
            if (Objects.equals(lastRatio, visibleRatio) &&
                    Objects.equals(this.paused, pausedMoreConfident) &&
                    Objects.equals(lastShown, shown) &&
                    Objects.equals(lastDetached, detached)) {
                return;
            }

            if (listener != null) {
                listener.onVisibilityChanged(visibleRatio, pausedMoreConfident, shown, detached);
            }
        } finally {
            // Recording in finally stores the new values even when nothing changed or the listener
            // throws, so a throwing listener is not called again for the same state.
            lastRatio = visibleRatio;
            this.paused = pausedMoreConfident;
            lastShown = shown;
            lastDetached = detached;
        }
    }

    /**
     * Fires for every draw of the window, so update runs on each frame; the comparison in update
     * keeps listener calls limited to real changes.
     */
    private final ViewTreeObserver.OnDrawListener drawListener = new ViewTreeObserver.OnDrawListener() {

        @Override
        public void onDraw() {
            update(null);
        }
    };

    @Nullable
    private Activity getActivity() {
        return ActivityResolver.findActivity(view);
    }

    @Nullable
    private Application getApplication() {
        final Activity activity = getActivity();
        return ((activity != null) ? activity.getApplication() : null);
    }

    @Nullable
    private Window getWindow() {
        final Activity activity = getActivity();
        return ((activity != null) ? activity.getWindow() : null);
    }

    @Nullable
    private View getDecorView() {
        final Window window = getWindow();
        return ((window != null) ? window.getDecorView() : null);
    }

    @Nullable
    private ViewTreeObserver getTreeObserver() {
        final View decorView = getDecorView();
        return ((decorView != null) ? decorView.getViewTreeObserver() : null);
    }

    private boolean isDetached() {
        return LorlevikUtils.isDetached(view);
    }

    /**
     * The activity counts as in the background unless its lifecycle is at least RESUMED; an
     * activity that is not a FragmentActivity always counts as in the foreground.
     */
    private boolean isInBackground() {
        final Activity activity = getActivity();
        if (activity instanceof FragmentActivity) {
            return !((FragmentActivity) activity).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
        }
        return false;
    }

    public ScreenSize getScreenSize() {
        return exposureCalculator.getScreenSize();
    }

    private boolean isShown() {
        return view.isShown();
    }

    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            // do nothing
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // do nothing
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // The callbacks fire for every activity in the application, so only the view's own
            // activity is handled; resume passes false and pause passes true.
            if (getActivity() == activity) {
                update(false);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (getActivity() == activity) {
                update(true);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // do nothing
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            // do nothing
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // When the view's activity is destroyed, the monitor removes its own listeners through
            // stop.
            if (getActivity() == activity) {
                stop();
            }
        }
    };
}
