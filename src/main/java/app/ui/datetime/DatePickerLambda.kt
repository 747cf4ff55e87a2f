/*
 * Restart lambda that calls DatePickerCalendar again with its captured date, callback and map when
 * Compose recomposes the scope. Both variants make the same call and set bit 0 of the stored
 * changed flags, which forces the restarted call to run instead of skipping.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.datetime

import U.*

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import java.time.LocalDate

public class DatePickerLambda(
  public val periodDate: LocalDate?,
  public val onDateSelected: Function1<*, *>,
  public val dateMap: Map<*, *>?,
  public val changed: Int,
  public val variant: Int,
) : Function2<Composer, Int, Unit> {
  public override fun invoke(
    composer: Composer,
    flags: Int,
  ) {
    when (variant) {
      0 -> {
        val updatedChanged = updateChangedFlags(changed or 1)
        DatePickerCalendar(periodDate, onDateSelected, dateMap, composer, updatedChanged)
      }
      else -> {
        val updatedChanged = updateChangedFlags(changed or 1)
        DatePickerCalendar(periodDate, onDateSelected, dateMap, composer, updatedChanged)
      }
    }
  }
}
