package app.highwaybus

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.altezo.android.model.HighwaybusDTO
import lowered.call

/**
 * The highway bus offered for a searched route (ComposableSwitchLambda's last kind; no first-commit body): its
 * departure and arrival; a tap runs [onClick].
 */
fun HighwayBusItem(bus: HighwaybusDTO?, onClick: Function0<*>, composer: Composer, changed: Int) = composer.call(0) {
    Text(
        "${bus?.departureName.orEmpty()} → ${bus?.arrivalName.orEmpty()}",
        Modifier.fillMaxWidth().clickable { onClick.invoke() }.padding(16.dp),
    )
}
