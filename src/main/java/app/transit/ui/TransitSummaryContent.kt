/*
 * Draws one of two Compose parts of the transit summary screen, picked by the mode that each
 * secondary constructor fixes. Both constructors pack their arguments into the same six untyped
 * slots, and invoke casts them back per mode, so the slot order in the constructors must stay in
 * step with the casts in invoke. Mode 0 takes the receiver as padding and wraps the supplied
 * content. It also overlays an error message dialog and a force-update confirm dialog, each driven
 * by its own state. Mode 1 draws an optional "see more" row and a config data row.
 */
package app.transit.ui

import timetable.ui.CallbackAction as ViewModelAction
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.altezo.android.R
import com.altezo.android.model.ConfigTransitDataView
import com.altezo.android.model.route.EKNorikaeModel
import com.altezo.android.viewmodel.TransitSummaryViewModel
import component.ConfigTransitDataRow
import C9.d_2.O as clickableArea
import app.route.compose.TransitSettingNavigation as ConfigDataClickAction
import dialog.ConfirmDialog
import dialog.MessageDialog
import androidx.navigation.NavController
import app.transit.ui.ActionCallback as DialogDismissAction
import app.transit.ui.ContextActionCallback as ForceUpdateAction
import theme.ContentBackgroundColor
import theme.SeeMoreBackgroundColor
import theme.SeeMoreTextColor

// Mode 0: screen body with the error and force-update dialogs; otherwise: the summary header item.
internal class TransitSummaryContent private constructor(
    private val mode: Int,
    private val firstState: MutableState<*>,
    private val secondState: MutableState<*>,
    private val dependency: Any,
    private val resource: Any,
    private val handler: Any,
) {
    /**
     * Mode 1: the expanded and route states fill the two state slots, the view model goes to
     * dependency, the config state to resource and the NavController to handler.
     */
    constructor(
        expandedState: MutableState<Boolean>,
        routeState: MutableState<EKNorikaeModel?>,
        configState: MutableState<*>,
        viewModel: TransitSummaryViewModel,
        host: NavController,
    ) : this(1, expandedState, routeState, viewModel, configState, host)

    /**
     * Mode 0: the message state becomes firstState and the force-update flag secondState, with the
     * dismiss callback as dependency, the Context as resource and the content as handler.
     */
    constructor(
        onErrorDismiss: () -> Unit,
        context: Context,
        content: @Composable () -> Unit,
        errorMessageState: MutableState<String?>,
        forceUpdateState: MutableState<Boolean>,
    ) : this(0, errorMessageState, forceUpdateState, onErrorDismiss, context, content)

    @Composable
    operator fun invoke(receiver: Any) {
        when (mode) {
            0 -> {
                // The receiver must be PaddingValues in this mode; any other type throws
                // ClassCastException.
                val paddingValues = receiver as PaddingValues
                Box(Modifier.padding(paddingValues)) {
                    (handler as @Composable () -> Unit)()
                }
                // A null message composes no dialog; a non-null message is shown with null as the
                // second argument.
                if (firstState.value != null) {
                    val message = firstState.value as String
                    val onErrorDismiss = dependency as () -> Unit
                    // The remember key rebuilds the dismiss action only when onErrorDismiss
                    // changes, and the action is also given the message state.
                    val onDismiss = remember(onErrorDismiss) { DialogDismissAction(onErrorDismiss, firstState, 0) }
                    MessageDialog(message, null, onDismiss)
                }
                // This check does not depend on the error message, so both dialogs can be composed
                // in the same pass.
                if (secondState.value as Boolean) {
                    val title = stringResource(R.string.title_popup_force_update)
                    val message = stringResource(R.string.msg_popup_force_update)
                    val okLabel = stringResource(R.string.label_action_ok_en)
                    val context = resource as Context
                    // The confirm action is created once per Context and reused across
                    // recompositions.
                    val onConfirm = remember(context) { ForceUpdateAction(context, 0) }
                    ConfirmDialog(title, message, onConfirm, okLabel)
                }
            }
            else -> {
                // Padding comes before the background, so the background color is drawn inset 16dp
                // from the item's outer edge.
                Column(
                    Modifier.padding(16.dp).background(ContentBackgroundColor, RectangleShape)
                ) {
                    // Reading the state here makes a change to expanded recompose this column and
                    // show or drop the see-more row.
                    val expanded = firstState.value as Boolean
                    val viewModel = dependency as TransitSummaryViewModel
                    // When expanded, the row and its spacer are skipped. When collapsed, a null
                    // route model counts as 0 routes: 6 routes show the row and exactly 5 do not.
                    if (!expanded) {
                        // Offer "see more" only when there are more than five routes
                        if (((secondState.value as EKNorikaeModel?)?.routeSize() ?: 0) > 5) {
                            // The full-width background modifier and a view-model action
                            // remembered per view model are passed to clickableArea, and 8dp
                            // padding is appended to what it returns.
                            Row(
                                modifier = clickableArea(
                                    3,
                                    Modifier.fillMaxWidth()
                                        .background(SeeMoreBackgroundColor, MaterialTheme.shapes.small),
                                    remember(viewModel) { ViewModelAction(viewModel, 13) },
                                    false,
                                ).padding(8.dp),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // A null content description leaves the icon without its own
                                // accessibility label; the text beside it carries the wording.
                                Image(painterResource(R.drawable.ic_add_sv), contentDescription = null)
                                Spacer(Modifier.width(2.dp))
                                Text(
                                    stringResource(R.string.label_see_more_content),
                                    style = TextStyle(
                                        color = SeeMoreTextColor,
                                        fontSize = 13.sp,
                                        fontWeight = FontWeight(700),
                                    ),
                                )
                            }
                            // This gap exists only together with the row, so without the row the
                            // config row starts at the top of the column.
                            Spacer(Modifier.height(16.dp))
                        }
                    }
                    // In this mode resource holds the config state, and a null value is passed
                    // straight to ConfigTransitDataRow.
                    val configValue = (resource as MutableState<*>).value as ConfigTransitDataView?
                    val host = handler as NavController
                    // The click action is keyed on both host and view model, so replacing either
                    // produces a fresh action.
                    ConfigTransitDataRow(configValue, remember(host, viewModel) { ConfigDataClickAction(host, viewModel) })
                    // Bottom gap after the config row, kept inside the padded background.
                    Spacer(Modifier.height(10.dp))
                }
            }
        }
    }
}
