/*
 * Builds the home route-search screen from state owned by the caller. The screen has a fixed top
 * ad banner and, below it, a scrollable column holding an optional information line, the departure
 * field, the saved list, the arrival field, the date-time picker, the search conditions and the
 * facility section. The two station fields report their heights into startFieldHeight and
 * endFieldHeight while at rest. While isSwapping is true, they are instead shifted by startOffset
 * and endOffset. After the main column come overlays chosen by showContent, messageText and
 * showLimitDialog; each closes itself by writing that same state back.
 */
package app.home.screen

import U.*

import android.Manifest
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.altezo.android.R
import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.FacilityNearPageViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TransitViewModel
import app.compose.theme.AirportField
import app.ui.dialog.EkAdBanner
import dialog.MessageDialog
import androidx.navigation.NavHostController
import androidx.navigation.NavController
import androidx.activity.result.ActivityResultLauncher as h_2
import T3.i_2
import L9.o_2

@Composable
fun HomeScreenContent(
    statusCode: MutableState<Int>,
    viewModel: TransitViewModel,
    showContent: MutableState<Boolean?>,
    permissionLauncher: h_2<String>,
    sharedViewModel: SharedViewModel,
    messageText: MutableState<String?>,
    showLimitDialog: MutableState<Boolean>,
    scrollState: ScrollState,
    titleState: State<String?>,
    startStation: MutableState<StationDTO?>,
    startOffset: State<Float>,
    navigator: NavController,
    itemList: MutableState<List<Any?>?>,
    theme: o_2,
    endStation: MutableState<StationDTO?>,
    endOffset: State<Float>,
    dateTime: MutableState<Long?>,
    routeSearch: NavHostController,
    facilityViewModel: FacilityNearPageViewModel,
    actionHandler: i_2,
    isSwapping: MutableState<Boolean>,
    startFieldHeight: MutableIntState,
    endFieldHeight: MutableIntState,
    pendingAction: MutableState<Int?>
) {
    val intValue = statusCode.value
    // The ad shows only when statusCode is -1 and shouldShowAds returns true. Any other code, for
    // example 4, hides the banner without asking the view model.
    val showAd = if (intValue != -1) false else viewModel.shouldShowAds()

    // Both names are null when no station is chosen, and StationField receives that null as is.
    val startName = startStation.value?.nameFinal
    val endName = endStation.value?.nameFinal

    val heightOfItemSV = viewModel.getHeightOfItemSV()
    val dateSelectType = viewModel.getDateSelectType()
    val typeTimeText = viewModel.getTypeTimeText()
    // This is recomputed from the current dateTime value on every recomposition, so it follows
    // changes the caller makes to dateTime.
    val isSameDateTime = viewModel.isSameDateTime(dateTime.value)

    val dialogState = showLimitDialog

    Column(modifier = Modifier.fillMaxSize()) {
        EkAdBanner(showAd, R.string.top_banner_ad_id)

        // weight(1f) gives the scrolling column all the height left below the banner, so the
        // banner stays fixed while the content scrolls.
        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .weight(1f)
                .verticalScroll(scrollState)
        ) {
            Column(modifier = Modifier.padding(horizontal = 12.dp)) {
                Spacer(modifier = Modifier.height(12.dp))

                // The title is read again with !! inside the branch; this holds because both reads
                // happen in the same composition pass.
                if (titleState.value != null) {
                    InformationText(
                        titleState.value!!,
                        onClick = { viewModel.cancelDetour() }
                    )
                }

                Spacer(modifier = Modifier.height(12.dp))

                // The departure field is drawn above the arrival field while both slide on swap
                StationField(
                    isDeparture = true,
                    stationName = startName,
                    modifier = Modifier
                        .zIndex(10f)
                        .graphicsLayer {
                            // The offset is applied in the graphics layer, so the field moves on
                            // screen while its layout slot stays in place. At rest the translation
                            // is 0.
                            translationY = if (isSwapping.value) startOffset.value else 0f
                        }
                        .onGloballyPositioned {
                            // The height is recorded only at rest, so positions measured mid-swap
                            // never overwrite the stored resting height.
                            if (!isSwapping.value) startFieldHeight.intValue = it.size.height
                        },
                    onClick = { navigateToDepartureSelect(navigator) },
                    onClear = { viewModel.setSFValue(null as StationDTO?) }
                )

                // A null list is drawn as empty. The third callback sets isSwapping, which starts
                // the offsets on both station fields. The fourth callback casts its argument to
                // Int, so any other type throws ClassCastException.
                AirportField.SavedViewList(
                    itemList.value ?: emptyList<Any?>(),
                    { navigateToViaSelect(navigator) },
                    { isSwapping.value = true },
                    { viewModel.removeSvStation(it as Int) },
                    { navigateToViaEdit(navigator, it) },
                    heightOfItemSV,
                    theme, currentComposer, 0
                )

                // A zIndex of -10 against the departure field's 10 keeps the arrival field
                // underneath whenever the two overlap during a swap.
                StationField(
                    isDeparture = false,
                    stationName = endName,
                    modifier = Modifier
                        .zIndex(-10f)
                        .graphicsLayer {
                            translationY = if (isSwapping.value) endOffset.value else 0f
                        }
                        .onGloballyPositioned {
                            if (!isSwapping.value) endFieldHeight.intValue = it.size.height
                        },
                    onClick = { navigateToArrivalSelect(navigator) },
                    onClear = { viewModel.setSTValue(null as StationDTO?) }
                )

                Spacer(modifier = Modifier.height(18.dp))

                // Tapping the picker builds a DateTimeNavigationAction from the navigator and view
                // model and runs it at once; the clear callback resets the selection in the view
                // model.
                DateTimePicker(
                    dateTime.value,
                    dateSelectType,
                    typeTimeText,
                    isSameDateTime,
                    { DateTimeNavigationAction(navigator, viewModel)() },
                    { viewModel.clearDateTimeSelect() }
                )

                Spacer(modifier = Modifier.height(18.dp))

                SearchConditionSection(
                    viewModel.getConfigTransitDataView(),
                    { DateTimeNavigationAction(viewModel, navigator)() }
                )

                Spacer(modifier = Modifier.height(18.dp))

                // Tapping starts searchTransit with the route-search controller, both view models,
                // the action handler and a false flag.
                FacilitySection(
                    onClick = {
                        AirportField.searchTransit(routeSearch, viewModel, facilityViewModel, actionHandler, false)
                    }
                )

                Spacer(modifier = Modifier.height(20.dp))
            }
            Spacer(modifier = Modifier.height(20.dp))
        }
    }

    // A null value shows no overlay, false shows the facility list, and true shows the empty
    // state.
    when (showContent.value) {
        false -> {
            // The order matters: the item is stored first, then the overlay and the pending action
            // are cleared, and only then is fine location permission requested. The result
            // therefore arrives with the selection already in the view model.
            FacilityList { itemId ->
                viewModel.selectFacilityItem(itemId)
                showContent.value = null
                pendingAction.value = null
                permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            }
        }

        true -> {
            // Both buttons close the overlay by setting showContent to null; subscribe also opens
            // the home setting.
            FacilityEmptyState(
                onRetry = { showContent.value = null },
                onSubscribe = {
                    showContent.value = null
                    sharedViewModel.openHomeSetting()
                }
            )
        }

        else -> {}
    }

    // Dismissing the dialog clears messageText, which removes the dialog on the next
    // recomposition.
    if (messageText.value != null) {
        MessageDialog(
            messageText.value!!,
            null,
            onDismissRequest = { messageText.value = null }
        )
    }

    // The limit dialog cannot be dismissed by tapping outside; both buttons call
    // resetShowWarningFullDBBriraRel, and confirm then opens My Page.
    if (dialogState.value) {
        // These strings are resolved only while the dialog is showing.
        val limitTitle =
            stringResource(R.string.msg_the_number_of_settings_has_reached_the_limit_title)
        val limitMessage =
            stringResource(R.string.msg_the_number_of_settings_has_reached_the_limit)
        val navToMyPage = stringResource(R.string.label_my_page)
        val cancelStr = stringResource(R.string.close)
        ActionLabels(
            limitTitle,
            limitMessage,
            DialogTitleColor,
            navToMyPage,
            showCloseIcon = true,
            dismissOnClickOutside = false,
            closeText = cancelStr,
            onClose = { viewModel.resetShowWarningFullDBBriraRel() },
            onConfirm = {
                viewModel.resetShowWarningFullDBBriraRel()
                viewModel.showTransitionMyPage(sharedViewModel)
            }
        )
    }
}
