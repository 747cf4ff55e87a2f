package files

import com.altezo.android.EKMainActivity

/**
 * A tapped last-train alarm opens the transit tab, where the alarm's route is shown again from
 * the resume files that the intent handler copies in.
 */
fun handleLastTrainAlarm(activity: EKMainActivity) {
    activity.sharedViewModel.setBottomTabRoute("TrainsitNavTab")
}
