package handler

import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Context
import core.RichPushMessage
import worker.RichPushIntentRunner

/** The job form of the rich push: shows the message (RichPushIntentRunner), then reports the job done, not to be rescheduled. */
class RichPushJobRunner(context: Context, message: RichPushMessage, private val job: JobService, private val params: JobParameters) :
    RichPushIntentRunner(context, message, job) {
    override fun execute() {
        super.execute()
        job.jobFinished(params, false)
    }
}
