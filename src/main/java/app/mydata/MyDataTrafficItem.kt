package app.mydata

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.altezo.android.viewmodel.MyDataTrafficViewModel
import com.altezo.android.viewmodel.SharedViewModel

/**
 * A saved traffic line's row in my data's reorderable list (its one caller: the traffic form of
 * app.selectstation.StationListItemContent2, inside the row's card): the line's name.
 */
@Composable
@Suppress("UNUSED_PARAMETER")
fun MyDataTrafficItem(
    savedEntries: HashMap<*, *>, listState: MutableState<*>, loadedData: MyDataTrafficViewModel, index: Int, viewModel: SharedViewModel,
) = Text(savedEntries["lineName"]?.toString().orEmpty(), Modifier.fillMaxWidth().padding(16.dp))
