@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package timetable.ui

import U.*

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import D.A_2.a as columnMeasurePolicy
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materialize as materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import layout.Spacers as LayoutSupport
import app.ui2.AppUiUtils as NodeSupport
import app.compose.color.ColorPalette
import app.compose.resources.UiComponents
import app.timetable.ui3.NoticeTrafficContent
import app.transit.result.RouteScreensKt
import com.altezo.android.R
import com.altezo.android.model.BusTrainTimetableDataSearch
import com.altezo.android.model.TimetableDTO

/** List item showing the line traffic notice followed by each line's message. */
class LineMessageSection(
    val timetableState: MutableState<*>,
    val timetableListState: MutableState<*>,
    val searchState: MutableState<*>,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        // Skips when the change bits mark the inputs as unchanged and skipping is allowed.
        if (changed and 0x11 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val listLine = (timetableState.value as TimetableDTO?)?.timetableList?.listLine
            val padding = 12.dp
            val modifier = Modifier
                .background(ColorPalette.messageBackground, RectangleShape)
                .padding(
                    start = padding,
                    end = if ((timetableListState.value as Collection<*>).isNotEmpty()) 30.dp else padding,
                )
            // Column layout node
            val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(modifier)
            val factory = ComposeUiNode.Constructor
            // Creates the column node on first composition and reuses it later. It must be closed
            // by endNode at the end.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written only on insert or when it differs from the remembered value.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                NodeSupport.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
            val lineCode = (searchState.value as BusTrainTimetableDataSearch?)?.lineCode ?: ""
            NoticeTrafficContent.showLineTraffic(lineCode, null, null, null, composer, 0, 14)
            // The replace groups must stay balanced with the endReplaceGroup calls. Each line gets
            // its own group, even when nothing is drawn for it.
            composer.startReplaceGroup(-1696402337)
            if (listLine != null) {
                for (line in listLine) {
                    composer.startReplaceGroup(-1696400585)
                    val listMessage = line?.getListMessage()
                    // Lines that are null, or that have no messages, are skipped without a spacer.
                    if (line != null && !listMessage.isNullOrEmpty()) {
                        LayoutSupport.spacer(composer, Modifier.height(8.dp))
                        // Falls back from lineName to name, and then to an empty string.
                        val lineName = line.lineName ?: line.name ?: ""
                        RouteScreensKt.ExpandableLineInfo(
                            UiComponents.getStringWithArgs(R.string.line_message, arrayOf<Any>(lineName), composer),
                            listMessage,
                            composer,
                            0,
                        )
                    }
                    composer.endReplaceGroup()
                }
            }
            composer.endReplaceGroup()
            composer.endNode()
        }
    }
}
