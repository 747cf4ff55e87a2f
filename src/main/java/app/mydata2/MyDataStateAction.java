/*
 * Runs one MyDataTrafficViewModel state change as a no-argument function returning Unit: kind 0
 * expands bookmarks, kind 1 expands history, and any other kind leaves for edit mode.
 */
package app.mydata2;

import com.altezo.android.viewmodel.MyDataTrafficViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MyDataStateAction implements Function0 {
    public final MyDataTrafficViewModel viewModel;
    public final int kind;

    public MyDataStateAction(MyDataTrafficViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.viewModel.setStateExpandedBookMark();
                return Unit.INSTANCE;
            case 1:
                this.viewModel.setStateExpandedHistory();
                return Unit.INSTANCE;
            default:
                MyDataTrafficViewModel vm = this.viewModel;
                // Pending changes are saved before the mode switch, and the click is logged last
                // with fixed event names.
                vm.saveDataAfterChange();
                vm.switchModeEdit();
                vm.logClick("mydata_status_edit", "paid_mydata_status-train");
                return Unit.INSTANCE;
        }
    }
}
