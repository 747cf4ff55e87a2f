package unit

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.data.UserSessionStore
import lowered.call

/** The search histories' bodies, as their lowered callers call them. */
object HistoryScreens {
    /**
     * A route search history (ScreenLambda 6): its entries and their count ([countText]); the tab and the flags that
     * its caller hands on are not drawn here.
     */
    @JvmStatic
    fun SearchRouteHistoryScreen(
        history: List<*>, selectedTab: Int, flag1: Boolean, flag2: Boolean, flag3: Boolean, flag4: Boolean, countText: String,
        session: UserSessionStore, modifier: Modifier, composer: Composer, changed: Int,
    ) = composer.call(0) {
        Column(modifier) {
            Text(countText, Modifier.padding(16.dp))
            history.forEach { Text(it.toString(), Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) }
        }
    }
}
