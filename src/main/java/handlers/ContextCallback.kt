package handlers

import android.content.Context
import com.altezo.android.R
import androidx.navigation.NavHostController
import androidx.navigation.NavController

/**
 * Opens one of the app's information pages in the web view screen; the code picks the page as the merged callback
 * timetable.ui.TabNavigationAction does (8 terms of service, 9 privacy policy, 10 commercial transactions, any
 * other the premium introduction).
 */
class ContextCallback(
    private val navController: NavHostController,
    private val context: Context,
    private val code: Int
) : () -> Unit {
    override fun invoke() {
        val (titleId, url) = when (code) {
            8 -> R.string.label_terms_of_service to "https://vendor.example/help/app/rules/terms"
            9 -> R.string.ua5406_screen_title_support_privacy to "https://vendor.example/help/app/rules/privacy/"
            10 -> R.string.rule_trade to "https://vendor.example/help/app/rules/trade"
            else -> R.string.ua5500_screen_title_support_introduce to "https://vendor.example/help/app/introduce/premium"
        }
        navController.navigate(String.format("WebViewScreen?title=%s&url=%s", context.getString(titleId), url))
    }
}
