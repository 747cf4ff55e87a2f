package app.mydata

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import lowered.call
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.modifier.clickableItem
import app.mydata2.MyDataRemoveAction
import app.mydata2.SelectTrafficAction
import com.altezo.android.R
import com.altezo.android.viewmodel.MyDataTrafficViewModel
import com.altezo.android.viewmodel.SharedViewModel
import java.util.HashMap

/**
 * The reorderable row of one bookmarked line in My Data's traffic list ([bookmark] holds "lineName" and "lineId"):
 * a tap opens the line's traffic information; while [editState] is on, the row shows the drag handle and a button
 * that removes bookmark [index]. Its caller: AirportListItemsBuilder, variant 1.
 */
class AdViewRenderer(
    private val index: Int,
    private val bookmarksState: MutableState<*>,
    private val editState: MutableState<*>,
    private val bookmark: HashMap<*, *>,
    private val viewModel: MyDataTrafficViewModel,
    private val sharedViewModel: SharedViewModel,
) : (Any?, Boolean, Composer, Int) -> Unit {

    // A class can't take a composable function type as its supertype on the JVM (no generic invoke is made for it):
    // it is the lowered form, which runs the row on the caller's composer.
    override fun invoke(scope: Any?, isDragging: Boolean, composer: Composer, changed: Int) = composer.call(changed) { row(isDragging) }

    @Composable
    @Suppress("UNCHECKED_CAST")
    private fun row(isDragging: Boolean) {
        val editing = editState.value as? Boolean == true
        val isLast = (bookmarksState.value as? List<*>)?.lastIndex == index
        Row(
            Modifier.fillMaxWidth()
                .background(if (isDragging) Color(0xFFE3F2FD) else Color.White)
                .clickableItem { if (!editing) SelectTrafficAction(sharedViewModel, bookmark as HashMap<String, String>, 0)() }
                .padding(horizontal = 16.dp, vertical = if (isLast) 16.dp else 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = bookmark["lineName"]?.toString().orEmpty(),
                modifier = Modifier.weight(1f),
                style = TextStyle(color = Color(0xFF212121), fontSize = 15.sp),
            )
            if (editing) {
                Image(painterResource(R.drawable.ic_drag_advice), null, Modifier.padding(horizontal = 8.dp))
                Image(
                    painterResource(R.drawable.ic_remove_bookmark), null,
                    Modifier.clickableItem { MyDataRemoveAction(viewModel, index, 0).invoke() },
                )
            }
        }
    }
}
