/*
 * Restart lambda for SelectTimeRow. It holds the row index, the hour, minute and date option
 * lists, their selected values and their change handlers. On recomposition it calls SelectTimeRow
 * again with all of them, setting bit 0 of the stored changed flags to force the call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.datetime

import U.*

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

public class TimePickerLambda(
  public val index: Int,
  public val hourOptions: ArrayList<*>,
  public val minuteOptions: ArrayList<*>,
  public val dateOptions: ArrayList<*>,
  public val selectedHour: Int?,
  public val selectedMinute: Int?,
  public val selectedDate: Int?,
  public val onHourChanged: Function1<*, *>,
  public val onMinuteChanged: Function1<*, *>,
  public val onDateChanged: Function1<*, *>,
  public val changed: Int,
) : Function2<Composer, Int, Unit> {
  public override fun invoke(
    composer: Composer,
    flags: Int,
  ) {
    val updatedChanged = updateChangedFlags(changed or 1)
    SelectTimeRow(index, hourOptions, minuteOptions, dateOptions, selectedHour, selectedMinute, selectedDate,
      onHourChanged, onMinuteChanged, onDateChanged, composer, updatedChanged)
  }
}
