/*
 * Draws either a section header row or a section body in a lazy list, with caseIndex choosing
 * which. Header cases build a Row node by hand. They compute a measure policy, the composition
 * locals and a materialized modifier, create or reuse the node, and push those values into it.
 * They then emit a bold title, a weighted Spacer and, inside a replace group, an optional
 * "count／limit" label. Headers differ in top padding and in how the limit is obtained. The body
 * case reads itemsState as a Boolean and viewModel as a List and passes both to
 * AgeStateHelper.render.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.transit.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import app.compose.color.ColorPalette
import app.compose.resources.UiComponents.stringResource
import app.pricedetail.AgeStateHelper
import com.altezo.android.R
import com.altezo.android.viewmodel.MyDataTransitViewModel
import androidx.compose.ui.text.font.FontWeight
import keyhash.KeyHashUpdater
import kotlin.jvm.functions.Function3
import androidx.compose.foundation.layout.Arrangement
import layouts.RowPolicies as RowPolicy
import layout.RowScopeImpl as RowScope
import layout.Spacer
import material.Text
import node.NodeSetters
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import runtime.Updaters
import O0.M_2 as TextStyle2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.sp
import runtime.end
import runtime.currentLocals

/**
 * mydata_header: 見出しラベル（label_header_mydata_spot_X）と件数表示の行、または一覧本体を描画する。
 * caseIndex 0/2 = label_header_mydata_spot_1 の見出し, 1/3 = label_header_mydata_spot_2 の見出し, else = 一覧本体。
 * isHidden が true の場合は件数表示を行わない。
 */
class MyDataSectionRenderer : Function3<androidx.compose.foundation.lazy.a_2, Composer, Int, Unit> {

    /**
     * Selects the invoke branch. Values 0–3 produce header rows, and every other value produces
     * the body.
     */
    @JvmField
    val caseIndex: Int

    /**
     * In the body branch this value is passed unchanged as the last argument to
     * AgeStateHelper.render.
     */
    @JvmField
    val isHidden: Boolean

    /**
     * The value is read on each composition. Header branches cast it to List<*> and show its size,
     * while the body branch casts it to Boolean. A value of the wrong type for the current
     * caseIndex throws at the cast.
     */
    @JvmField
    val itemsState: MutableState<*>

    /**
     * Typed Any? so that one field can hold a MyDataTransitViewModel for header branches or a List
     * for the body branch. Each branch casts it on use, so a mismatched or null value throws.
     */
    @JvmField
    val viewModel: Any?

    constructor(
        isHidden: Boolean,
        itemsState: MutableState<*>,
        viewModel: MyDataTransitViewModel,
        caseIndex: Int
    ) {
        this.caseIndex = caseIndex
        this.isHidden = isHidden
        this.itemsState = itemsState
        this.viewModel = viewModel
    }

    /**
     * Assigns the same fields as the first constructor but accepts any viewModel. A List for the
     * body branch can only be supplied through this constructor, because the other one requires a
     * MyDataTransitViewModel.
     */
    constructor(
        isHidden: Boolean,
        viewModel: Any?,
        itemsState: MutableState<*>,
        caseIndex: Int
    ) {
        this.caseIndex = caseIndex
        this.isHidden = isHidden
        this.viewModel = viewModel
        this.itemsState = itemsState
    }

    /**
     * Every branch starts with the same skip test on changed. For example, changed = 16 gives (16
     * and 0x11) = 16, so the branch may skip if the composer is skipping. changed = 17 or 0 gives
     * 17 or 0, so the branch always re-emits its UI.
     */
    override fun invoke(
        scope: androidx.compose.foundation.lazy.a_2,
        composer: Composer,
        changed: Int
    ) {
        when (caseIndex) {
            0 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // No top padding here, unlike cases 1 and 3, which add 20dp above the row.
                    val alignment = Alignment.CenterVertically
                    val modifier = Modifier
                    val padded = modifier.padding(bottom = 8f.dp)
                    // The measure policy, key hash, locals and materialized modifier are all
                    // computed before the node is opened, then pushed into it below.
                    val policy = RowPolicy.measurePolicy(Arrangement.Start, alignment, composer, 48)
                    val impl = composer
                    val keyHash = impl.compoundKeyHash
                    val locals = impl.currentLocals()
                    val materialized = composer.materialize(padded)
                    val factory = NodeSetters.nodeFactory
                    // 行レイアウトのノードを生成または再利用して更新する
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    // Each value goes through Updaters.set with its matching setter from
                    // NodeSetters: first the measure policy, then the locals, then the key hash,
                    // then the modifier.
                    Updaters.set(composer, policy, NodeSetters.setMeasurePolicy)
                    Updaters.set(composer, locals, NodeSetters.setLocals)
                    val setKeyHash = NodeSetters.setKeyHash
                    // The key hash is written only on first insertion or when the remembered value
                    // differs from keyHash. An unchanged hash therefore causes no write.
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        KeyHashUpdater.update(keyHash, impl, keyHash, setKeyHash)
                    }
                    Updaters.set(composer, materialized, NodeSetters.setModifier)
                    // The row scope comes from RowScope.INSTANCE, not from the lazy scope passed
                    // in; it is only used for the Spacer weight.
                    val rowScope = RowScope.INSTANCE
                    val title = stringResource(composer, R.string.label_header_mydata_spot_1)
                    val titleSize = 13.sp
                    val titleWeight = FontWeight(700)
                    val titleColor = ColorPalette.titleText
                    Text(
                        title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        TextStyle2(titleColor, titleSize, titleWeight, 0L, null, 0, 0L, null, 16777208),
                        composer, 0, 0, 65534
                    )
                    // Weight 1 with fill true makes the Spacer take the leftover width, so the
                    // count label lands at the row's far edge.
                    Spacer(composer, rowScope.weight(modifier, 1.0f, true))
                    // The count label is wrapped in its own replace group so that its presence can
                    // change between recompositions. The two end calls below close this group and
                    // then the node opened above.
                    impl.startReplaceGroup(1464800875)
                    if (!isHidden) {
                        val model = viewModel as MyDataTransitViewModel
                        // The count appears only for premium users and uses maxNumberBookmark as
                        // the limit. For example, 3 bookmarks with a limit of 50 render "3／50"
                        // followed by the label_item_number text.
                        if (model.isUserPremium()) {
                            val count = "${(itemsState.value as List<*>).size}\uff0f${model.maxNumberBookmark}" +
                                stringResource(composer, R.string.label_item_number)
                            val countSize = 13.sp
                            val countWeight = FontWeight(400)
                            val countColor = ColorPalette.subText
                            Text(
                                count, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                TextStyle2(countColor, countSize, countWeight, 0L, null, 0, 0L, null, 16777208),
                                composer, 0, 0, 65534
                            )
                        }
                    }
                    impl.end(false)
                    impl.end(true)
                }
            }

            // Unlike case 0, this row has 20dp top padding, and its count is shown to all users
            // with maxNumberHistory as the limit.
            1 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val alignment = Alignment.CenterVertically
                    val modifier = Modifier
                    val padded = modifier.padding(top = 20f.dp, bottom = 8f.dp)
                    val policy = RowPolicy.measurePolicy(Arrangement.Start, alignment, composer, 48)
                    val impl = composer
                    val keyHash = impl.compoundKeyHash
                    val locals = impl.currentLocals()
                    val materialized = composer.materialize(padded)
                    val factory = NodeSetters.nodeFactory
                    // 行レイアウトのノードを生成または再利用して更新する
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    Updaters.set(composer, policy, NodeSetters.setMeasurePolicy)
                    Updaters.set(composer, locals, NodeSetters.setLocals)
                    val setKeyHash = NodeSetters.setKeyHash
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        KeyHashUpdater.update(keyHash, impl, keyHash, setKeyHash)
                    }
                    Updaters.set(composer, materialized, NodeSetters.setModifier)
                    val rowScope = RowScope.INSTANCE
                    val title = stringResource(composer, R.string.label_header_mydata_spot_2)
                    val titleSize = 13.sp
                    val titleWeight = FontWeight(700)
                    val titleColor = ColorPalette.titleText
                    Text(
                        title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        TextStyle2(titleColor, titleSize, titleWeight, 0L, null, 0, 0L, null, 16777208),
                        composer, 0, 0, 65534
                    )
                    Spacer(composer, rowScope.weight(modifier, 1.0f, true))
                    // This replace group has its own key, distinct from the other header branches,
                    // so each branch keeps separate slots.
                    impl.startReplaceGroup(1464982567)
                    if (!isHidden) {
                        // There is no premium check here. For example, 7 entries with
                        // maxNumberHistory of 30 render "7／30" followed by the unit text.
                        val count = "${(itemsState.value as List<*>).size}\uff0f" +
                            "${(viewModel as MyDataTransitViewModel).maxNumberHistory}" +
                            stringResource(composer, R.string.label_item_number)
                        val countSize = 13.sp
                        val countWeight = FontWeight(400)
                        val countColor = ColorPalette.subText
                        Text(
                            count, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            TextStyle2(countColor, countSize, countWeight, 0L, null, 0, 0L, null, 16777208),
                            composer, 0, 0, 65534
                        )
                    }
                    impl.end(false)
                    impl.end(true)
                }
            }

            // Same padding and title as case 0, but the limit shown is the literal 20 rather than
            // a view-model value.
            2 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val alignment = Alignment.CenterVertically
                    val modifier = Modifier
                    val padded = modifier.padding(bottom = 8f.dp)
                    val policy = RowPolicy.measurePolicy(Arrangement.Start, alignment, composer, 48)
                    val impl = composer
                    val keyHash = impl.compoundKeyHash
                    val locals = impl.currentLocals()
                    val materialized = composer.materialize(padded)
                    val factory = NodeSetters.nodeFactory
                    // 行レイアウトのノードを生成または再利用して更新する
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    Updaters.set(composer, policy, NodeSetters.setMeasurePolicy)
                    Updaters.set(composer, locals, NodeSetters.setLocals)
                    val setKeyHash = NodeSetters.setKeyHash
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        KeyHashUpdater.update(keyHash, impl, keyHash, setKeyHash)
                    }
                    Updaters.set(composer, materialized, NodeSetters.setModifier)
                    val rowScope = RowScope.INSTANCE
                    val title = stringResource(composer, R.string.label_header_mydata_spot_1)
                    val titleSize = 13.sp
                    val titleWeight = FontWeight(700)
                    val titleColor = ColorPalette.titleText
                    Text(
                        title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        TextStyle2(titleColor, titleSize, titleWeight, 0L, null, 0, 0L, null, 16777208),
                        composer, 0, 0, 65534
                    )
                    Spacer(composer, rowScope.weight(modifier, 1.0f, true))
                    impl.startReplaceGroup(443854225)
                    // When isHidden is true, the && short-circuits, so viewModel is never cast or
                    // asked about premium status.
                    if (!isHidden && (viewModel as MyDataTransitViewModel).isUserPremium()) {
                        // The limit ignores the view model entirely. For example, 5 items render
                        // "5／20" followed by the unit text.
                        val count = "${(itemsState.value as List<*>).size}\uff0f20" +
                            stringResource(composer, R.string.label_item_number)
                        val countSize = 13.sp
                        val countWeight = FontWeight(400)
                        val countColor = ColorPalette.subText
                        Text(
                            count, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            TextStyle2(countColor, countSize, countWeight, 0L, null, 0, 0L, null, 16777208),
                            composer, 0, 0, 65534
                        )
                    }
                    impl.end(false)
                    impl.end(true)
                }
            }

            // Same output as case 1: 20dp top padding, the spot_2 title and a history limit with
            // no premium check. Only the replace-group key differs.
            3 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val alignment = Alignment.CenterVertically
                    val modifier = Modifier
                    val padded = modifier.padding(top = 20f.dp, bottom = 8f.dp)
                    val policy = RowPolicy.measurePolicy(Arrangement.Start, alignment, composer, 48)
                    val impl = composer
                    val keyHash = impl.compoundKeyHash
                    val locals = impl.currentLocals()
                    val materialized = composer.materialize(padded)
                    val factory = NodeSetters.nodeFactory
                    // 行レイアウトのノードを生成または再利用して更新する
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    Updaters.set(composer, policy, NodeSetters.setMeasurePolicy)
                    Updaters.set(composer, locals, NodeSetters.setLocals)
                    val setKeyHash = NodeSetters.setKeyHash
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        KeyHashUpdater.update(keyHash, impl, keyHash, setKeyHash)
                    }
                    Updaters.set(composer, materialized, NodeSetters.setModifier)
                    val rowScope = RowScope.INSTANCE
                    val title = stringResource(composer, R.string.label_header_mydata_spot_2)
                    val titleSize = 13.sp
                    val titleWeight = FontWeight(700)
                    val titleColor = ColorPalette.titleText
                    Text(
                        title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        TextStyle2(titleColor, titleSize, titleWeight, 0L, null, 0, 0L, null, 16777208),
                        composer, 0, 0, 65534
                    )
                    Spacer(composer, rowScope.weight(modifier, 1.0f, true))
                    impl.startReplaceGroup(444034259)
                    if (!isHidden) {
                        // Size and limit are read on every composition, so a change to the list or
                        // to maxNumberHistory shows up on the next recomposition.
                        val count = "${(itemsState.value as List<*>).size}\uff0f" +
                            "${(viewModel as MyDataTransitViewModel).maxNumberHistory}" +
                            stringResource(composer, R.string.label_item_number)
                        val countSize = 13.sp
                        val countWeight = FontWeight(400)
                        val countColor = ColorPalette.subText
                        Text(
                            count, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            TextStyle2(countColor, countSize, countWeight, 0L, null, 0, 0L, null, 16777208),
                            composer, 0, 0, 65534
                        )
                    }
                    impl.end(false)
                    impl.end(true)
                }
            }

            else -> {
                // Body branch: uses the same skip test as the headers. Otherwise it emits nothing
                // itself and delegates everything to AgeStateHelper.render.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Here itemsState must hold a Boolean, not a list; any other value type throws
                    // at this cast.
                    val stateFlag = itemsState.value as Boolean
                    AgeStateHelper.render(
                        0,
                        composer,
                        viewModel as List<*>,
                        stateFlag,
                        isHidden
                    )
                }
            }
        }
    }

}
