/*
 * Builds the support tab. SupportScreen collects list data and navigation requests from
 * SupportViewModel and SharedViewModel. SupportCategorizedList sorts the cells by type code into
 * fixed sections, and navigateForCell turns a tapped cell into a route or a share action.
 * Navigation requests arrive as nullable state values: each LaunchedEffect navigates on a non-null
 * value and then resets it through its view model, so each request is handled once. Cell taps
 * bypass the view models and go straight to navigateForCell with the tab's NavHostController.
 */
package app.support

import U.*

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import colors.CellBackground
import colors.ScreenBackground
import colors.ValueTextColor
import com.altezo.android.EKMainActivity
import com.altezo.android.R
import com.altezo.android.model.SupportListCellDTO
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.SupportViewModel
import components.CellItem
import log.Logger
import org.koin.androidx.compose.koinViewModel
import screen.AppScaffold

object SupportScreenKt {

/**
 * Draws every given cell inside one rounded background, in list order. Only the final index gets
 * isLastItem = true, so for three cells indexes 0 and 1 pass false and index 2 passes true. An
 * empty list yields an empty padded column.
 */
@Composable
fun SupportCellList(
    list: ArrayList<SupportListCellDTO>,
    onClick: (SupportListCellDTO) -> Unit
) {
    Column(
        Modifier
            .fillMaxWidth()
            .background(CellBackground, MaterialTheme.shapes.small)
            .padding(horizontal = 12.dp)
    ) {
        // A cell's newText appears as trailing content only when it is non-null and non-empty;
        // otherwise the content slot renders nothing.
        list.forEachIndexed { index, dto ->
            CellItem(
                mainText = dto.mainText,
                subText = dto.subText,
                showIconNext = dto.isShowIconNext,
                isLastItem = index == list.size - 1,
                fontWeight = FontWeight.Medium,
                horizontalPadding = 0.dp,
                content = {
                    if (!dto.newText.isNullOrEmpty()) Text(text = dto.newText.orEmpty())
                },
                onClick = { onClick(dto) }
            )
        }
    }
}

/**
 * Wires state to navigation. Flows are collected as Compose state, and the effects below react
 * when their keys change. The list itself comes from supportViewModel.supportList, and the view
 * model is injected through Koin unless one is passed in.
 */
@Composable
fun SupportScreen(
    tabNavController: NavHostController,
    supportViewModel: SupportViewModel = koinViewModel(),
    sharedViewModel: SharedViewModel
) {
    val context = LocalContext.current
    val supportTabData by sharedViewModel.supportTabData.collectAsState()
    val openNoticeDetail by supportViewModel.openNoticeDetail.collectAsState()
    val openCampaignDetail by supportViewModel.openCampaignDetail.collectAsState()
    val supportList by supportViewModel.supportList.collectAsState()
    val isNewNotice by supportViewModel.isNewNotice.collectAsState()
    Logger.d("isNewNotice: $isNewNotice")
    val isNewCampaign by supportViewModel.isNewCampaign.collectAsState()
    Logger.d("isNewCampaign: $isNewCampaign")
    // This runs in the composition body, not in an effect, so the badge update is requested on
    // each recomposition while both flags are non-null. It is skipped while either flag is still
    // null.
    if (isNewNotice != null && isNewCampaign != null) {
        sharedViewModel.setIsUpdateBadgeTabSupport()
    }
    val sharedOpenCampaignDetail by sharedViewModel.openCampaignDetail.collectAsState()

    // Campaign detail requested from another tab
    LaunchedEffect(sharedOpenCampaignDetail) {
        if (sharedOpenCampaignDetail != null) {
            tabNavController.navigate("CampaignListScreen")
            // Clearing the shared value consumes the request. If it stayed set, this effect would
            // navigate again whenever the screen re-enters composition with the same value.
            sharedViewModel.setOpenCampaignDetail(null)
        }
    }

    // Keyed on the controller, so this runs on first composition. The supportTabData effect below
    // also runs then, so dataSet is called twice when the screen first appears.
    LaunchedEffect(tabNavController) {
        supportViewModel.dataSet()
    }

    // Reload the list whenever the support tab data changes
    LaunchedEffect(supportTabData) {
        supportViewModel.dataSet()
        sharedViewModel.setIsUpdateBadgeTabSupport()
        // After the reload and badge update, the current tab data is wrapped in a fresh state
        // holder, and the value PushTabNavigation returns is invoked immediately.
        PushTabNavigation(mutableStateOf(supportTabData), tabNavController, supportViewModel, context, sharedViewModel)()
    }

    LaunchedEffect(openNoticeDetail) {
        if (openNoticeDetail != null) {
            tabNavController.navigate("NoticeListScreen")
            // The reset follows the navigate call, so a later non-null value starts a new
            // navigation instead of matching the old key.
            supportViewModel.resetOpenNoticeDetail()
        }
    }

    LaunchedEffect(openCampaignDetail) {
        if (openCampaignDetail != null) {
            tabNavController.navigate("CampaignListScreen")
            supportViewModel.resetOpenCampaignDetail()
        }
    }

    // The scaffold receives the view model and its toastMsg, and the categorized list is its
    // content.
    AppScaffold(
        title = stringResource(R.string.ua5000_screen_title_support_top),
        viewModel = supportViewModel,
        backgroundColor = ScreenBackground,
        toastMsg = supportViewModel.toastMsg
    ) {
        // The onClick lambda captures context and tabNavController, so every cell tap resolves
        // through navigateForCell on the tab's own controller.
        SupportCategorizedList(
            items = supportList,
            onClick = { navigateForCell(context, tabNavController, it) }
        )
    }
}

/**
 * Splits items by type code into single-slot sections and a catch-all group. The sections are
 * drawn in a fixed order whatever the input order: 5, then 14, 13, the others, 10, and last a
 * version cell with no click handler.
 */
@Composable
fun SupportCategorizedList(
    items: List<SupportListCellDTO>,
    onClick: (SupportListCellDTO) -> Unit
) {
    // One modifier value is shared by every standalone cell, so all of them get the same width and
    // rounded background.
    val cellModifier = Modifier
        .fillMaxWidth()
        .background(CellBackground, MaterialTheme.shapes.small)

    var premiumItem: SupportListCellDTO? = null
    var noticeItem: SupportListCellDTO? = null
    var campaignItem: SupportListCellDTO? = null
    val otherItems = ArrayList<SupportListCellDTO>()
    var inviteItem: SupportListCellDTO? = null

    //Learn: phân loại ctiet
    for (item in items) {
        // Each single slot keeps the last matching item. For types [5, 9, 14, 9, 5], premiumItem
        // is the second 5, noticeItem is the 14, and otherItems holds both 9s in order. A type
        // with no item simply drops its section.
        when (item.type) {
            5 -> premiumItem = item
            14 -> noticeItem = item
            13 -> campaignItem = item
            10 -> inviteItem = item
            else -> otherItems.add(item)
        }
    }

    // The column scrolls as a whole, so all sections share one scroll state that is remembered
    // across recompositions.
    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .verticalScroll(rememberScrollState())
    ) {
        Spacer(Modifier.height(12.dp))

        // Premium
        premiumItem?.let {
            CellItem(
                modifier = cellModifier,
                mainText = it.mainText,
                showIconNext = true,
                isLastItem = true,
                fontWeight = FontWeight.Medium,
                horizontalPadding = 0.dp,
                onClick = {
                    onClick(it)
                }
            )
            Spacer(Modifier.height(16.dp))
        }

        // Notice
        noticeItem?.let {
            CellItem(
                modifier = cellModifier,
                badge = if (!it.newText.isNullOrEmpty()) R.drawable.ic_new else null,
                mainText = it.mainText,
                showIconNext = true,
                isLastItem = true,
                fontWeight = FontWeight.Medium,
                horizontalPadding = 0.dp,
                onClick = {
                    onClick(it)
                }
            )
            Spacer(Modifier.height(16.dp))
        }

        // Nav qua campaignlistscr
        campaignItem?.let {
            CellItem(
                modifier = cellModifier,
                badge = if (!it.newText.isNullOrEmpty()) R.drawable.ic_new else null,
                mainText = it.mainText,
                showIconNext = true,
                isLastItem = true,
                fontWeight = FontWeight.Medium,
                horizontalPadding = 0.dp,
                onClick = {
                    onClick(it)
                }
            )
            Spacer(Modifier.height(16.dp))
        }

        // The other types are grouped under one shared background through SupportCellList. The
        // spacer is skipped with them when no item falls outside the single slots.
        if (otherItems.isNotEmpty()) {
            SupportCellList(
                list = otherItems,
                onClick = onClick
            )
            Spacer(Modifier.height(16.dp))
        }

        // Invite friend
        inviteItem?.let {
            CellItem(
                modifier = cellModifier,
                mainText = it.mainText,
                showIconNext = true,
                isLastItem = true,
                fontWeight = FontWeight.Medium,
                horizontalPadding = 0.dp,
                onClick = {
                    onClick(it)
                }
            )
            Spacer(Modifier.height(16.dp))
        }

        // Version
        CellItem(
            modifier = cellModifier,
            mainText = stringResource(R.string.support_main_about),
            valueText = stringResource(R.string.label_version_2, "5.0.13"),
            valueColor = ValueTextColor,
            isLastItem = true,
            fontWeight = FontWeight.Medium
        )
        Spacer(Modifier.height(70.dp))
    }
}

/**
 * Maps a cell's type code to an action: a WebViewScreen route with title and url query values, a
 * named screen route, or a share sheet. The cell's mainText becomes the web view title, and a null
 * mainText becomes an empty title.
 */
fun navigateForCell(
    context: Context,
    navController: NavController,
    item: SupportListCellDTO
) {
    //mainTxt chi dung de hien thi len UI vaf param URL webview
    val title = item.mainText ?: ""

    // This when is a statement with no else branch, so any type not listed here does nothing when
    // tapped.
    when (item.type) {
        5 -> {
             // Type 5 ignores the cell's mainText and takes its title from a string resource
             // instead.
             val paramTitle = context.getString(R.string.label_premium_features)
            val paramUrl = "https://support.example/help/app/introduce/premium"
            //nav đến web view
            navController.navigate("WebViewScreen?title=%s&url=%s".format(paramTitle, paramUrl))
        }
        9 -> {
            ///nav đến webview
            navController.navigate("WebViewScreen?title=%s&url=%s".format(title,
            "https://support.example/help/app/rules/privacy/"))
        }
        // Sharing happens only when the context is an EKMainActivity. For any other context, the
        // tap has no effect.
        10 -> {
            //share link
            if (context is EKMainActivity) {
                val message = context.getString(R.string.msg_intro_app_with_friend)
                context.shareText(message)
            }
        }
        //nav đến campaign list
        13 -> navController.navigate("CampaignListScreen")
        //nav đến notice list
        14 -> navController.navigate("NoticeListScreen")
        //nav đến webview
        16 -> {
            // Types 16, 17, 23, 24 and 25 differ only in the url passed to the same WebViewScreen
            // route, each with the cell's own title.
            navController.navigate("WebViewScreen?title=%s&url=%s".format(title,
                    "https://support.example/help/app/rules/personal-data"))
        }
        ///nav đến webview
        17 -> {
            navController.navigate("WebViewScreen?title=%s&url=%s".format(title,
                    "https://support.example/help/app/faq?cnt=andapp"))
        }
        //nav đến report screen
        18 -> navController.navigate("ReportScreen")

        ///điều hướng đến webview
        23 -> {
            navController.navigate("WebViewScreen?title=%s&url=%s".format(title,
                    "https://support.example/help/app/support?cnt=andapp"))
        }
        24 -> {
            navController.navigate("WebViewScreen?title=%s&url=%s".format(title,
                    "https://support.example/help/app/contact?cnt=andapp"))
        }
        25 -> {
            navController.navigate("WebViewScreen?title=%s&url=%s".format(title,
                    "https://support.example/help/app/diagram/"))
        }
    }
}
}
