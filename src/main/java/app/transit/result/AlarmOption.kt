package app.transit.result

/** The choice that AlarmOptionContent's menus report through onItemSelected. */
enum class AlarmOption {
    DISMISS,
    ALARM_BOOKMARK, ALARM_SVC, ALARM_FREE,
    BOOKMARK_ROUTE, BOOKMARK_TRANSIT, BOOKMARK_BOTH,
    GO_HOME, LAST_TRAIN,
}
