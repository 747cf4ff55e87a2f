package app.compose.theme

import androidx.compose.runtime.Composer
import com.altezo.android.model.SpotDTO
import com.bumptech.glide.SavedSearchRow
import lowered.call

/** A searched spot's row (name, then address); a click hands the spot on. */
fun TransitResultUtils.spotListItem(spot: SpotDTO, onClick: (Any?) -> Unit, index: Int, size: Int, composer: Composer, changed: Int) =
    composer.call(changed) { SavedSearchRow(spot.stationName, spot.address, index, size) { onClick(spot) } }
