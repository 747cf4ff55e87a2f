package logging

/** Whether the push SDK writes its debug log lines (off unless the app turns it on). */
object DebugConfig {
    @JvmField
    var logEnabled: Boolean = false
}
