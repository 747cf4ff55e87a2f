package app.ui.datetime

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.compose.color.ColorPalette
import app.compose.theme.BackNavigationIcon
import app.compose.theme.ClickableCard
import app.ui3.AppUiUtils
import com.altezo.android.viewmodel.SelectDateTimeDepartureViewModel
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

// The departure date and time screen's sizes and colours: the wheels' text size (a row is that plus 16 high), the
// band behind the selected rows, the fade over the outer rows, the type buttons and the links and buttons under it.
val PickerFontSize: TextUnit = 17.sp
val ColorHighlight = Color(0xFFE8F1FB)
val ColorAccent = ColorPalette.Accent
val ColorWhite = Color.White
val ColorTextUnselected = Color(0xFF757575)
val ColorPickerOverlay = Color(0x99FFFFFF)
val ColorTextLink = ColorPalette.LinkText
val ColorSearchButton = ColorPalette.MainButton
val PickerFadeColors = listOf(Color(0xCCFFFFFF), Color.Transparent, Color(0xCCFFFFFF))

/** The route pattern's screen name, the part before its arguments, as the screen is tracked under. */
fun buildRoute(pattern: String): String = pattern.substringBefore('?')

/** Sets the wheels from the time the screen was opened with (none or 0: now) and the search type. */
fun loadDepartureTime(model: SelectDateTimeDepartureViewModel, currentTime: Long?, selectType: Int) =
    model.dataSet(currentTime, selectType)

/** The screen's frame: the title bar with [leadingContent] (when [showBackButton]) and [trailingContent]. */
@Composable
fun TopAppBarScaffold(
    title: String,
    model: app.transit.ui.BaseViewModel?,
    titleMaxLines: Int,
    containerColor: Color,
    showBackButton: Boolean,
    leadingContent: @Composable () -> Unit,
    trailingContent: @Composable () -> Unit,
    content: @Composable () -> Unit,
) = AppUiUtils.CommonScreenScaffold(
    title = title, viewModel = model, containerColor = containerColor,
    navigationIcon = if (showBackButton) leadingContent else null, actions = trailingContent, content = content,
)

@Composable
fun BackButton(navController: NavController) = BackNavigationIcon(onClick = { navController.popBackStack() })

/** The title bar's switch between the calendar and the date wheel. */
@Composable
fun EditIcon(model: SelectDateTimeDepartureViewModel, isShowCalendar: Boolean) {
    Text(
        if (isShowCalendar) "リスト" else "カレンダー",
        Modifier.clickable { CalendarTimeAction(model, 0).invoke() }.padding(12.dp),
        color = ColorPalette.LinkText, fontSize = 14.sp,
    )
}

@Composable
fun AppButton(text: String, backgroundColor: Color, textColor: Color, fontSize: TextUnit, onClick: () -> Unit) =
    ClickableCard(Modifier, text, backgroundColor, textColor, fontSize, onClick = onClick)

private val dateRowFormat = DateTimeFormatter.ofPattern("M/d(E)", Locale.JAPAN)

/** A row of the date wheel: the date (a LocalDate or its text), or 今日 for today. */
@Composable
fun DatePickerItem(index: Int, list: List<*>, today: LocalDate, height: TextUnit) {
    val entry = list[index]
    val label = when {
        entry == today -> "今日"
        entry is LocalDate -> entry.format(dateRowFormat)
        else -> entry.toString()
    }
    Text(label, fontSize = height, fontWeight = if (entry == today) FontWeight.Bold else FontWeight.Normal)
}

/** A row of an hour or minute wheel; a frozen wheel ([enabled] false) shows a dash. [isLarge] sets the bigger text. */
@Composable
fun ListPickerItem(position: Int, enabled: Boolean, list: List<*>, isLarge: Boolean, height: TextUnit) {
    Text(if (enabled) list[position].toString() else "--", fontSize = if (isLarge) height * 1.2f else height)
}

/** A row of the search type wheel. */
@Composable
fun PickerItemText(list: Array<String>, position: Int) = Text(list[position], fontSize = PickerFontSize)
