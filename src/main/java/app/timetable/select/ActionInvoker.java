/*
 * Carries one click action, picked by type, and runs it from invoke using the three stored
 * objects, whose classes depend on type. Type 0 passes two state values to a callback. Type 1
 * turns a line and direction item into a string map for a callback. Types 2 and 3 add a station or
 * traffic bookmark, or raise a flag at the limit. Any other type saves transit edits, reloads the
 * history and bookmark stores and logs the click by pager page.
 */
package app.timetable.select;

import android.content.Context;

import app.history.RouteBookMarkManager;
import app.history.RouteHistoryStore;
import app.history.TransitBookmarkStore;
import app.history.TransitHistoryStore;
import app.transit.ui.BaseViewModel;

import com.altezo.android.model.LineDirectionItemDTO;
import com.altezo.android.model.StationDTO;
import com.altezo.android.viewmodel.MyDataStationViewModel;
import com.altezo.android.viewmodel.MyDataTrafficViewModel;
import com.altezo.android.viewmodel.MyDataTransitViewModel;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.MutableState;

import java.io.Serializable;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Click action whose behaviour is chosen by type.
 */
public final class ActionInvoker implements Function0 {

    public final Object target;
    public final Object first;
    public final Object second;
    public final int type;

    /**
     * Puts the state in first and the serializable item in second, the layout that types 2 and 3
     * read.
     */
    public ActionInvoker(BaseViewModel baseViewModel, Serializable serializable, MutableState mutableState, int type) {
        this.type = type;
        this.target = baseViewModel;
        this.first = mutableState;
        this.second = serializable;
    }

    public ActionInvoker(Object target, int type, Object first, Object second) {
        this.type = type;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // A type paired with objects of other classes fails at the casts with ClassCastException.
        switch (this.type) {
            // Here both first and second are MutableState, and target is a two-argument function.
            case 0:
                ((Function2) this.target).invoke(((MutableState) this.first).getValue(), ((MutableState) this.second).getValue());
                break;
            case 1:
                // Each null field becomes an empty string, so the six item keys never map to null;
                // displayName is second cast to String and may be null.
                HashMap hashMap = new HashMap();
                LineDirectionItemDTO lineDirectionItemDTO = (LineDirectionItemDTO) this.first;
                String stationCode = lineDirectionItemDTO.getStationCode();
                hashMap.put("stationCode", stationCode != null ? stationCode : "");
                String stationName = lineDirectionItemDTO.getStationName();
                hashMap.put("stationName", stationName != null ? stationName : "");
                String lineCode = lineDirectionItemDTO.getLineCode();
                hashMap.put("lineCode", lineCode != null ? lineCode : "");
                String lineName = lineDirectionItemDTO.getLineName();
                hashMap.put("lineName", lineName != null ? lineName : "");
                String directionCode = lineDirectionItemDTO.getDirectionCode();
                hashMap.put("directionCode", directionCode != null ? directionCode : "");
                String directionName = lineDirectionItemDTO.getDirectionName();
                hashMap.put("directionName", directionName != null ? directionName : "");
                hashMap.put("displayName", (String) this.second);
                ((Function1) this.target).invoke(hashMap);
                break;
            case 2:
                // When isMaxItemBookMark is true, nothing is added and the MutableState in first
                // is set to true instead; type 3 below does the same with a HashMap item.
                MyDataStationViewModel myDataStationViewModel = (MyDataStationViewModel) this.target;
                if (!myDataStationViewModel.isMaxItemBookMark()) {
                    myDataStationViewModel.addBookMark((StationDTO) this.second);
                    break;
                } else {
                    ((MutableState) this.first).setValue(Boolean.TRUE);
                    break;
                }
            case 3:
                MyDataTrafficViewModel myDataTrafficViewModel = (MyDataTrafficViewModel) this.target;
                if (!myDataTrafficViewModel.isMaxItemBookMark()) {
                    myDataTrafficViewModel.addBookMark((HashMap) this.second);
                    break;
                } else {
                    ((MutableState) this.first).setValue(Boolean.TRUE);
                    break;
                }
            // Here target is the transit view model, first a Context and second a PagerState;
            // saving and switching edit mode run before the stores reload.
            default:
                ((MyDataTransitViewModel) this.target).saveDataAfterChange();
                ((MyDataTransitViewModel) this.target).switchModeEdit();
                // Each of the four shared route and transit history and bookmark stores reads its
                // file again, so the other screens show the saved lists.
                Context context = (Context) this.first;
                RouteBookMarkManager.getInstance(context).loadHistory();
                RouteHistoryStore.getInstance(context).loadHistory();
                TransitBookmarkStore.getTransitHistoryStore(context).loadEntries();
                TransitHistoryStore.getInstance(context).loadEntries();
                String label = "";
                // Only pages 0 and 1 have a label; on any other page the label stays empty and the
                // click is not logged.
                switch (((PagerState) this.second).getCurrentPage()) {
                    case 0:
                        label = "paid_mydata_section";
                        break;
                    case 1:
                        label = "paid_mydata_result-transit";
                        break;
                }
                if (label.length() > 0) {
                    ((MyDataTransitViewModel) this.target).logClick("mydata_transit_edit", label);
                }
                break;
        }
        // Every branch ends here with Unit.INSTANCE, the result a Kotlin () -> Unit callback
        // expects.
        return Unit.INSTANCE;
    }
}
