package app.compose.color

import lowered.callValue
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The app's text styles: Material 3's, in the app's colours, and the few of its own that screens name. */
class AppTypography internal constructor(base: androidx.compose.material3.Typography) {
    val displaySmall: TextStyle = base.displaySmall.copy(color = ColorPalette.textColor)
    val titleLarge: TextStyle = base.titleLarge.copy(color = ColorPalette.titleText)
    val titleMedium: TextStyle = base.titleMedium.copy(color = ColorPalette.titleText)
    val titleSmall: TextStyle = base.titleSmall.copy(color = ColorPalette.titleText)
    val bodyLarge: TextStyle = base.bodyLarge.copy(color = ColorPalette.textColor)

    /** A small label, as under an icon (app/timetable/ui2/ContentLambda 6). */
    val caption: TextStyle = base.bodySmall.copy(color = ColorPalette.textColor)

    /** The count beside a like button. */
    val likeCount = TextStyle(color = ColorPalette.subText, fontSize = 12.sp)

    /** The label of the button that posts a congestion and operation report. */
    val statusReportStyle = TextStyle(color = ColorPalette.buttonText, fontSize = 14.sp, fontWeight = FontWeight.Bold)

    /** The label of the detour notice. */
    val detouringStyle = TextStyle(color = ColorPalette.alert, fontSize = 13.sp, fontWeight = FontWeight.Bold)

    /** A railway company's name in the traffic list. */
    val companyText = TextStyle(color = ColorPalette.textColor, fontSize = 16.sp, fontWeight = FontWeight.Bold)

    companion object {
        /** The styles over Material 3's defaults, for lowered code that reads them outside a composable. */
        val current: AppTypography by lazy { AppTypography(androidx.compose.material3.Typography()) }

        /** The label of a button on the primary colour (SaveToMyDataButton); its colour is given with it. */
        val buttonLabel = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold)
    }
}

object AppTheme {
    val typography: AppTypography
        @Composable
        @ReadOnlyComposable
        get() = AppTypography(MaterialTheme.typography)

    /** [typography] as lowered code reads it, with the composer. */
    fun typography(composer: androidx.compose.runtime.Composer, changed: Int): AppTypography =
        composer.callValue(changed) { typography }
}
