/*
 * Wraps one of three composable calls in an object that can be invoked later with a Composer. Each
 * constructor stores its arguments and sets kind, and invoke switches on kind to call TitleRow,
 * StationCityInfo or SectionItem with them. The four untyped slots are reused with a different
 * type per constructor, and invoke casts them back, so a slot's content must match the kind set
 * alongside it. Every call ignores the changed argument of invoke and passes the stored flags
 * instead.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.dialog

import U.*

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.ui.common.TitleRow
import app.ui.content.ItemContent
import app.ui.section.SectionItem
import app.ui.state.SectionState
import app.ui.station.StationCityInfo
import com.altezo.android.model.CityInfoDTO
import com.altezo.android.model.StationDTO

class HotelSectionContent : Function2<Composer, Int, Unit> {

    private var kind: Int = 0
    private var isVisible: Boolean = false
    private var isSelected: Boolean = false
    /**
     * Flags captured at construction. invoke sets their lowest bit before passing them on, so 6
     * becomes 7 and 7 stays 7.
     */
    private var changedFlags: Int = 0
    /**
     * Slot types per kind: modifier is a Modifier for kinds 0 and 2 but a StationDTO for kind 1,
     * title is a String or a CityInfoDTO, state holds the subtitle, a SectionState or the first
     * list, and content holds the click callback, an ItemContent or the second list.
     */
    private var modifier: Any? = null
    private var title: Any? = null
    private var state: Any? = null
    private var content: Any? = null

    constructor(
        modifier: Modifier,
        title: String,
        subtitle: String?,
        isVisible: Boolean,
        isSelected: Boolean,
        onClick: () -> Unit,
        changedFlags: Int
    ) {
        this.kind = 0
        this.modifier = modifier
        this.title = title
        this.state = subtitle
        this.isVisible = isVisible
        this.isSelected = isSelected
        this.content = onClick
        this.changedFlags = changedFlags
    }

    constructor(
        state: SectionState,
        title: String,
        modifier: Modifier,
        isVisible: Boolean,
        isSelected: Boolean,
        content: ItemContent,
        changedFlags: Int
    ) {
        // This constructor sets kind 2, but invoke has no case for 2 and reaches SectionItem
        // through its else branch, which any kind other than 0 or 1 would also take.
        this.kind = 2
        this.state = state
        this.title = title
        this.modifier = modifier
        this.isVisible = isVisible
        this.isSelected = isSelected
        this.content = content
        this.changedFlags = changedFlags
    }

    constructor(
        isVisible: Boolean,
        isSelected: Boolean,
        station: StationDTO,
        cityInfo: CityInfoDTO,
        list1: List<*>,
        list2: List<*>,
        changedFlags: Int
    ) {
        // The third constructor uses kind 1, so the order of the constructors does not match the
        // kind numbers.
        this.kind = 1
        this.isVisible = isVisible
        this.isSelected = isSelected
        this.modifier = station
        this.title = cityInfo
        this.state = list1
        this.content = list2
        this.changedFlags = changedFlags
    }

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // These casts throw ClassCastException if a slot holds another type, which the
                // constructors rule out as long as kind and the slots are set together.
                val modifier = this.modifier as Modifier
                val title = this.title as String
                val secondary = this.state as String?
                val isVisible = this.isVisible
                val isSelected = this.isSelected
                @Suppress("UNCHECKED_CAST")
                val onClick = this.content as Function0<Unit>
                val changedFlags = this.changedFlags
                val changed1 = updateChangedFlags(changedFlags or 1)
                TitleRow(
                    modifier,
                    title,
                    secondary,
                    isVisible,
                    isSelected,
                    onClick,
                    composer,
                    changed1
                )
            }
            1 -> {
                val isVisible = this.isVisible
                val isSelected = this.isSelected
                val station = this.modifier as StationDTO
                val cityInfo = this.title as CityInfoDTO
                val list1 = this.state as List<*>
                val list2 = this.content as List<*>
                val changedFlags = this.changedFlags or 1
                val changed1 = updateChangedFlags(changedFlags)
                StationCityInfo(
                    isVisible,
                    isSelected,
                    station,
                    cityInfo,
                    list1,
                    list2,
                    composer,
                    changed1
                )
            }
            else -> {
                val state = this.state as SectionState
                val key = this.title as String
                val modifier = this.modifier as Modifier
                val isVisible = this.isVisible
                val isSelected = this.isSelected
                val content = this.content as ItemContent
                val changedFlags = this.changedFlags
                SectionItem(
                    state,
                    key,
                    modifier,
                    isVisible,
                    isSelected,
                    content,
                    composer,
                    updateChangedFlags(changedFlags or 1)
                )
            }
        }
    }
}
