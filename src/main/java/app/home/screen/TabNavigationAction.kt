/*
 * Maps an integer action code to one navigation on the given tab controller, run when the object
 * is invoked as a callback. Most codes navigate to a fixed route name. Codes 3, 4, 7 and 11 format
 * a query route and pass it to NavController.r with null and 6. Code 1 builds its route via
 * RouteHelper, and code 12 calls popIfNotRoot.
 */
package app.home.screen

import U.*
import p3.r

import app.membership.RouteHelper
import app.navigation.NavigationUtils as ComposeUtils
import androidx.navigation.NavHostController
import androidx.navigation.NavController

class TabNavigationAction(
    private val tabController: NavHostController,
    private val action: Int
) : Function0<Unit> {
    override fun invoke() {
        // Codes 0 and 5 both open MyDataTransitScreen, and codes 8 and 10 both open
        // CommuteSettingScreen.
        when (action) {
            0 -> {
                tabController.navigate("MyDataTransitScreen")
            }
            1 -> {
                tabController.navigate(RouteHelper.buildRoute(1, 2, "paid_common_adoff", null))
            }
            2 -> {
                tabController.navigate("AccountScreen")
            }
            3 -> {
                // Code 3 sets type_station=1 and code 4 sets type_station=0.
                NavController.r(
                    tabController,
                    String.format("MyData_Station_Screen?type_station=%s", 1),
                    null,
                    6
                )
            }
            4 -> {
                NavController.r(
                    tabController,
                    String.format("MyData_Station_Screen?type_station=%s", 0),
                    null,
                    6
                )
            }
            5 -> {
                tabController.navigate("MyDataTransitScreen")
            }
            6 -> {
                tabController.navigate("MyData_Traffic_Screen")
            }
            7 -> {
                NavController.r(
                    tabController,
                    String.format("BookmarkDetailScreen?tabIndex=%s", 0),
                    null,
                    6
                )
            }
            8 -> {
                tabController.navigate("CommuteSettingScreen")
            }
            9 -> {
                tabController.navigate("BriraRelListScreen")
            }
            10 -> {
                tabController.navigate("CommuteSettingScreen")
            }
            11 -> {
                // Transit setting type 2 with an empty setting, unlike the type 0 used by
                // DateTimeNavigationAction.
                NavController.r(
                    tabController,
                    String.format("TransitSettingScreen?transitSettingType=%s&transitSetting=%s", 2, ""),
                    null,
                    6
                )
            }
            12 -> {
                ComposeUtils.popIfNotRoot(tabController)
            }
            else -> {
                tabController.navigate("AccountScreen")
            }
        }
    }
}
