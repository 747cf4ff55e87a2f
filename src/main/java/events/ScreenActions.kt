package events

/**
 * What the commuter-route and my-data screens (app.compose.theme.CommuteScreensKt) hand their rows' clicks to. The
 * route screen's alarm rows use the first four; the bookmark pages use [onDeleteItem] and [onToggleExpand]. An
 * action that a host does not offer does nothing there.
 */
interface ScreenActions {
    /** The pass alarm's switch; [expired] is whether the pass has run out. */
    fun onToggleAlert(expired: Boolean) {}

    /** The alarm time row; [alertTime] is the switch's state. */
    fun onClickAlertTime(alertTime: Boolean, expired: Boolean) {}

    /** The pass's expiration date field. */
    fun onClickPassExpiration(enabled: Boolean) {}

    /** The button that opens the app's permission settings. */
    fun onOpenPermissionSetting() {}

    /** The delete button of an entry in edit mode: [history] tells the history list from the saved one. */
    fun onDeleteItem(item: Any?, history: Boolean) {}

    /** The show-more/show-less row under the list [items]. */
    fun onToggleExpand(items: List<*>?, history: Boolean) {}
}
