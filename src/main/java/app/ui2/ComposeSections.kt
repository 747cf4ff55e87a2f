package app.ui2

import android.location.Location
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.color.ColorPalette
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lowered.call
import lowered.callValue

/** Helpers of the map, navigation and dependency code that the screens share. */
object ComposeSections {
    /** Moves the map's camera to [target] at the zoom that [zoomState] holds, animated in [scope]. */
    @JvmStatic
    fun moveCameraToLatLng(state: CameraPositionState, scope: CoroutineScope, zoomState: MutableFloatState, target: LatLng) {
        scope.launch { state.animate(CameraUpdateFactory.newLatLngZoom(target, zoomState.floatValue)) }
    }

    /** The straight-line distance between two points, in whole metres. */
    @JvmStatic
    fun distanceMeters(from: LatLng, to: LatLng): Int {
        val result = FloatArray(1)
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, result)
        return result[0].toInt()
    }

    /** Closes the keyboard, drops the focus and goes back one screen. */
    @JvmStatic
    fun hideKeyboardAndPopBack(focusManager: FocusManager, keyboardController: SoftwareKeyboardController?, navController: NavController) {
        keyboardController?.hide()
        focusManager.clearFocus()
        navController.popBackStack()
    }

    /** The component of the dependency graph, seen as [type]; a component manager hands its component. */
    @JvmStatic
    fun findComponentOfType(type: Class<*>, component: Any): Any {
        val resolved = if (component is GeneratedComponentManager<*>) component.generatedComponent() else component
        return type.cast(resolved)!!
    }

    @JvmStatic fun stringResource(composer: Composer, id: Int): String = composer.callValue(0) { stringResource(id) }

    /** A cell of the fare table: [text] centred on [backgroundColor], framed in [borderColor]. */
    @Composable
    @JvmStatic
    fun FareCell(
        text: String,
        textColor: Color,
        backgroundColor: Color,
        fontSize: TextUnit = 13.sp,
        cellWidth: Dp,
        borderColor: Color = ColorPalette.gridBorder,
        maxLines: Int = 2,
    ) {
        Box(
            Modifier.width(cellWidth).background(backgroundColor).border(0.5.dp, borderColor).padding(vertical = 8.dp, horizontal = 2.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(text, color = textColor, fontSize = fontSize, textAlign = TextAlign.Center, maxLines = maxLines,
                overflow = TextOverflow.Ellipsis)
        }
    }

    /** A column header of the fare table. */
    @Composable
    @JvmStatic
    fun HeaderCell(text: String, textColor: Color, fontWeight: FontWeight = FontWeight.Normal, cellWidth: Dp, maxLines: Int = 2) {
        Box(Modifier.width(cellWidth).padding(vertical = 6.dp), contentAlignment = Alignment.Center) {
            Text(text, color = textColor, fontSize = 12.sp, fontWeight = fontWeight, textAlign = TextAlign.Center,
                maxLines = maxLines, overflow = TextOverflow.Ellipsis)
        }
    }

    /** An empty list's notice: a bold title and a message under it. */
    @Composable
    @JvmStatic
    fun showLabelPair(titleRes: Int, messageRes: Int, modifier: Modifier = Modifier) {
        Column(modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(androidx.compose.ui.res.stringResource(titleRes), color = ColorPalette.titleText, fontSize = 15.sp,
                fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
            Text(androidx.compose.ui.res.stringResource(messageRes), Modifier.padding(top = 8.dp), color = ColorPalette.subText,
                fontSize = 13.sp, textAlign = TextAlign.Center)
        }
    }

    /** A one-line notice across the list, such as "no results". */
    @Composable
    @JvmStatic
    fun showTextRow(text: String, modifier: Modifier = Modifier) {
        Text(text, modifier.fillMaxWidth().padding(16.dp), color = ColorPalette.subText, fontSize = 14.sp, textAlign = TextAlign.Center)
    }

    /** [showTextRow] as lowered code calls it (default mask bit 0: no modifier). */
    @JvmStatic
    fun showTextRow(changed: Int, default: Int, composer: Composer, modifier: Modifier?, text: String) =
        composer.call(0) { showTextRow(text, modifier ?: Modifier) }
}
