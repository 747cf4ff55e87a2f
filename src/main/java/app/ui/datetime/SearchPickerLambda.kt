/*
 * Stores the arguments of one of two composable calls so Compose can repeat that call when it
 * recomposes. The first constructor stores the date, transit type, hour, minute and date-index
 * pickers with their handlers. The second stores the train, bus, torvofen and airplane history and
 * my-data lists with their flags. Both fill the same fields, whose runtime types differ per
 * variant, and invoke casts each field back to the matching parameter type of DateTimeContent or
 * TransportHistoryTabs. Three changed-flag words pass through updateChangedFlags, and only the
 * first gains bit 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.datetime

import U.*

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.components.TransportHistoryTabs
import app.history.HistoryCallback
import java.io.Serializable
import java.time.LocalDate

/**
 * Restart lambda shared by the date/time search content (variant 0) and the transport history tabs (variant 1).
 */
public class SearchPickerLambda : Function2<Composer, Int, Unit> {
  /**
   * Set to 0 by the date/time constructor and 1 by the history constructor. invoke treats any
   * value other than 0 as the history call.
   */
  public val variant: Int
  public val primaryFlag: Boolean
  /**
   * Holds the LocalDate in variant 0 and the train history list in variant 1. Like the other
   * shared slots, a wrong type fails only at the cast in invoke.
   */
  public val dateOrTrainHistories: Any?
  public val onDateChangedOrClickTab: Function1<*, *>
  /**
   * Serializable is a supertype of both the transit type array of variant 0 and the boxed bus flag
   * of variant 1.
   */
  public val transitTypesOrFlag: Serializable?
  public val selection: Int
  /**
   * Holds the transit type handler in variant 0 and the train my-data list in variant 1.
   */
  public val onTypeChangedOrTrainMyData: Any?
  public val hoursOrFlag: Serializable?
  public val hourOrFlag: Any?
  public val onHourChangeOrFlag: Any?
  public val minutesOrTorvofenHistories: List<*>
  /**
   * Variant 0 holds the selected minute; variant 1 holds a torvofen flag.
   */
  public val minuteOrFlag: Any?
  public val onMinuteChangeOrFlag: Any?
  public val datesOrTorvofenMyData: List<*>
  /**
   * Holds an Int? index in variant 0 and the airplane history list in variant 1.
   */
  public val dateIndexOrAirplaneHistories: Any?
  public val onDateIndexChangeOrBusHistories: Any?
  public val onDecrementOrAirplaneMyData: Any?
  public val onResetOrFlag: Any?
  public val onIncrementOrFlag: Any?
  public val onSearchNowOrBusMyData: Any?
  public val secondaryFlag: Boolean
  /**
   * Holds an extras map, which may be null, in variant 0, and a HistoryCallback in variant 1. The
   * cast in that branch requires the callback to be non-null.
   */
  public val extraOrCallback: Any?
  public val changed: Int
  /**
   * changed1 and changed2 carry the flag words for later parameters. Unlike changed, they pass
   * through without bit 0 being forced.
   */
  public val changed1: Int
  public val changed2: Int

  /**
   * The argument order matches DateTimeContent, so invoke passes the fields back in the same
   * positions.
   */
  public constructor(
    primaryFlag: Boolean,
    date: LocalDate?,
    onDateChanged: Function1<*, *>,
    listTypeTransit: Array<String>,
    selection: Int,
    onTypeTransitChanged: Function1<*, *>,
    hours: ArrayList<*>,
    hour: Int?,
    onStateHourChange: Function1<*, *>,
    minutes: ArrayList<*>,
    minute: Int?,
    onStateMinuteChange: Function1<*, *>,
    dates: ArrayList<*>,
    dateIndex: Int?,
    onStateDateChange: Function1<*, *>,
    onDecrementTimeFiveMinutes: Function0<*>,
    onResetTime: Function0<*>,
    onIncrementTimeFiveMinutes: Function0<*>,
    onSearchNow: Function1<*, *>,
    secondaryFlag: Boolean,
    extras: Map<*, *>?,
    changed: Int,
    changed1: Int,
    changed2: Int,
  ) {
    variant = 0
    this.primaryFlag = primaryFlag
    dateOrTrainHistories = date
    onDateChangedOrClickTab = onDateChanged
    transitTypesOrFlag = listTypeTransit
    this.selection = selection
    onTypeChangedOrTrainMyData = onTypeTransitChanged
    hoursOrFlag = hours
    hourOrFlag = hour
    onHourChangeOrFlag = onStateHourChange
    minutesOrTorvofenHistories = minutes
    minuteOrFlag = minute
    onMinuteChangeOrFlag = onStateMinuteChange
    datesOrTorvofenMyData = dates
    dateIndexOrAirplaneHistories = dateIndex
    onDateIndexChangeOrBusHistories = onStateDateChange
    onDecrementOrAirplaneMyData = onDecrementTimeFiveMinutes
    onResetOrFlag = onResetTime
    onIncrementOrFlag = onIncrementTimeFiveMinutes
    onSearchNowOrBusMyData = onSearchNow
    this.secondaryFlag = secondaryFlag
    extraOrCallback = extras
    this.changed = changed
    this.changed1 = changed1
    this.changed2 = changed2
  }

  /**
   * Arguments are spread across the slots out of order; for example, busFlag goes into
   * transitTypesOrFlag and airplaneFlag1 into onIncrementOrFlag. The variant 1 branch of invoke
   * reads each value back from exactly these slots, so both places must change together.
   */
  public constructor(
    primaryFlag: Boolean,
    secondaryFlag: Boolean,
    selection: Int,
    trainHistories: List<*>,
    trainMyDataList: List<*>,
    trainFlag: Boolean?,
    trainFlag1: Boolean?,
    busHistories: List<*>,
    busMyDataList: List<*>,
    busFlag: Boolean?,
    busFlag1: Boolean?,
    torvofenHistories: List<*>,
    torvofenMyDataList: List<*>,
    torvofenFlag: Boolean?,
    torvofenFlag1: Boolean?,
    airplaneHistories: List<*>,
    airplaneMyDataList: List<*>,
    airplaneFlag: Boolean?,
    airplaneFlag1: Boolean?,
    onClickTab: Function1<*, *>,
    callback: HistoryCallback,
    changed: Int,
    changed1: Int,
    changed2: Int,
  ) {
    variant = 1
    this.primaryFlag = primaryFlag
    this.secondaryFlag = secondaryFlag
    this.selection = selection
    dateOrTrainHistories = trainHistories
    onTypeChangedOrTrainMyData = trainMyDataList
    onHourChangeOrFlag = trainFlag
    onMinuteChangeOrFlag = trainFlag1
    onDateIndexChangeOrBusHistories = busHistories
    onSearchNowOrBusMyData = busMyDataList
    transitTypesOrFlag = busFlag
    hoursOrFlag = busFlag1
    minutesOrTorvofenHistories = torvofenHistories
    datesOrTorvofenMyData = torvofenMyDataList
    hourOrFlag = torvofenFlag
    minuteOrFlag = torvofenFlag1
    dateIndexOrAirplaneHistories = airplaneHistories
    onDecrementOrAirplaneMyData = airplaneMyDataList
    onResetOrFlag = airplaneFlag
    onIncrementOrFlag = airplaneFlag1
    onDateChangedOrClickTab = onClickTab
    extraOrCallback = callback
    this.changed = changed
    this.changed1 = changed1
    this.changed2 = changed2
  }

  /**
   * Each slot is cast back to the callee's parameter type. A null in a non-null slot, or a value
   * of the other variant's type, throws at that cast.
   */
  @Suppress("UNCHECKED_CAST")
  public override fun invoke(
    composer: Composer,
    flags: Int,
  ) {
    when (variant) {
      0 -> {
        // Setting bit 0 of the first word forces the restarted call to run even when its arguments
        // compare equal. updateChangedFlags then recomputes each word for a call made from a
        // restart.
        val updatedChanged = updateChangedFlags(changed or 1)
        val updatedChanged1 = updateChangedFlags(changed1)
        val updatedChanged2 = updateChangedFlags(changed2)
        val extras = extraOrCallback as Map<*, *>?
        DateTimeContent(primaryFlag, dateOrTrainHistories as LocalDate?, onDateChangedOrClickTab,
          transitTypesOrFlag as Array<String>, selection, onTypeChangedOrTrainMyData as Function1<*, *>,
          hoursOrFlag as ArrayList<*>, hourOrFlag as Int?, onHourChangeOrFlag as Function1<*, *>,
          minutesOrTorvofenHistories as ArrayList<*>, minuteOrFlag as Int?, onMinuteChangeOrFlag as Function1<*, *>,
          datesOrTorvofenMyData as ArrayList<*>, dateIndexOrAirplaneHistories as Int?,
          onDateIndexChangeOrBusHistories as Function1<*, *>, onDecrementOrAirplaneMyData as Function0<*>,
          onResetOrFlag as Function0<*>, onIncrementOrFlag as Function0<*>, onSearchNowOrBusMyData as Function1<*, *>,
          secondaryFlag, extras, composer, updatedChanged, updatedChanged1, updatedChanged2)
      }
      else -> {
        // Same flag handling as variant 0. minutesOrTorvofenHistories and datesOrTorvofenMyData
        // need no cast because they are already typed List<*>.
        val updatedChanged = updateChangedFlags(changed or 1)
        val updatedChanged1 = updateChangedFlags(changed1)
        val updatedChanged2 = updateChangedFlags(changed2)
        TransportHistoryTabs(primaryFlag, secondaryFlag, selection, dateOrTrainHistories as List<*>,
          onTypeChangedOrTrainMyData as List<*>, onHourChangeOrFlag as Boolean?, onMinuteChangeOrFlag as Boolean?,
          onDateIndexChangeOrBusHistories as List<*>, onSearchNowOrBusMyData as List<*>, transitTypesOrFlag as Boolean?,
          hoursOrFlag as Boolean?, minutesOrTorvofenHistories, datesOrTorvofenMyData, hourOrFlag as Boolean?,
          minuteOrFlag as Boolean?, dateIndexOrAirplaneHistories as List<*>, onDecrementOrAirplaneMyData as List<*>,
          onResetOrFlag as Boolean?, onIncrementOrFlag as Boolean?, onDateChangedOrClickTab,
          extraOrCallback as HistoryCallback, composer, updatedChanged, updatedChanged1, updatedChanged2)
      }
    }
  }
}
