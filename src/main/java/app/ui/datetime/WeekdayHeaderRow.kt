/*
 * Draws the calendar's weekday header as one row node emitted directly: full width, 32 dp tall,
 * holding seven equally weighted, centred text cells. Each label is the day's short Japanese
 * display name. Sundays use SundayColor, Saturdays SaturdayColor and every other day WeekdayColor.
 */
package app.ui.datetime

import U.*

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.color.ColorPalette
import app.compose.node.ComposeNodes
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

/**
 * Day-of-week header of the calendar, always starting on Sunday.
 */
public object WeekdayHeaderRow : Function4<ColumnScope, List<*>, Composer, Int, Unit> {
  public override fun invoke(scope: ColumnScope, days: List<*>, composer: Composer, flags: Int) {
    // The order is fixed here rather than taken from the locale's first day of the week, so
    // reordering this list reorders the header columns.
    val weekdays: Iterable<DayOfWeek> = arrayListOf(DayOfWeek.SUNDAY, DayOfWeek.MONDAY, DayOfWeek.TUESDAY,
      DayOfWeek.WEDNESDAY, DayOfWeek.THURSDAY, DayOfWeek.FRIDAY, DayOfWeek.SATURDAY)
    val modifier = Modifier
    val rowModifier = modifier.fillMaxWidth(1.0f).height(32.dp)
    val measurePolicy = rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer, 0)
    val compositeKeyHash = composer.compoundKeyHash
    val localMap = composer.currentCompositionLocalMap
    val materialized = composer.materializeModifier(rowModifier)
    val factory = ComposeUiNode.Constructor
    // Pairs with endNode at the end. The Text calls emitted in between become children of this
    // row.
    composer.startReusableNode()
    if (composer.inserting) {
      composer.createNode(factory)
    } else {
      composer.useNode()
    }
    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
    // The composite key hash is written only when the node is new or when the remembered value
    // differs from the current hash.
    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
      ComposeNodes.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
    }
    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
    val rowScope = RowScopeInstance
    // The loop runs inside one keyed replaceable group, so its seven Text calls occupy a stable
    // range of slots on every pass.
    composer.startReplaceableGroup(-748820103)
    for (day in weekdays) {
      val color: Color = when (day) {
        DayOfWeek.SUNDAY -> ColorPalette.SundayColor
        DayOfWeek.SATURDAY -> ColorPalette.SaturdayColor
        else -> ColorPalette.WeekdayColor
      }
      // Locale.JAPAN is fixed, so the labels stay Japanese whatever the device locale is.
      val displayName = day.getDisplayName(TextStyle.SHORT, Locale.JAPAN)
      val fontSize = 14.sp
      val fontWeight = FontWeight.Normal
      // weight(1f, true) splits the row width equally across the seven cells, so 350 dp gives 50
      // dp each. Each label is centred in its cell at 14 sp with normal weight, and its height
      // wraps the text.
      Text(displayName, with(rowScope) { modifier.weight(1.0f, true) }.wrapContentHeight(), color, fontSize, null,
        fontWeight, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 130512)
    }
    composer.endReplaceableGroup()
    composer.endNode()
  }
}
