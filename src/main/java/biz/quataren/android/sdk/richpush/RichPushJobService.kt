/*
 * Rebuilds a RichPushMessage from a scheduled job's extras and hands it, with this service and the
 * job parameters, to RichPushJobRunner.
 */
package biz.quataren.android.sdk.richpush

import android.annotation.TargetApi
import android.app.job.JobParameters
import android.app.job.JobService
import android.os.Build

import core.RichPushMessage

import handler.RichPushJobRunner

@TargetApi(Build.VERSION_CODES.O)
class RichPushJobService : JobService() {
    override fun onStartJob(params: JobParameters): Boolean {
        val bundle = params.extras
        // Missing string keys give null, and missing int or boolean keys give 0 and false.
        val richPushMessage = RichPushMessage(
            bundle.getString("title"),
            bundle.getString("message"),
            bundle.getInt("c"),
            bundle.getBoolean("vibration"),
            bundle.getString("content_flg"),
            bundle.getString("content_url"),
            bundle.getString("url"),
            bundle.getString("x"),
            bundle.getString("y"),
            bundle.getString("z"),
            bundle.getString("w"),
            bundle.getString("cs"),
            bundle.getString("className")
        )

        RichPushJobRunner(applicationContext, richPushMessage, this, params).execute()
        // Returning true keeps the job active after this method returns, until jobFinished is
        // called for these params.
        return true
    }

    override fun onStopJob(params: JobParameters): Boolean {
        // Returning false asks the system not to reschedule a job stopped early.
        return false
    }
}
