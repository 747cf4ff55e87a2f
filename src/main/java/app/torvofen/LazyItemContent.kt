/*
 * Composes one fixed list row chosen by an integer type code: a spacer, one of two bold section
 * titles, a no-registered-data message, or an empty-history label pair. The row property adapts
 * invoke to the lowered (scope, composer, changed) shape so the row can be stored as a plain
 * function value.
 */
package app.torvofen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import lowered.call
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui2.ComposeSections
import com.altezo.android.R
import app.compose.color.ColorPalette
import transit.showNoRegisteredDataMessage

class LazyItemContent(private val type:Int) {

    /**
     * Codes for the constructor's type; only 0 to 3 have their own branch, so EMPTY_HISTORY_ITEM
     * (4) and any unknown code such as 7 show the empty-history pair.
     */
    companion object {
        const val SPACER_ITEM = 0
        const val MY_DATA_TITLE_ITEM = 1
        const val NO_REGISTERED_DATA_ITEM = 2
        const val HISTORY_TITLE_ITEM = 3
        const val EMPTY_HISTORY_ITEM = 4
    }

    /** This row as a lazy item's content in its lowered form (scope, composer, changed), as TimetableIcons holds the rows. */
    val row: (LazyItemScope, Composer, Int) -> Unit get() = { scope, composer, changed -> composer.call(changed) { this(scope) } }

   @Composable
    operator fun invoke(scope: LazyItemScope) {
       // The two title rows share 20dp top and 8dp bottom padding and a 13sp weight-700 style, and
       // differ only in their string resource. The fallback branch fills the full width on a box
       // background with 8dp rounded corners.
       when(type) {
           SPACER_ITEM -> Spacer(Modifier.height(16.dp))

           MY_DATA_TITLE_ITEM -> Text(
               stringResource(R.string.mydata),
               Modifier.padding(top = 20.dp, bottom = 8.dp),
               style = TextStyle(
                   color = ColorPalette.titleText,
                   fontSize = 13.sp,
                   fontWeight = FontWeight(700)))

           HISTORY_TITLE_ITEM -> Text(
               stringResource(R.string.label_his_timetable),
               Modifier.padding(top = 20.dp, bottom = 8.dp),
               style = TextStyle(
                   color = ColorPalette.titleText,
                   fontSize = 13.sp,
                   fontWeight = FontWeight(700)))

           NO_REGISTERED_DATA_ITEM -> showNoRegisteredDataMessage()

           else -> ComposeSections.showLabelPair(
               R.string.label_no_history,
               R.string.msg_empty_history_search_timetable,
               Modifier.fillMaxWidth(1f).background(ColorPalette.boxBackground, RoundedCornerShape(8.dp)))
       }
    }
}
