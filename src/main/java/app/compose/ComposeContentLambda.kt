package app.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import app.home.screen.IndexedItemKey
import app.home.screen.ReorderableStationItem
import app.options.SelectOptionAction
import app.selectstation.SelectStationCallback
import app.timetable.select.ForwardingCallback
import app.transit.ui2.MyDataTransitScreen
import app.transit.ui2.TransitScreen
import app.ui.RouteScreen
import app.ui.SelectOptionItem
import app.ui.StationList
import com.altezo.android.model.SelectOptionData
import com.altezo.android.model.TimetableTrainDataDTO
import com.altezo.android.viewmodel.MyDataTransitViewModel
import com.altezo.android.viewmodel.SelectStationViewModel
import com.altezo.android.viewmodel.SharedViewModel

// Each kind is a separate composable content lambda sharing this class.
class ComposeContentLambda : (Any?, Any?, Any?, Any?) -> Any? {
    private val kind: Int
    private val source: Any?
    private val items: Any?
    private val extra: Any?
    private val target: Any?

    constructor(source: L9.o_2, items: List<*>, extra: Function1<*, *>, target: Function1<*, *>) {
        kind = 3
        this.source = source
        this.items = items
        this.extra = extra
        this.target = target
    }

    constructor(source: MutableState<*>, extra: String, items: List<*>, target: androidx.navigation.NavController) {
        kind = 5
        this.items = items
        this.source = source
        this.target = target
        this.extra = extra
    }

    constructor(source: e0.s_2, items: List<*>, target: y.I0_2, extra: Function1<*, *>) {
        kind = 0
        this.source = source
        this.items = items
        this.target = target
        this.extra = extra
    }

    constructor(source: Any?, items: Any?, target: ViewModel, extra: Any?, kind: Int) {
        this.kind = kind
        this.source = source
        this.items = items
        this.target = target
        this.extra = extra
    }

    /**
     * arg0 to arg3 follow the composable lambda order: item scope, index or page, composer,
     * changed bits.
     */
    override fun invoke(arg0: Any?, arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val empty = Composer.Empty
        when (kind) {
            0 -> {
                val index = (arg1 as Number).toInt()
                val composer = arg2 as Composer
                var changed = (arg3 as Number).toInt()
                // When the caller gave no stability bits for index, compare it with the last
                // composition: 32 means changed, 16 means same.
                if ((changed and 0x30) == 0) {
                    changed = changed or if ((composer as androidx.compose.runtime.Composer).e(index)) 32 else 16
                }
                // 144 means index is known unchanged with no forced bit, so a skippable composer
                // may skip the whole item.
                if ((changed and 0x91) == 144 && (composer as androidx.compose.runtime.Composer).E()) {
                    (composer as androidx.compose.runtime.Composer).R()
                } else {
                    val trainData = (source as e0.s_2).get(index) as TimetableTrainDataDTO
                    // A shorter station list gives null rather than an out-of-range error.
                    val stationData = (items as List<*>).getOrNull(index) as HashMap<*, *>?
                    val composerImpl = composer as androidx.compose.runtime.Composer
                    composerImpl.startReplaceGroup(1171212808)
                    val onSelect = extra as Function1<*, *>
                    val callbackChanged = composerImpl.changed(onSelect)
                    var remembered = composerImpl.rememberedValue()
                    // Rebuilds the forwarding callback only when onSelect changes, so TrainColumn
                    // sees a stable lambda across recompositions.
                    if (callbackChanged || remembered === empty) {
                        remembered = ForwardingCallback(3, onSelect)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    val callback = remembered as Function1<*, *>
                    composerImpl.endReplaceGroup()
                    // Shifting by 9 moves the index bits (0x70) into 0xe000, the slot matching
                    // index as TrainColumn's fourth parameter.
                    TrainColumn(trainData, stationData, target as y.I0_2, index, callback, composerImpl, changed shl 9 and 0xe000)
                }
            }
            1 -> {
                val composer = arg2 as Composer
                val modifier = extra as androidx.compose.ui.Modifier
                RouteScreen(source as androidx.navigation.NavController, items as androidx.navigation.NavHostController, target as SharedViewModel, modifier, null, null, composer, 0)
            }
            2 -> {
                val page = (arg1 as Number).toInt()
                val composer = arg2 as Composer
                val viewModel = target as SelectStationViewModel
                val controller = items as G0.h1_2
                // Only pages 0 and 1 have content; any other page opens and closes an empty group.
                if (page != 0) {
                    if (page != 1) {
                        val composerImpl = composer as androidx.compose.runtime.Composer
                        composerImpl.startReplaceGroup(576475842)
                        composerImpl.endReplaceGroup()
                    } else {
                        val composerImpl = composer as androidx.compose.runtime.Composer
                        composerImpl.startReplaceGroup(1265510763)
                        val stations = (extra as MutableState<*>).value as List<*>
                        composerImpl.startReplaceGroup(1265514449)
                        val argsChanged = composerImpl.changed(controller) or composerImpl.changedInstance(viewModel)
                        var remembered = composerImpl.rememberedValue()
                        if (argsChanged || remembered === empty) {
                            // The last argument (1 for page 0, 2 for page 1) tells
                            // SelectStationCallback which list was picked from.
                            remembered = SelectStationCallback(controller, viewModel, 2)
                            composerImpl.updateRememberedValue(remembered)
                        }
                        val onSelect = remembered as Function1<*, *>
                        composerImpl.endReplaceGroup()
                        StationList(stations, onSelect, composerImpl, 0)
                        composerImpl.endReplaceGroup()
                    }
                } else {
                    val composerImpl = composer as androidx.compose.runtime.Composer
                    composerImpl.startReplaceGroup(1265498861)
                    val stations = (source as MutableState<*>).value as List<*>
                    composerImpl.startReplaceGroup(1265502609)
                    val argsChanged = composerImpl.changed(controller) or composerImpl.changedInstance(viewModel)
                    var remembered = composerImpl.rememberedValue()
                    if (argsChanged || remembered === empty) {
                        remembered = SelectStationCallback(controller, viewModel, 1)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    val onSelect = remembered as Function1<*, *>
                    composerImpl.endReplaceGroup()
                    StationList(stations, onSelect, composerImpl, 0)
                    composerImpl.endReplaceGroup()
                }
            }
            3 -> {
                val itemScope = arg0 as LazyItemScope
                val index = (arg1 as Number).toInt()
                val composer = arg2 as Composer
                val changed = (arg3 as Number).toInt()
                // Fills the item-scope bits: 4 if changed, 2 if same, unless the caller already
                // supplied them.
                var flags = if ((changed and 6) == 0) {
                    (if ((composer as androidx.compose.runtime.Composer).g(itemScope)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    flags = flags or if ((composer as androidx.compose.runtime.Composer).e(index)) 32 else 16
                }
                // 146 means both scope and index are unchanged, so a skippable composer may skip.
                if ((flags and 0x93) == 146 && (composer as androidx.compose.runtime.Composer).E()) {
                    (composer as androidx.compose.runtime.Composer).R()
                } else {
                    val composerImpl = composer as androidx.compose.runtime.Composer
                    composerImpl.startReplaceGroup(198717629)
                    // Bits 0x70 equal to 32 mean the index differs from the last composition.
                    val indexChanged = (flags and 0x70) == 32
                    val list = items as List<*>
                    val argsChanged = indexChanged or composerImpl.changedInstance(list)
                    var remembered = composerImpl.rememberedValue()
                    // The key lambda is rebuilt only when index or list changes, keeping item
                    // identity stable for reordering.
                    if (argsChanged || remembered === empty) {
                        remembered = IndexedItemKey(index, list)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    val key = remembered as Function0<*>
                    composerImpl.endReplaceGroup()
                    val content = androidx.compose.runtime.internal.composableLambda(composerImpl, 1563082527, true, ReorderableStationItem(list, index, extra as Function1<*, *>, target as Function1<*, *>))
                    C9.d_2.i(itemScope, source as L9.o_2, key, null, index, false, content, composerImpl,
                        (0xe000 and (flags shl 9)) or ((flags and 0xe) or 0x180000), 20)
                }
            }
            4 -> {
                val page = (arg1 as Number).toInt()
                val composer = arg2 as Composer
                val viewModel = extra as MyDataTransitViewModel
                val flagState = items as MutableState<*>
                // Page 0 shows TransitScreen and page 1 MyDataTransitScreen; both read the same
                // flag state.
                if (page != 0) {
                    if (page != 1) {
                        val composerImpl = composer as androidx.compose.runtime.Composer
                        composerImpl.startReplaceGroup(772319521)
                        composerImpl.endReplaceGroup()
                    } else {
                        val composerImpl = composer as androidx.compose.runtime.Composer
                        composerImpl.startReplaceGroup(163453279)
                        val flag = flagState.value as Boolean
                        MyDataTransitScreen(source as androidx.navigation.NavController, flag, target as SharedViewModel, viewModel, composerImpl, 0)
                        composerImpl.endReplaceGroup()
                    }
                } else {
                    val composerImpl = composer as androidx.compose.runtime.Composer
                    composerImpl.startReplaceGroup(163445245)
                    val flag = flagState.value as Boolean
                    TransitScreen(source as androidx.navigation.NavController, flag, target as SharedViewModel, viewModel, composerImpl, 0)
                    composerImpl.endReplaceGroup()
                }
            }
            else -> {
                val index = (arg1 as Number).toInt()
                val composer = arg2 as Composer
                var changed = (arg3 as Number).toInt()
                if ((changed and 0x30) == 0) {
                    changed = changed or if ((composer as androidx.compose.runtime.Composer).e(index)) 32 else 16
                }
                if ((changed and 0x91) == 144 && (composer as androidx.compose.runtime.Composer).E()) {
                    (composer as androidx.compose.runtime.Composer).R()
                } else {
                    val list = items as List<*>
                    // Throws if index is out of range; unlike kind 0 there is no getOrNull.
                    val data = list[index] as SelectOptionData
                    val selected = (source as MutableState<*>).value as SelectOptionData?
                    val isSelected = selected?.value == (list[index] as SelectOptionData).value
                    // Flags the final row, e.g. index 2 in a 3-item list.
                    val isLast = list.size - 1 == index
                    val composerImpl = composer as androidx.compose.runtime.Composer
                    composerImpl.startReplaceGroup(470157456)
                    // Also rebuilds when list, target or text change, since SelectOptionAction
                    // captures all of them.
                    val argsChanged = composerImpl.changedInstance(list) or ((changed and 0x70) == 32) or composerImpl.changedInstance(target as androidx.navigation.NavController)
                    val text = extra as String
                    val allChanged = argsChanged or composerImpl.changed(text)
                    var remembered = composerImpl.rememberedValue()
                    if (allChanged || remembered === empty) {
                        remembered = SelectOptionAction(source as MutableState<*>, items as List<*>, index, target as androidx.navigation.NavController, text, 3)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composerImpl.endReplaceGroup()
                    SelectOptionItem(data, isSelected, isLast, onClick, composerImpl, 0)
                }
            }
        }
        return Unit
    }
}
