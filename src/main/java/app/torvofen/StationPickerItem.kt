/*
 * Renders one of two layouts for the station section of a timetable list, picked by a mode fixed
 * at construction. The two public constructors take the same arguments in different orders, and
 * that order alone picks mode 0 or mode 1. Mode 0 shows a route label beside a single station
 * card. Mode 1 shows a section label with a swap icon beside stacked departure and arrival fields.
 * Station names are read from the departure and arrival MutableState values during composition,
 * and taps are handed to action objects built from the view model and NavController.
 */
package app.torvofen

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import lowered.call
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.altezo.android.R
import com.altezo.android.model.SelectOptionData
import com.altezo.android.viewmodel.TorvofenTimetableViewModel
import app.wiring.ActionCallback as SelectOptionAction
import app.compose.theme.AirportField.stationField as StationInputField
import app.history.ItemTopPadding as SectionTopPadding
import app.torvofen.StationResetAction as SectionAction
import app.theme.TextColor

// 駅選択セクションアイテム
class StationPickerItem private constructor(private val mode:Int, private val viewModel: TorvofenTimetableViewModel, private val departure:MutableState<SelectOptionData?>, private val padding: Float, private val navController: NavController,private val arrival:MutableState<SelectOptionData?>):Function3<LazyItemScope, Composer, Int, Unit>{
    /**
     * Argument order (state, padding, view model, state, controller) selects mode 0, the single
     * route card.
     */
    constructor(departure: MutableState<SelectOptionData?>,padding: Float, viewModel: TorvofenTimetableViewModel,arrival:MutableState<SelectOptionData?>, navController: NavController):this(0,viewModel,departure,padding,navController,arrival)
    /**
     * Argument order (view model, state, padding, controller, state) selects mode 1, the section
     * layout with two station fields.
     */
    constructor(viewModel: TorvofenTimetableViewModel, departure: MutableState<SelectOptionData?>,padding: Float, navController: NavController,arrival:MutableState<SelectOptionData?>):this(1,viewModel,departure,padding,navController,arrival)
    
    /**
     * Content runs inside composer.call with the changed flags. The when has no else branch, but
     * the primary constructor is private, so only modes 0 and 1 can occur.
     */
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composer.call(changed) {
      when(mode){
          // Weights 1.8 and 10 - 1.8 split the row 18% to 82%; on a 360dp row the label gets
          // 64.8dp and the card 295.2dp. A null departure is passed to the card as an empty string
          // rather than null.
          0-> Row(
              modifier = Modifier.fillMaxWidth(),
              verticalAlignment = Alignment.CenterVertically
          ) {
              // ヘッダー
              Text(
                  modifier = Modifier.weight(1.8f),
                  text = stringResource(R.string.route),
                  style = TextStyle(color = TextColor, fontSize = 13.sp, fontWeight = FontWeight.Bold)
              )
              // 駅選択カード
              com.bumptech.glide.n(
                  Modifier.weight(10 - 1.8f),
                  "${departure.value?.name ?: ""}",
                  stringResource(R.string.station_hint2),
                  padding,
                  SelectOptionAction(viewModel, 6, arrival, navController)
              )
          }
          // Mode 1 uses the same 1.8 to 8.2 split, with SectionTopPadding added above the row.
          1->{
              Row(
                  modifier = Modifier.fillMaxWidth().padding(top = SectionTopPadding),
                  verticalAlignment = Alignment.CenterVertically
              ) {
                  Row(
                      modifier = Modifier.weight(1.8f),
                      verticalAlignment = Alignment.CenterVertically
                  ) {
                      Text(
                          text = stringResource(R.string.section),
                          style = TextStyle(color = TextColor, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                      )
                      // The weighted spacer takes all width left in the 1.8 column and pushes the
                      // swap icon to its right edge. The fixed 8dp spacer after the icon keeps it
                      // off the field column.
                      Spacer(modifier = Modifier.weight(1f))
                      // Tapping the icon runs SectionAction with code 0; the icon has no content
                      // description.
                      Image(
                          painter = painterResource(R.drawable.icn_swap),
                          contentDescription = null,
                          modifier = Modifier.clickable(onClick = SectionAction(viewModel, 0))
                      )
                      Spacer(modifier = Modifier.width(8.dp))
                  }
                  Column(modifier = Modifier.weight(10 - 1.8f)) {
                      // Departure field, passed true as its first argument where the arrival field
                      // passes false. Its name is passed through as null when no departure is set.
                      // Navigation kind 0 opens the departure picker, and SectionAction code 1 is
                      // passed as the last handler.
                      StationInputField(
                          true,
                          departure.value?.name,
                          stringResource(R.string.hint_select_a_station),
                          padding,
                          false,
                          15.sp,
                          FontWeight.Normal,
                          null,
                          StationPickerNavigation(viewModel, navController, 0),
                          SectionAction(viewModel, 1)
                      )
                      // A fixed 10dp gap separates the two stacked fields.
                      Spacer(modifier = Modifier.height(10.dp))
                      // Arrival field, mirroring the departure one with false, navigation kind 1
                      // and SectionAction code 2.
                      StationInputField(
                          false,
                          arrival.value?.name,
                          stringResource(R.string.hint_select_a_station),
                          padding,
                          false,
                          15.sp,
                          FontWeight.Normal,
                          null,
                          StationPickerNavigation(viewModel, navController, 1),
                          SectionAction(viewModel, 2)
                      )
                  }
              }
          }
      }
    }
}
