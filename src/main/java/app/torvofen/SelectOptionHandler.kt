/*
 * Serves as the callback for a chosen option. It routes the option by selector code to the view
 * model's route, departure, arrival or train setter, then passes a matching event name to
 * tracker.d.
 */
package app.torvofen

import androidx.lifecycle.SavedStateHandle as W_2
import androidx.lifecycle.d
import com.altezo.android.model.SelectOptionData
import com.altezo.android.viewmodel.TorvofenTimetableViewModel

class SelectOptionHandler(
    private val model: TorvofenTimetableViewModel,
    private val tracker: W_2,
    private val selector:Int) : Function1<SelectOptionData,Unit>{

    override fun invoke(selectedOption: SelectOptionData) {
        // Selectors 0, 1 and 2 choose route, departure and arrival; any other value, such as 3 or
        // -1, is treated as train.
        when (selector) {
            //route
            0 -> {
                selectedOption.apply {
                    // Picking the route already set leaves it and its dependent conditions
                    // untouched, but the event name is still passed on.
                    if(code!=model.getRouteCode()) {
                        model.setRouteValue(this)
                        model.resetConditionWhenRouteChange()
                    }
                    tracker.d("torvofenSelectedOptionRoute")
                }
            }
            //departure
            1 -> {
                model.setDepartureValue(selectedOption)
                tracker.d("torvofenSelectedOptionDeparture")
            }
            //arrival
            2 -> {
                model.setArrivalValue(selectedOption)
                tracker.d("torvofenSelectedOptionArrival")
            }
            //train
            else -> {
                model.setTrainValue(selectedOption)
                tracker.d("torvofenSelectedOptionTrain")
            }
        }
    }
}
