package app.timetable;

import androidx.compose.runtime.MutableLongState;

import com.altezo.android.viewmodel.TimetableViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Writes a chosen date-time into one tab's search date: mode 0 goes to the Torvofen tab, any
 * other mode to the airplane tab.
 */
public class SearchDateTabUpdater implements Function1<Long, Unit> {

    public final TimetableViewModel model;
    public final int mode;

    public SearchDateTabUpdater(TimetableViewModel model, int mode) {
        this.mode = mode;
        this.model = model;
    }

    // 選択された日時をタブの検索日時に設定する
    @Override
    public Unit invoke(Long aLong) {
        switch (this.mode) {
            case 0: {
                this.model.getSearchDateTabTorvofen().setLongValue(aLong);
                break;
            }
            default: {
                this.model.getSearchDateTabAirPlane().setLongValue(aLong);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
