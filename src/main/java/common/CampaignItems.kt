package common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.altezo.android.model.CampaignDTO
import lowered.call

/** A campaign list's entry: the campaign's name, opened on click, with a divider below all but the last entry. */
object CampaignItems {
    @Composable
    fun CampaignItem(modifier: Modifier, item: CampaignDTO, isNotLastItem: Boolean, onClick: () -> Unit) {
        Column(modifier = modifier.clickable(onClick = onClick)) {
            Text(item.campaignName.orEmpty(), modifier = Modifier.fillMaxWidth().padding(16.dp))
            if (isNotLastItem) Divider(modifier = Modifier.padding(horizontal = 16.dp))
        }
    }

    /** [CampaignItem] as lowered code calls it. */
    @JvmStatic
    fun campaignItem(
        modifier: Modifier, item: CampaignDTO, isNotLastItem: Boolean, onClick: Function0<*>, composer: Composer,
        changed: Int,
    ) = composer.call(changed) { CampaignItem(modifier, item, isNotLastItem) { onClick() } }
}
