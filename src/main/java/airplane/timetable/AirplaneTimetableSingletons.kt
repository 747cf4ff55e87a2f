package airplane.timetable

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.torvofen.LazyItemContent

/**
 * The fixed rows of the airplane search tab's list (AirplaneTimetableContent): the
 * gap above the search button, the My Data heading and its empty state, the divider with the history heading, and
 * the empty history. They are the rows the Torvofen tab draws (app.torvofen.LazyItemContent).
 */
object AirplaneTimetableSingletons {
    @JvmField val spacer: @Composable LazyItemScope.() -> Unit = { LazyItemContent(LazyItemContent.SPACER_ITEM)(this) }
    @JvmField val bookmarkHeader: @Composable LazyItemScope.() -> Unit = { LazyItemContent(LazyItemContent.MY_DATA_TITLE_ITEM)(this) }
    @JvmField val bookmarkEmpty: @Composable LazyItemScope.() -> Unit = { LazyItemContent(LazyItemContent.NO_REGISTERED_DATA_ITEM)(this) }
    @JvmField val divider: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(16.dp))
        HorizontalDivider()
        LazyItemContent(LazyItemContent.HISTORY_TITLE_ITEM)(this)
    }
    @JvmField val historyEmpty: @Composable LazyItemScope.() -> Unit = { LazyItemContent(LazyItemContent.EMPTY_HISTORY_ITEM)(this) }
}
