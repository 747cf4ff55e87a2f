/*
 * Builds the navigation route for the detail screen; isFromMyPage is always false, so id 42 gives
 * BriraRelDetailScreen?tabTimeAlarmId=42&isFromMyPage=false.
 */
package app.brirarel

object BriraRelDetailRoute {
    @JvmStatic
    fun buildBriraRelDetailRoute(
        tabTimeAlarmId: String
    ): String {
        return "BriraRelDetailScreen?tabTimeAlarmId=%s&isFromMyPage=%s".format(
            tabTimeAlarmId,
            false
        )
    }
}
