package com.bumptech.glide

import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import lowered.call
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.compose.color.ColorPalette
import app.data.UserSessionStore
import com.google.firebase.analytics.FirebaseAnalytics

// Project helpers under their shortened names (an R8-merged class, not Glide's): the analytics
// events, each carrying the screen, the id of the shown item and the user's login and membership
// state, the timetable's action button, and the traffic detail route's arguments (u).
object c_2 {
    /**
     * The timetable tab's first screen (ScreenRouteFunction 3, RouteContentLambda 3: TabTimeTableRoute), on the tab's
     * controller; its body is app.screens.ScreenLambda kind 1, which app.timetable.TimetableTabContent
     * runs with its states. The view models are the entry's.
     */
    @JvmStatic
    fun o(
        navController: androidx.navigation.NavController, tabNavController: androidx.navigation.NavController,
        sharedViewModel: com.altezo.android.viewmodel.SharedViewModel, viewModel: com.altezo.android.viewmodel.TimetableViewModel?,
        cacheApiViewModel: com.altezo.android.viewmodel.CacheApiViewModel?, composer: Composer, changed: Int,
    ) = composer.call(changed) {
        app.timetable.TimetableTabContent(
            navController, tabNavController, sharedViewModel, viewModel ?: androidx.hilt.navigation.compose.hiltViewModel(),
            cacheApiViewModel ?: androidx.hilt.navigation.compose.hiltViewModel(),
        )
    }

    /** A list entry's or section's content, padded by [horizontal] and [vertical] dp, as lowered code calls it. */
    @JvmStatic
    fun a(horizontal: Float, vertical: Float, content: Function2<Composer, Int, Any?>, composer: Composer, changed: Int) =
        composer.call(changed) {
            androidx.compose.foundation.layout.Box(Modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp)) {
                content(currentComposer, 0)
            }
        }

    /** [a] as composable code calls it (app.timetable.select.TimetableSelectScreen's search bar). */
    @Composable
    @JvmStatic
    @JvmName("aComposable")
    fun a(horizontal: Float, vertical: Float, content: Function2<Composer, Int, Any?>) = a(horizontal, vertical, content, currentComposer, 0)

    /** An action button: the label [textRes], with the icon [iconRes] before it when given. */
    @Composable
    @JvmStatic
    fun b(
        modifier: Modifier,
        textRes: Int,
        iconRes: Int?,
        textColor: Color = ColorPalette.textPrimary,
        backgroundColor: Color = ColorPalette.surface,
        onClick: () -> Unit,
    ) {
        Row(
            modifier
                .background(backgroundColor, RoundedCornerShape(4.dp))
                .clickable(onClick = onClick)
                .padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (iconRes != null) {
                Image(painterResource(iconRes), contentDescription = null)
                Spacer(Modifier.width(4.dp))
            }
            Text(stringResource(textRes), color = textColor, fontSize = 12.sp, fontWeight = FontWeight.Bold)
        }
    }

    private fun params(screenName: String?, svId: String?, store: UserSessionStore?): Bundle = Bundle().apply {
        putString("screen_name", screenName)
        if (svId != null) putString("sv_id", svId)
        if (store != null) {
            putString("login_status", store.getLoginStatus())
            putInt("auth_type", store.getAuthType())
        }
    }

    /** Logs the event [eventName] for the screen and item. */
    @JvmStatic
    fun J(analytics: FirebaseAnalytics, eventName: String, screenName: String?, svId: String?, store: UserSessionStore?) {
        analytics.logEvent(eventName, params(screenName, svId, store))
    }

    /** Logs a view of the screen (and the item, when given). */
    @JvmStatic
    fun K(analytics: FirebaseAnalytics, screenName: String?, svId: String?, store: UserSessionStore?) {
        analytics.logEvent("screen_view", params(screenName, svId, store))
    }

    /**
     * The arguments of the traffic detail route (root and tab graphs): the line's code and name as text, and the
     * detourable and from-transit-detail flags, as ComposableRouteHandler's traffic detail reads them.
     */
    @JvmStatic
    fun u(): List<NamedNavArgument> = listOf(
        navArgument("lineCode") { type = NavType.StringType },
        navArgument("lineName") { type = NavType.StringType },
        navArgument("detourable") { type = NavType.BoolType },
        navArgument("isFromTransitDetail") { type = NavType.BoolType },
    )

    /** The background of a route's detail card (the light screen grey). */
    @JvmStatic fun G(): Color = ColorPalette.ScreenBackground

    /** The main text colour of a route's detail card. */
    @JvmStatic fun C(): Color = Color(0xFF212121)

    /** The secondary text colour of a route's detail card (dates, distances). */
    @JvmStatic fun D(): Color = Color(0xFF757575)

    /** The border colour of a route cell's framed parts (the walking row, a collapsed stop toggle). */
    @JvmStatic fun E(): Color = Color(0xFFE0E0E0)

    /** A route's distance in km with one decimal place ("12.3"); the km label comes from the string resource. */
    @JvmStatic fun P(distance: Float): String = String.format(java.util.Locale.JAPAN, "%.1f", distance)

    /** A date field ([text], framed) that opens its picker through [onClick]; while not [enabled] it only shows. */
    @Composable
    @JvmStatic
    fun d(text: String, modifier: Modifier = Modifier, enabled: Boolean = true, onClick: () -> Unit) {
        androidx.compose.foundation.layout.Box(
            modifier
                .border(1.dp, Color(0xFFCCCCCC), RoundedCornerShape(4.dp))
                .clickable(enabled = enabled, onClick = onClick)
                .padding(horizontal = 12.dp, vertical = 10.dp)
        ) {
            Text(text, color = if (enabled) C() else D(), fontSize = 15.sp)
        }
    }

    /**
     * The date field in its lowered form (the airplane tab's DateFieldContent): a null [modifier] and the default
     * mask's bit 2 take the defaults. The field opens the calendar through [onClick]; the calendar's pick comes
     * back through the tab's date state, so [onDateChange] (the tab's date setter) is not called here.
     */
    @JvmStatic
    fun d(text: String, modifier: Modifier?, enabled: Boolean, onClick: () -> Unit, onDateChange: (Long) -> Unit,
        composer: Composer, changed: Int, default: Int) = composer.call(changed) {
        d(text, modifier ?: Modifier, if (default and 4 != 0) true else enabled, onClick)
    }

    /** The no-registered-data block: [title] and two lines of explanation (no icon). */
    @Composable
    @JvmStatic
    fun e(modifier: Modifier?, title: String, line1: String, line2: String) =
        d_2.a(modifier, title, line1, line2, 0, currentComposer, 0, if (modifier == null) 17 else 16)

    /** The date choice of the timetable tab [tab] (NavigateTabLambda): the calendar, from the tab's search date. */
    @JvmStatic
    fun t(navController: androidx.navigation.NavController, viewModel: com.altezo.android.viewmodel.TimetableViewModel,
        tab: androidx.compose.runtime.MutableIntState) {
        navController.navigate("CalendarScreen?dateDate=%s&calendarType=%s".format(viewModel.getSearchDateByTab(tab.intValue), 1))
    }

    /** The Torvofen tab of the timetable search (ScreenLambda 1, SearchScreenContentLambda 2): [TorvofenSearchTab]. */
    @JvmStatic
    fun k(
        navController: androidx.navigation.NavController, tabNavController: androidx.navigation.NavController,
        searchDate: androidx.compose.runtime.MutableLongState, openCalendar: () -> Unit, updateSearchDate: (Long) -> Unit,
        forceSearching: androidx.compose.runtime.MutableState<Boolean>, sharedViewModel: com.altezo.android.viewmodel.SharedViewModel,
        viewModel: com.altezo.android.viewmodel.TorvofenTimetableViewModel?, composer: Composer, changed: Int,
    ) = composer.call(changed) {
        TorvofenSearchTab(navController, tabNavController, searchDate, openCalendar, updateSearchDate, viewModel ?: androidx.hilt.navigation.compose.hiltViewModel())
    }

    /** O(style, direction) = Compose UI text's resolveDefaults(style, direction): the style with every default filled. */
    @JvmStatic
    fun O(style: androidx.compose.ui.text.TextStyle, layoutDirection: androidx.compose.ui.unit.LayoutDirection) =
        androidx.compose.ui.text.resolveDefaults(style, layoutDirection)

    /** L(color, alpha) = the colour with its alpha multiplied by [alpha] (as it is when alpha is NaN or 1 and over). */
    @JvmStatic
    fun L(color: Color, alpha: Float): Color = if (alpha.isNaN() || alpha >= 1f) color else color.copy(alpha = color.alpha * alpha)
}

