/*
 * Composable UI that lets the user name a shortcut for a transit search and pick one of two ways
 * to save it. ShortcutForm derives a default name from the route's station cells, keeps the edited
 * name in remembered state, and on either button calls the matching callback with the query and
 * the name, then shows a toast. ShortcutDialog wraps the form in a sheet with a title and a close
 * button. It closes itself at once when there is no query. In this dialog, both form callbacks
 * only call onQuit, so the toast follows the close.
 */
package app.shortcut

import U.*

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.altezo.android.R
import com.altezo.android.model.FlowTransitResultData
import com.altezo.android.model.route.EKNorikaeRouteCell
import com.altezo.android.model.route.EKNorikaeRouteCellStation
import app.compose.resources.UiComponents
import app.compose.color.ColorPalette
import kotlinx.serialization.descriptors.a_2

/**
 * Builds the naming field and two action buttons. The caller decides what each button does,
 * through onAddToHomeScreen and onAddToKvs.
 */
@Composable
fun ShortcutForm(
    query: FlowTransitResultData?,
    route: ArrayList<EKNorikaeRouteCell>?,
    onAddToHomeScreen: (FlowTransitResultData?, String) -> Unit,
    onAddToKvs: (FlowTransitResultData?, String) -> Unit,
    showToast: (String) -> Unit
) {

    // 出発駅と到着駅の名前
    var defaultName = ""
    // Both names stay empty when route is null, is empty, or has no station cell of the checked
    // types.
    var destination = ""
    if (route != null) {
        // Every station cell is scanned and nothing breaks early, so the last matching cell of
        // each type wins. For example, type-1 cells A then B leave B as defaultName.
        for (routeLine in route) {
            if (routeLine is EKNorikaeRouteCellStation) {
                // Cells of type 1 fill the first format argument and cells of type 2 fill the
                // second. Any other cellType is ignored.
                if (routeLine.cellType == 1) defaultName = routeLine.stationName
                else if (routeLine.cellType == 2) destination = routeLine.stationName
            }
        }
    }
    // defaultName is reused to hold the formatted hint built from the two station names.
    defaultName = stringResource(R.string.shortcut_hint, defaultName, destination)

    // remember keeps only the first value it is given. If route changes on a later recomposition,
    // the user's current text is not replaced.
    val shortcutName = remember {mutableStateOf(defaultName)}
    // Recomputed on every composition from the current name, so the toast shows the name as
    // edited, not the default.
    val completedText = stringResource(R.string.shortcut_created_toast, shortcutName.value)

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
    ) {
        Text(
            stringResource(R.string.guide_create_shortcut),
            style = TextStyle(color = ColorPalette.text, fontSize = 13.sp, fontWeight = FontWeight(400))
        )

        Spacer(Modifier.height(20.dp))
        Text(
            stringResource(R.string.shortcut_name),
            style = TextStyle(color = ColorPalette.text, fontSize = 13.sp, fontWeight = FontWeight(700))
        )
        Spacer(Modifier.height(8.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, ColorPalette.border, MaterialTheme.shapes.small)
                .background(ColorPalette.background, MaterialTheme.shapes.small)
                .padding(horizontal = 4.dp, vertical = 5.dp),
            verticalAlignment = Alignment.CenterVertically
        ){
            // Pressing Done on the keyboard only clears focus. It does not trigger either save
            // action.
            val focusManager = LocalFocusManager.current
            BasicTextField(
                value = shortcutName.value,
                onValueChange = { shortcutName.value = it },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp),
                textStyle = TextStyle(color = ColorPalette.text, fontSize = 13.sp),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                decorationBox = { innerTextField ->
                    Box(
                        modifier = Modifier.fillMaxWidth()
                    ){
                        // BasicTextField draws its editable text only where the decoration box
                        // calls innerTextField.
                        innerTextField()
                    }
                }
            )
        }

        Spacer(Modifier.height(30.dp))
        Text(
            stringResource(R.string.type_startup),
            style = TextStyle(color = ColorPalette.text, fontSize = 13.sp, fontWeight = FontWeight(700))
        )

        Spacer(Modifier.height(8.dp))
        Text(
            stringResource(R.string.start_moment_type_startup),
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, ColorPalette.accent, RoundedCornerShape(8.dp))
                .background(ColorPalette.background, RoundedCornerShape(8.dp))
                .clickable {
                    // The callback runs first, then the toast. The toast text comes from the
                    // latest composition, so it matches the name that was passed.
                    onAddToHomeScreen(query, shortcutName.value)
                    showToast(completedText)
                }
                .padding(vertical = 12.dp),
            style = TextStyle(
                color = ColorPalette.accent,
                fontSize = 15.sp,
                fontWeight = FontWeight(700),
                textAlign = TextAlign.Center
            )
        )
        Spacer(Modifier.height(12.dp))
        Text(
            stringResource(R.string.last_search_type_startup),
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, ColorPalette.accent, RoundedCornerShape(8.dp))
                .background(ColorPalette.background, RoundedCornerShape(8.dp))
                .clickable {
                    // Same order as the first button: the callback receives the current name, then
                    // the same completion toast is shown.
                    onAddToKvs(query, shortcutName.value)
                    showToast(completedText)
                }
                .padding(vertical = 12.dp),
            style = TextStyle(
                color = ColorPalette.accent,
                fontSize = 15.sp,
                fontWeight = FontWeight(700),
                textAlign = TextAlign.Center
            )
        )
    }
}

/**
 * Bottom-sheet style dialog: a title row with a close icon, then the shortcut form on a dialog
 * background. onQuit is the only way the dialog reports closing or completion. showToast is
 * invoked with the message string.
 */
@Composable
fun ShortcutDialog(
    query:FlowTransitResultData?,
    route: ArrayList<EKNorikaeRouteCell>?,
    showToast: a_2,
    onQuit: () -> Unit
) {
    val context = LocalContext.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title row's trailing close button calls onQuit directly.
        UiComponents.createSelection(
            stringResource(R.string.title_create_shortcut),
            fontSize = 17.sp,
            trailing = {
                IconButton(onClick = onQuit) {
                    Icon(Icons.Filled.Close, contentDescription = null)
                }
            }
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(ColorPalette.dialogBackground, RectangleShape)
                .padding(horizontal = 12.dp, vertical = 20.dp)
        ) {
            // Column is inline, so this return leaves ShortcutDialog itself. The title row is
            // already emitted, and onQuit runs during composition whenever query is null.
            if (query == null) {
                onQuit()
                return
            }

            // Both save choices ignore their query and name arguments and just close the dialog.
            // The form then calls showToast, which is forwarded here to the dialog's showToast.
            ShortcutForm(
                query, route,
                { _, _ -> onQuit()},
                { _, _ -> onQuit()},
                { showToast(it) }
            )

            // Fixed space below the form, inside the dialog background.
            Spacer(Modifier.height(50.dp))
        }

    }
}
