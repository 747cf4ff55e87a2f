/*
 * Packs several Compose content lambdas into one four-argument function class. The constructor
 * used fixes an integer kind and fills four untyped slots, and invoke casts those slots back
 * according to kind. Arguments arrive as (scope, index or page, Composer, change bits): kinds 0
 * and 3 and the fallback read an index and change bits, kinds 2 and 4 treat the second argument as
 * a page number, and kind 1 reads only the Composer. Where a callback is needed, the value from N
 * is reused unless an input changed or it is Composer.Empty. In that case a new callback is built
 * and handed to i0. Every path returns Unit.
 */
package app.compose

import U.*

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import app.home.screen.IndexedItemKey
import app.home.screen.ReorderableStationItem
import app.options.SelectOptionAction
import app.selectstation.SelectStationCallback
import app.timetable.select.CallbackForwarder as ForwardingCallback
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
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.foundation.ScrollState
import androidx.compose.ui.Modifier
import androidx.compose.runtime.internal.composableLambda

// Each kind is a separate composable content lambda sharing this class.
class ComposeContentLambda : (Any?, Any?, Any?, Any?) -> Any? {
    /**
     * Selects the branch of invoke. The three typed constructors set 3, 5 and 0, and the last
     * constructor takes the kind directly. Any value outside 0 to 4, including 5, falls to the
     * option-item branch.
     */
    private val kind: Int
    /**
     * The meaning of source, items, extra and target changes with kind, and each branch casts
     * them. A slot whose type does not match its kind throws ClassCastException on the first
     * invoke.
     */
    private val source: Any?
    private val items: Any?
    private val extra: Any?
    private val target: Any?

    constructor(source: L9.o_2, items: List<*>, extra: Function1<*, *>, target: Function1<*, *>) {
        // Kind 3 is a reorderable list row; extra and target are handed to ReorderableStationItem
        // together with the list and index.
        kind = 3
        this.source = source
        this.items = items
        this.extra = extra
        this.target = target
    }

    /**
     * Kind 5 reaches the else branch of invoke. There source holds the selected option, extra the
     * text and target the NavController, all passed to SelectOptionAction.
     */
    constructor(source: MutableState<*>, extra: String, items: List<*>, target: NavController) {
        kind = 5
        this.items = items
        this.source = source
        this.target = target
        this.extra = extra
    }

    /**
     * Kind 0 is a train row. Source holds the trains, items the per-row station maps, target the
     * shared ScrollState and extra the select handler.
     */
    constructor(source: SnapshotStateList<*>, items: List<*>, target: ScrollState, extra: Function1<*, *>) {
        kind = 0
        this.source = source
        this.items = items
        this.target = target
        this.extra = extra
    }

    /**
     * Lets callers pick any kind; kinds 1, 2 and 4 have no other constructor.
     */
    constructor(source: Any?, items: Any?, target: ViewModel, extra: Any?, kind: Int) {
        this.kind = kind
        this.source = source
        this.items = items
        this.target = target
        this.extra = extra
    }

    override fun invoke(arg0: Any?, arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val empty = Composer.Empty
        when (kind) {
            0 -> {
                val index = (arg1 as Number).toInt()
                val composer = arg2 as Composer
                var changed = (arg3 as Number).toInt()
                // When neither 0x30 bit is set, the index's own state is folded in: 32 if
                // composer.e(index) is true, else 16. For example, changed 0 with e false becomes
                // 16.
                if ((changed and 0x30) == 0) {
                    changed = changed or if (composer.e(index)) 32 else 16
                }
                // Skipping is possible only when bits 128 and 16 are set and bit 1 is clear, and
                // then only if E() is true. Changed 144 qualifies; 145 and 16 do not.
                if ((changed and 0x91) == 144 && composer.E()) {
                    composer.R()
                } else {
                    val trainData = (source as SnapshotStateList<*>).get(index) as TimetableTrainDataDTO
                    // getOrNull yields null when the station list is shorter than the train list,
                    // while the train lookup at the same index has no such guard.
                    val stationData = (items as List<*>).getOrNull(index) as HashMap<*, *>?
                    val composerImpl = composer
                    composerImpl.Y(1171212808)
                    val onSelect = extra as Function1<*, *>
                    val callbackChanged = composerImpl.g(onSelect)
                    var remembered = composerImpl.N()
                    if (callbackChanged || remembered === empty) {
                        // A new ForwardingCallback is made only when g reports onSelect as changed
                        // or nothing is stored yet, so recompositions with the same handler keep
                        // one instance.
                        remembered = ForwardingCallback(3, onSelect as Function1<Any?, Any?>)
                        composerImpl.i0(remembered)
                    }
                    val callback = remembered as Function1<*, *>
                    composerImpl.r(false)
                    // Only the 0x70 bits are passed on, shifted left by 9 and masked to 0xe000.
                    // For example, changed 32 becomes 0x4000.
                    TrainColumn(trainData, stationData, target as ScrollState, index, callback, composerImpl, changed shl 9 and 0xe000)
                }
            }
            1 -> {
                val composer = arg2 as Composer
                val modifier = extra as Modifier
                RouteScreen(source as NavController, items as NavHostController, target as SharedViewModel, modifier, null, null, composer, 0)
            }
            2 -> {
                val page = (arg1 as Number).toInt()
                val composer = arg2 as Composer
                val viewModel = target as SelectStationViewModel
                val controller = items as SoftwareKeyboardController
                // Page 0 lists the stations in source with callback mode 1, and page 1 lists those
                // in extra with mode 2. Any other page renders nothing but still calls Y and
                // r(false), keeping the calls paired.
                if (page != 0) {
                    if (page != 1) {
                        val composerImpl = composer
                        composerImpl.Y(576475842)
                        composerImpl.r(false)
                    } else {
                        val composerImpl = composer
                        composerImpl.Y(1265510763)
                        val stations = (extra as MutableState<*>).value as List<*>
                        composerImpl.Y(1265514449)
                        // The callback is rebuilt when either the keyboard controller or the view
                        // model reports a change.
                        val argsChanged = composerImpl.g(controller) or composerImpl.i(viewModel)
                        var remembered = composerImpl.N()
                        if (argsChanged || remembered === empty) {
                            remembered = SelectStationCallback(controller, viewModel, 2)
                            composerImpl.i0(remembered)
                        }
                        val onSelect = remembered as Function1<*, *>
                        composerImpl.r(false)
                        StationList(stations, onSelect, composerImpl, 0)
                        composerImpl.r(false)
                    }
                } else {
                    val composerImpl = composer
                    composerImpl.Y(1265498861)
                    val stations = (source as MutableState<*>).value as List<*>
                    composerImpl.Y(1265502609)
                    val argsChanged = composerImpl.g(controller) or composerImpl.i(viewModel)
                    var remembered = composerImpl.N()
                    if (argsChanged || remembered === empty) {
                        remembered = SelectStationCallback(controller, viewModel, 1)
                        composerImpl.i0(remembered)
                    }
                    val onSelect = remembered as Function1<*, *>
                    composerImpl.r(false)
                    StationList(stations, onSelect, composerImpl, 0)
                    composerImpl.r(false)
                }
            }
            3 -> {
                val itemScope = arg0 as LazyItemScope
                val index = (arg1 as Number).toInt()
                val composer = arg2 as Composer
                val changed = (arg3 as Number).toInt()
                // Kind 3 also folds in the item scope's state as 4 or 2, added only when the
                // caller left the 6 bits clear.
                var flags = if ((changed and 6) == 0) {
                    (if (composer.g(itemScope)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    flags = flags or if (composer.e(index)) 32 else 16
                }
                // Mask 0x93 equal to 146 means bits 128, 16 and 2 are set and bit 1 is clear.
                if ((flags and 0x93) == 146 && composer.E()) {
                    composer.R()
                } else {
                    val composerImpl = composer
                    composerImpl.Y(198717629)
                    // Bits 0x70 equal to 32 mark the index as changed; that, or a list change,
                    // rebuilds the IndexedItemKey.
                    val indexChanged = (flags and 0x70) == 32
                    val list = items as List<*>
                    val argsChanged = indexChanged or composerImpl.i(list)
                    var remembered = composerImpl.N()
                    if (argsChanged || remembered === empty) {
                        remembered = IndexedItemKey(index, list)
                        composerImpl.i0(remembered)
                    }
                    val key = remembered as Function0<*>
                    composerImpl.r(false)
                    // The row content gets its own fixed key, and the list, the index and both
                    // handlers go into ReorderableStationItem.
                    val content = composableLambda(composerImpl, 1563082527, true, ReorderableStationItem(list, index, extra as Function1<*, *>, target as Function1<*, *>))
                    // The final change bits are the index bits shifted into 0xe000, the scope bits
                    // 0xe kept, plus the constant 0x180000. For example, flags 0x22 gives
                    // 0x184002.
                    C9.d_2.i(itemScope, source as L9.o_2, key, null, index, false, content, composerImpl,
                        (0xe000 and (flags shl 9)) or ((flags and 0xe) or 0x180000), 20)
                }
            }
            4 -> {
                val page = (arg1 as Number).toInt()
                val composer = arg2 as Composer
                val viewModel = extra as MyDataTransitViewModel
                val flagState = items as MutableState<*>
                // Page 0 shows TransitScreen and page 1 shows MyDataTransitScreen, both with the
                // same NavController, flag, SharedViewModel and view model. Other pages render
                // nothing.
                if (page != 0) {
                    if (page != 1) {
                        val composerImpl = composer
                        composerImpl.Y(772319521)
                        composerImpl.r(false)
                    } else {
                        val composerImpl = composer
                        composerImpl.Y(163453279)
                        val flag = flagState.value as Boolean
                        MyDataTransitScreen(source as NavController, flag, target as SharedViewModel, viewModel, composerImpl, 0)
                        composerImpl.r(false)
                    }
                } else {
                    val composerImpl = composer
                    composerImpl.Y(163445245)
                    val flag = flagState.value as Boolean
                    TransitScreen(source as NavController, flag, target as SharedViewModel, viewModel, composerImpl, 0)
                    composerImpl.r(false)
                }
            }
            else -> {
                val index = (arg1 as Number).toInt()
                val composer = arg2 as Composer
                var changed = (arg3 as Number).toInt()
                if ((changed and 0x30) == 0) {
                    changed = changed or if (composer.e(index)) 32 else 16
                }
                if ((changed and 0x91) == 144 && composer.E()) {
                    composer.R()
                } else {
                    val list = items as List<*>
                    val data = list[index] as SelectOptionData
                    // A null selection makes isSelected true only for an item whose value is also
                    // null.
                    val selected = (source as MutableState<*>).value as SelectOptionData?
                    val isSelected = selected?.value == (list[index] as SelectOptionData).value
                    // Marks the final row; for example, index 2 of a three-item list.
                    val isLast = list.size - 1 == index
                    val composerImpl = composer
                    composerImpl.Y(470157456)
                    // The option action is rebuilt when the list, the index bits, the
                    // NavController or the text changes.
                    val argsChanged = composerImpl.i(list) or ((changed and 0x70) == 32) or composerImpl.i(target as NavController)
                    val text = extra as String
                    val allChanged = argsChanged or composerImpl.g(text)
                    var remembered = composerImpl.N()
                    if (allChanged || remembered === empty) {
                        remembered = SelectOptionAction(source, items as List<*>, index, target, text, 3)
                        composerImpl.i0(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composerImpl.r(false)
                    SelectOptionItem(data, isSelected, isLast, onClick, composerImpl, 0)
                }
            }
        }
        // Every kind returns Unit, and all visible output comes from the composable calls above.
        return Unit
    }
}
