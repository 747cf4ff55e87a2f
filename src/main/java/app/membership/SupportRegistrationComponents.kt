/*
 * Builds the support registration screen in Compose. The screen entry collects five view model
 * values as state and loads data for the given svid once. While it is shown, it marks itself in
 * the shared view model as a screen with no ads, and it passes the collected state to
 * SupportRegistrationContent inside a common scaffold. PaymentContent lays out the sign-up page:
 * two server-described images, register buttons, the collapsible existing-customer section and
 * three legal link rows. MembershipStatus shows a card built only from string resources. The
 * JvmName overloads take an explicit Composer and changed flags so lowered callers can reach these
 * composables.
 */
package app.membership

import android.app.Activity

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import lowered.call
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel

import coil.compose.AsyncImage

import com.altezo.android.R
import com.altezo.android.model.response.PaymentImageResponse
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.SupportRegistrationViewModel

import components.CustomButton
import components.LinkText

import androidx.navigation.NavHostController

import scaffold.CommonScreenScaffold

import app.compose.color.ColorPalette

object SupportRegistrationComponents {
    @Composable
    fun SupportRegistrationScreen(
        tabController: NavHostController,
        viewModel: SupportRegistrationViewModel = viewModel(),
        svid: String,
        source: Int,
        targetScreen: String?,
        sharedViewModel: SharedViewModel
    ) {
        val context = LocalContext.current
        // Null when the context is not itself an Activity, for example when it is a
        // ContextWrapper, so the content must handle a missing activity.
        val activity = context as? Activity

        // These are State objects, not their values. They are passed as they are to the content,
        // so the reads happen where the values are used.
        val showPopupAlert = viewModel.showPopupAlert.collectAsState()
        val billingSucceed = viewModel.billingSucceed.collectAsState()
        val svidImage1 = viewModel.svidImage1.collectAsState()
        val svidImage2 = viewModel.svidImage2.collectAsState()
        val userType = viewModel.userType.collectAsState()

        // Route pattern plus the current time identifies this screen instance
        val route = String.format("SupportRegistrationScreen?svid=%s&source=%s&targetScreen=%s", "{svid}", "{source}", "{targetScreen}")
        // screenKey is rebuilt with a new time on each recomposition. The effect below keeps only
        // the value from the composition in which it started, so the true and false calls always
        // use the same key. Two instances opened in different milliseconds get different keys.
        val screenKey = route + "_" + System.currentTimeMillis()

        // Because the key is Unit, the effect runs once when the screen enters composition, and
        // onDispose runs once when it leaves. The no-ad flag is therefore on for exactly as long
        // as the screen is composed.
        DisposableEffect(Unit) {
            sharedViewModel.setNoAdScreenName(screenKey, true)
            onDispose { sharedViewModel.setNoAdScreenName(screenKey, false) }
        }
        // dataSet runs once for each entry into composition. If svid or targetScreen changes while
        // the screen stays composed, the data is not loaded again.
        LaunchedEffect(Unit) {
            viewModel.dataSet(svid, targetScreen)
        }

        // A userType of 0 selects the membership landing title resource. Any other value selects
        // the member status title.
        val title = if (userType.value == 0) {
            stringResource(R.string.ua4106_screen_title_membership_lp_SVID)
        } else {
            stringResource(R.string.ua4107_screen_title_mypage_memberstatus)
        }
        val scrollState = rememberScrollState()
        val coroutineScope = rememberCoroutineScope()

        // isLoading and toastMsg are handed over from the view model as they are, not collected
        // here, so the scaffold reads them itself. Back navigation only pops the nav back stack.
        CommonScreenScaffold(
            title = title,
            viewModel = viewModel,
            isLoading = viewModel.isLoading,
            backgroundColor = ColorPalette.screenBackground,
            onBackClick = { tabController.popBackStack() },
            toastMsg = viewModel.toastMsg
        ) {
            // The content is invoked with the current composer and a changed value of 0. It gets
            // every collected State, both view models, the nav controller, the activity, the
            // context and the coroutine scope.
            SupportRegistrationContent(scrollState, showPopupAlert, billingSucceed, viewModel, sharedViewModel, tabController, source, userType, svid, svidImage1, svidImage2, activity, context, coroutineScope).invoke(currentComposer, 0)
        }
    }

    /**
     * Only the legal link rows are handled here. Every other action goes out through a callback.
     * onRegisterClick drives the image card button, onSubscriptionClick the plain register button,
     * onExistingLinkClick the tap on the existing-customer header, and onLoginClick the button
     * inside that section.
     */
    @Composable
    fun PaymentContent(primarySize: PaymentImageResponse.ImageSize?, secondarySize: PaymentImageResponse.ImageSize?, onLoginClick: () -> Unit, onRegisterClick: () -> Unit, onSubscriptionClick: () -> Unit, onExistingLinkClick: () -> Unit, tabController: NavHostController) {
        val screenWidthDp = LocalConfiguration.current.screenWidthDp
        // The image width is the screen width less the card's two horizontal paddings: 12 dp
        // outside plus 12 dp inside on each side, 4 × 12 = 48 dp in all.
        val margin = 12 * 4
        val imageContentWidth = (screenWidthDp - margin).toFloat()
        val context = LocalContext.current
        // The same 108 dp top gap opens MembershipStatus, so both layouts start at the same
        // height.
        Spacer(modifier = Modifier.height(108.dp))
        // heightIn comes before the paddings, so the 40 dp minimum includes them. When primarySize
        // is null, the card still shows as an empty bordered box at least 40 dp tall.
        Box(modifier = Modifier.fillMaxWidth().heightIn(min = 40.dp).padding(horizontal = 12.dp).background(ColorPalette.surface, MaterialTheme.shapes.large).border(1.dp, ColorPalette.border, MaterialTheme.shapes.large).padding(12.dp), contentAlignment = Alignment.Center) {
            if (primarySize != null) {
                // This ratio is width over height, so the height below is the content width divided
                // by it; a 600x300 image on a 360 dp screen gets 312 / 2 = 156 dp. A height
                // of zero divides to Infinity or NaN.
                val scale = primarySize.width.toFloat() / primarySize.height.toFloat()
                AsyncImage(model = primarySize.imageUrl1, contentDescription = null, modifier = Modifier.fillMaxWidth().height((imageContentWidth / scale).dp))
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp).background(ColorPalette.surface, MaterialTheme.shapes.large).padding(12.dp)) {
            Box(modifier = Modifier.fillMaxWidth().heightIn(min = 40.dp), contentAlignment = Alignment.Center) {
                // No height is given. FillWidth scaling lets the loaded image take its height from
                // its own aspect ratio, and until then the Box keeps at least 40 dp.
                if (secondarySize != null) {
                    AsyncImage(model = secondarySize.imageUrl2, contentDescription = null, modifier = Modifier.fillMaxWidth(), contentScale = ContentScale.FillWidth)
                }
            }
            Spacer(modifier = Modifier.height(12.dp))
            // This button passes its label through the text parameter. The one further down builds
            // its own Text content instead.
            CustomButton(modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp), text = stringResource(R.string.label_register_now), backgroundColor = ColorPalette.accent, borderWidth = 2.dp, borderColor = ColorPalette.surface, textColor = ColorPalette.surface, fontSize = 15.sp, onClick = onRegisterClick)
        }
        Spacer(modifier = Modifier.height(16.dp))
        val guideStyle = TextStyle(color = ColorPalette.textPrimary, fontSize = 12.sp, fontWeight = FontWeight(400), lineHeight = 21.sp)
        // The same style is used for the text and for its links, so the links are not set apart by
        // color or weight.
        LinkText(modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp), text = stringResource(R.string.guide_purchase_subscription_google_play), style = guideStyle, linkStyle = guideStyle)
        Spacer(modifier = Modifier.height(16.dp))
        // This button has the same label as the one above, but it uses surface colors and its own
        // callback.
        CustomButton(modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp), backgroundColor = ColorPalette.surface, borderColor = ColorPalette.border, onClick = onSubscriptionClick) {
            Text(text = stringResource(R.string.label_register_now), color = ColorPalette.textPrimary)
        }
        Spacer(modifier = Modifier.height(23.dp))
        // This section starts expanded, so its support points and button are visible on first
        // display.
        ExistingCustomerSection(onLoginClick, onExistingLinkClick)
        Spacer(modifier = Modifier.height(24.dp))
        Divider(modifier = Modifier.padding(horizontal = 12.dp), color = ColorPalette.divider, thickness = 1.dp)
        Spacer(modifier = Modifier.height(24.dp))
        // Each row passes the nav controller and context to its own opener. These three taps do
        // not go through any callback of PaymentContent.
        LinkRow(stringResource(R.string.label_terms_of_service)) { openTermsOfService(tabController, context) }
        Spacer(modifier = Modifier.height(8.dp))
        LinkRow(stringResource(R.string.ua5406_screen_title_support_privacy)) { openPrivacyPolicy(tabController, context) }
        Spacer(modifier = Modifier.height(8.dp))
        LinkRow(stringResource(R.string.rule_trade)) { openCommercialTransactions(tabController, context) }
        Spacer(modifier = Modifier.height(50.dp))
    }

    /** [SupportRegistrationScreen] as lowered callers call it (a null view model: the screen's own). */
    @JvmName("SupportRegistrationScreenLowered")
    fun SupportRegistrationScreen(tabController: NavHostController, viewModel: SupportRegistrationViewModel?, svid: String, source: Int, targetScreen: String?, sharedViewModel: SharedViewModel, composer: Composer, changed: Int) =
        app.membership.SupportRegistrationScreen(tabController, viewModel, svid, source, targetScreen, sharedViewModel, composer, changed)

    /** [PaymentContent] as the lowered content calls it. */
    @JvmName("PaymentContentLowered")
    fun PaymentContent(primarySize: PaymentImageResponse.ImageSize?, secondarySize: PaymentImageResponse.ImageSize?, onLoginClick: () -> Unit, onRegisterClick: () -> Unit, onSubscriptionClick: () -> Unit, onExistingLinkClick: () -> Unit, tabController: NavHostController, composer: Composer, changed: Int) =
        composer.call(0) { PaymentContent(primarySize, secondarySize, onLoginClick, onRegisterClick, onSubscriptionClick, onExistingLinkClick, tabController) }

    /**
     * Draws a full-width tappable row with a label and an arrow icon. The label has weight 1, so
     * it takes all the width the icon leaves.
     */
    @Composable
    fun LinkRow(text: String, onClick: () -> Unit) {
        // clickable comes after both paddings. Only the area inside the inner 12 dp padding reacts
        // to taps, not the outer margin or the inner padded band.
        Row(modifier = Modifier.padding(horizontal = 12.dp).fillMaxWidth().background(ColorPalette.surface, RoundedCornerShape(8.dp)).padding(12.dp).clickable { onClick() }, verticalAlignment = Alignment.CenterVertically) {
            Text(text = text, modifier = Modifier.weight(1f), style = TextStyle(color = ColorPalette.textPrimary, fontSize = 15.sp, fontWeight = FontWeight(400)))
            Image(painter = painterResource(R.drawable.ic_arrow), contentDescription = null)
        }
    }

    /** [MembershipStatus] as the lowered content calls it. */
    @JvmName("MembershipStatusLowered")
    fun MembershipStatus(composer: Composer, changed: Int) = composer.call(0) { MembershipStatus() }

    /**
     * Every label here comes from a string resource, and no parameter or state is read. The card
     * looks the same for every member.
     */
    @Composable
    fun MembershipStatus() {
        Spacer(modifier = Modifier.height(108.dp))
        Column(modifier = Modifier.fillMaxWidth().heightIn(min = 40.dp).padding(horizontal = 12.dp).background(ColorPalette.surface, MaterialTheme.shapes.large).border(1.dp, ColorPalette.border, MaterialTheme.shapes.large).padding(20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            // The 99 dp corner radius is large enough to round the ends of this short label fully.
            // Line heights are 1.5 times the font size: 13 × 1.5 = 19.5 here and 19 × 1.5 = 28.5
            // for the larger texts.
            Text(text = stringResource(R.string.label_membership_status_2), modifier = Modifier.background(ColorPalette.badge, RoundedCornerShape(99.dp)).padding(horizontal = 12.dp, vertical = 8.dp), color = ColorPalette.surface, fontSize = 13.sp, fontWeight = FontWeight.SemiBold, lineHeight = 19.5.sp)
            Spacer(modifier = Modifier.height(7.dp))
            // Only the middle resource is colored with the accent. The sentence is joined from
            // three resources with nothing added between them, so any spacing must come from the
            // strings themselves.
            Text(text = buildAnnotatedString {
                append(stringResource(R.string.label_you_are_currently))
                withStyle(SpanStyle(color = ColorPalette.accent)) {
                    append(stringResource(R.string.paid_membership))
                }
                append(stringResource(R.string.label_is))
            }, color = ColorPalette.textPrimary, fontSize = 19.sp, fontWeight = FontWeight.SemiBold, lineHeight = 28.5.sp)
            Spacer(modifier = Modifier.height(12.dp))
            Divider(color = ColorPalette.border, thickness = 1.dp)
            Spacer(modifier = Modifier.height(12.dp))
            Text(text = stringResource(R.string.label_expiration_date), modifier = Modifier.background(ColorPalette.badge, RoundedCornerShape(99.dp)).padding(horizontal = 12.dp, vertical = 8.dp), color = ColorPalette.surface, fontSize = 13.sp, fontWeight = FontWeight.SemiBold, lineHeight = 19.5.sp)
            Spacer(modifier = Modifier.height(7.dp))
            Text(text = stringResource(R.string.label_automatic_continuation), color = ColorPalette.textPrimary, fontSize = 19.sp, fontWeight = FontWeight.SemiBold, lineHeight = 28.5.sp)
            Spacer(modifier = Modifier.height(9.dp))
        }
    }

    /**
     * A header row toggles a body that animates open and closed. The body lists three support
     * points, a caution and a register button that calls onLoginClick.
     */
    @Composable
    fun ExistingCustomerSection(onLoginClick: () -> Unit, onRegisterClick: () -> Unit) {
        // remember keeps the flag across recompositions but not beyond the section leaving
        // composition. A section composed again starts expanded again.
        val isExpanded = remember { mutableStateOf(true) }
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp).background(ColorPalette.surface, RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp))) {
            // Each tap first calls onRegisterClick, then flips the flag. The callback fires on
            // both expanding and collapsing. As in LinkRow, the clickable follows the padding, so
            // the padded edge of the header is not tappable.
            Row(modifier = Modifier.fillMaxWidth().background(ColorPalette.sectionHeader, RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp)).padding(horizontal = 12.dp, vertical = 8.dp).clickable {
                onRegisterClick()
                isExpanded.value = !isExpanded.value
            }, verticalAlignment = Alignment.CenterVertically) {
                Text(text = stringResource(R.string.label_for_existing_customers), modifier = Modifier.weight(1f), color = ColorPalette.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
                Spacer(modifier = Modifier.width(4.dp))
                // The up arrow shows while the section is expanded and the down arrow while it is
                // collapsed.
                Image(painter = painterResource(if (isExpanded.value) R.drawable.main_icon_top_arrow_nuri else R.drawable.main_icon_bottom_arrow_nuri), contentDescription = null)
            }
            // The body expands vertically when shown and shrinks vertically when hidden. While it
            // is hidden, it takes no height in the column.
            AnimatedVisibility(visible = isExpanded.value, enter = expandVertically(), exit = shrinkVertically()) {
                Column(modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 15.dp, end = 16.dp, bottom = 30.dp)) {
                    Text(text = stringResource(R.string.label_members_support), color = ColorPalette.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                    Spacer(modifier = Modifier.height(11.dp))
                    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 5.dp)) {
                        Text(text = stringResource(R.string.label_support_point_01), color = ColorPalette.textPrimary, fontSize = 11.sp)
                        Spacer(modifier = Modifier.height(7.dp))
                        Text(text = stringResource(R.string.label_support_point_02), color = ColorPalette.textPrimary, fontSize = 11.sp)
                        Spacer(modifier = Modifier.height(7.dp))
                        Text(text = stringResource(R.string.label_support_point_03), color = ColorPalette.textPrimary, fontSize = 11.sp)
                    }
                    Spacer(modifier = Modifier.height(18.dp))
                    Text(text = stringResource(R.string.label_support_caution), color = ColorPalette.textPrimary, fontSize = 11.sp)
                    // The 25 dp top padding sits above the button, which keeps its full 40 dp
                    // height.
                    Button(onClick = onLoginClick, modifier = Modifier.fillMaxWidth().padding(top = 25.dp).height(40.dp), colors = ButtonDefaults.buttonColors(backgroundColor = ColorPalette.accent)) {
                        Text(text = stringResource(R.string.label_register_now), color = ColorPalette.surface, fontSize = 14.sp)
                    }
                }
            }
        }
    }
}
