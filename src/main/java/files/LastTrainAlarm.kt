package files

import com.altezo.android.EKMainActivity

/**
 * A tapped last-train alarm opens the transit tab, where the alarm's route is shown again from
 * the resume files that the intent handler copies in: the main screen starts on the transit page
 * (its resume key), as a tab switch request would delete those files first.
 */
fun handleLastTrainAlarm(activity: EKMainActivity) {
    activity.localDataCtrl.putResumeKey("EKTabTransit")
}
