package app.compose.theme

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.altezo.android.R
import common.ConfirmDialog

// Two pieces of the my page, as app.login.MyPageContent's myPageContent calls them.

/** The account block over the my page's cards: the signed-in [email] and, when paid through Google Play, the membership. */
@Composable
fun HistoryScreen(loginSuccess: Boolean, loginFailure: Boolean, email: String, isPurchrase: Boolean) =
    Column(Modifier.fillMaxWidth()) {
        Text(stringResource(R.string.label_logged_in_account), fontWeight = FontWeight.Bold)
        Text(email)
        if (isPurchrase) Text(stringResource(R.string.paid_membership))
    }

/** Asked after a registered place's row (home, workplace, school: [placeType]) was tapped: register it again? */
@Composable
fun TransitComposables(onDismiss: (Boolean) -> Any?, placeType: Int) = ConfirmDialog(
    stringResource(listOf(R.string.label_mypage_option_home, R.string.label_mypage_option_workplace, R.string.label_mypage_option_school)[placeType.coerceIn(0, 2)]),
    stringResource(R.string.label_mypage_place_change), { onDismiss(true) }, { onDismiss(false) },
)
