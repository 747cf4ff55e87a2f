package app.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.altezo.android.R
import lowered.call

/** Rows of the app's lists, as their lowered callers call them. */
object ListItems {
    /**
     * The row above the traffic areas that opens the Torvofen lines (ComposableSwitchLambda 3: its tap hands the
     * area list's size to the list's click, which opens traffic_search_torvofen).
     */
    @JvmStatic
    fun actionItem(onClick: Function0<*>, composer: Composer, changed: Int) = composer.call(0) {
        Text(stringResource(R.string.traffic_torvofen_lines_a), Modifier.fillMaxWidth().clickable { onClick.invoke() }.padding(16.dp))
    }
}
