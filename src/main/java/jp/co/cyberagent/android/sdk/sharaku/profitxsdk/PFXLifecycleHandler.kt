/*
 * Decides whether the app is in the foreground by counting activity resumes and pauses in
 * companion-level counters that every instance shares: more resumes than pauses means foreground.
 * Each resume or pause recomputes that flag, and each real change of it is pushed to the
 * registered callbacks with the new value.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk

import android.annotation.TargetApi
import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Activityのresume/pause回数からアプリがフォアグラウンドかどうかを判定する。
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
class PFXLifecycleHandler : Application.ActivityLifecycleCallbacks {
    public override fun onActivityPaused(activity: Activity) {
        foregroundPauseCount++
        updateForegroundState()
    }

    override fun onActivityResumed(activity: Activity) {
        foregroundResumeCount++
        updateForegroundState()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    companion object {

        /**
         * The counters only grow. Going from activity A to B gives 1/1 after A pauses (false) and
         * 2/1 after B resumes (true), so the callbacks fire twice.
         */
        private var foregroundResumeCount = 0
        private var foregroundPauseCount = 0
        @JvmField
        val instance = PFXLifecycleHandler()

        private val foregroundCallbacks: MutableSet<(Boolean) -> Unit> = mutableSetOf()
        private val foregroundProperty = object : ObservableProperty<Boolean>(false) {
            override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
                // afterChange runs on every assignment, so unchanged values are filtered out here.
                if (oldValue == newValue) return
                // Callbacks must not add or remove callbacks, because the set is being iterated.
                for (cb in foregroundCallbacks) {
                    cb(newValue)
                }
            }
        }
        private var mIsApplicationInForeground: Boolean by foregroundProperty

        @JvmStatic
        val isApplicationInForeground: Boolean
            get() = mIsApplicationInForeground

        /**
         * JvmName keeps this function from clashing with the property getter, which Java already
         * sees as isApplicationInForeground.
         */
        @JvmName("applicationInForeground")
        fun isApplicationInForeground(): Boolean = mIsApplicationInForeground

        private fun updateForegroundState() {
            mIsApplicationInForeground = foregroundResumeCount > foregroundPauseCount
        }

        @JvmStatic
        fun addApplicationInForegroundCallback(callback: (Boolean) -> Unit) {
            foregroundCallbacks.add(callback)
        }

        @JvmStatic
        fun removeApplicationInForegroundCallback(callback: (Boolean) -> Unit) {
            foregroundCallbacks.remove(callback)
        }
    }
}
