package callbacks

import commute.CommuteSettingHost

/** A commuter pass list's action button (TimetableComposable 10): hands [kind] to its host. */
class SettingCallback(private val host: CommuteSettingHost, private val kind: Int) : () -> Unit {
    override fun invoke() = host.onSettingAction(kind)
}
