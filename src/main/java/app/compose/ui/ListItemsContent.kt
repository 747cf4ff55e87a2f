/*
 * Composable lambda that draws a list of data items with a click callback and picks the list
 * composable by kind. Kind 0 uses UiComponents.FilterList, kind 1 calls com.bumptech.glide.d_2.s,
 * and any other value uses TrafficItemList. Every branch passes the same modifier, data and
 * callback. The secondary constructor fixes kind to 2, so instances built through it always take
 * the TrafficItemList path.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose.ui

import U.*

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.compose.resources.UiComponents
import app.traffic.compose.TrafficItemList

class ListItemsContent(private val listData:List<Any>, private val modifier: Modifier,
                       private val onClick: (Any) -> Unit,private val changedFlags:Int,private val kind:Int) : (Composer, Int) -> Unit {

    constructor(modifier: Modifier, listData: List<Any>, onClick: (Any) -> Unit, changedFlags: Int) :
            this(listData, modifier, onClick, changedFlags, 2)

    /**
     * The changed argument from the caller is ignored. Recomposition flags come from the stored
     * changedFlags, with bit 0x1 set before they go through updateChangedFlags.
     */
    override fun invoke(
        composer: Composer,
        changed: Int
        ) {
        when(kind){
            0->{
                UiComponents.FilterList(
                    updateChangedFlags(changedFlags or 0x1),
                    composer,
                    modifier,
                    listData,
                    onClick
                )
            }
            1 -> {
                com.bumptech.glide.d_2.s(
                    updateChangedFlags(changedFlags or 0x1),
                    composer,
                    modifier,
                    listData,
                    onClick
                )
            }
            else->{

                TrafficItemList(
                    updateChangedFlags(changedFlags or 0x1),
                    composer,
                    modifier,
                    listData,
                    onClick
                )
            }

        }
    }
}
