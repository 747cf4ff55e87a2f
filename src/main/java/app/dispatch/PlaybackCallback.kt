package app.dispatch

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

// One class for small completion callbacks; the tag picks the behaviour.
// 1: the FCM token request that MyApplication makes at start.
class PlaybackCallback(val tag: Int) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        when (tag) {
            1 -> if (task.isSuccessful) {
                Log.d("MyApplication", "FCM token: " + task.result)
            } else {
                Log.w("MyApplication", "Fetching FCM registration token failed", task.exception)
            }
        }
    }
}
