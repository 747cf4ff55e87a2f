package app.navigation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.altezo.android.R

/**
 * One tab of the main screen's bottom bar: its route (the name the tab switching code uses), its
 * title and its icon in the plain and the selected state.
 */
class NavTabItem(
    val route: String,
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int,
    @DrawableRes val selectedIconRes: Int,
)

// The five tabs in bar order (index 0 transit to 4 support, as the tab switching code counts them).

object TimetableAction {
    @JvmField
    val NavTabHome = NavTabItem("TrainsitNavTab", R.string.nav_tab_transit, R.drawable.nav_tab_icon, R.drawable.nav_tab_icon_selected)
}

object TimeTableTab {
    @JvmField
    val NavTabTimeTable = NavTabItem("TimeTableNavTab", R.string.nav_tab_timetable, R.drawable.nav_tab_icon, R.drawable.nav_tab_icon_selected)
}

object SearchTab {
    @JvmField
    val NavTabSearch = NavTabItem("TrafficNavTab", R.string.nav_tab_traffic, R.drawable.nav_tab_icon, R.drawable.nav_tab_icon_selected)
}

object MapTab {
    @JvmField
    val NavTabMap = NavTabItem("MyDataNavTab", R.string.nav_tab_mydata, R.drawable.nav_tab_icon, R.drawable.nav_tab_icon_selected)
}

object SettingsTab {
    @JvmField
    val NavTabSettings = NavTabItem("SupportNavTab", R.string.nav_tab_support, R.drawable.nav_tab_icon, R.drawable.nav_tab_icon_selected)
}
