package commute

/** Where a commuter pass list's action button reports (TimetableComposable 10, callbacks.SettingCallback). */
interface CommuteSettingHost {
    fun onSettingAction(kind: Int)
}
