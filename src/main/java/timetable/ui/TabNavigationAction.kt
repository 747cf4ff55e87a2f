/*
 * Runs one of several navigation actions on a NavHostController, chosen by actionIndex. Indexes 0
 * through 7 all delete the resume file through TrainTimetableScreens. Index 8, 9, 10 and every
 * other value instead open WebViewScreen. Each builds the route from a localized title resource
 * and a fixed page address.
 */
package timetable.ui

import U.*

import android.content.Context
import app.timetable.ui3.TrainTimetableScreens
import com.altezo.android.R
import p3.r
import androidx.navigation.NavController
import androidx.navigation.NavHostController

internal class TabNavigationAction(
    private val context: Context,
    private val navController: NavHostController,
    private val actionIndex: Int
) : () -> Unit {
    /**
     * This constructor takes navController first and reorders into the primary one, so both
     * argument orders build the same action.
     */
    constructor(navController: NavHostController, context: Context, actionIndex: Int) : this(context, navController, actionIndex)

    override fun invoke() {
        // Every branch from 0 to 7 makes the identical call, so those indexes cannot be told apart
        // by behaviour.
        when (actionIndex) {
            0 -> {
                TrainTimetableScreens.deleteResumeFile(context, navController)
            }
            1 -> {
                TrainTimetableScreens.deleteResumeFile(context, navController)
            }
            2 -> {
                TrainTimetableScreens.deleteResumeFile(context, navController)
            }
            3 -> {
                TrainTimetableScreens.deleteResumeFile(context, navController)
            }
            4 -> {
                TrainTimetableScreens.deleteResumeFile(context, navController)
            }
            5 -> {
                TrainTimetableScreens.deleteResumeFile(context, navController)
            }
            6 -> {
                TrainTimetableScreens.deleteResumeFile(context, navController)
            }
            7 -> {
                TrainTimetableScreens.deleteResumeFile(context, navController)
            }
            8 -> {
                // The title comes from string resources and the address is fixed. String.format
                // places both into the route's query text without encoding, so characters such as
                // & or = in a title would change how the query splits.
                val title = context.getString(R.string.label_terms_of_service) ?: ""
                val url =
                    "https://vendor.example/help/app/rules/terms"
                // navigate to the route with default options and navigator
                NavController.r(
                    navController,
                    String.format("WebViewScreen?title=%s&url=%s", title, url),
                    null,
                    6
                )
            }
            // Index 9 builds the same WebViewScreen route as index 8, differing only in the title
            // resource and page address.
            9 -> {
                val title =
                    context.getString(R.string.ua5406_screen_title_support_privacy) ?: ""
                val url =
                    "https://vendor.example/help/app/rules/privacy/"
                NavController.r(
                    navController,
                    String.format("WebViewScreen?title=%s&url=%s", title, url),
                    null,
                    6
                )
            }
            // Index 10 follows the same pattern with its own title resource and page.
            10 -> {
                val title =
                    context.getString(R.string.rule_trade) ?: ""
                val url =
                    "https://vendor.example/help/app/rules/trade"
                NavController.r(
                    navController,
                    String.format("WebViewScreen?title=%s&url=%s", title, url),
                    null,
                    6
                )
            }
            else -> {
                // Any index above 10, and any negative index, lands here and opens this last page.
                val title =
                    context.getString(R.string.ua5500_screen_title_support_introduce) ?: ""
                val url =
                    "https://vendor.example/help/app/introduce/premium"
                NavController.r(
                    navController,
                    String.format("WebViewScreen?title=%s&url=%s", title, url),
                    null,
                    6
                )
            }
        }
    }
}
