/*
 * A zero-argument callback that runs one of two view-model actions, chosen by mode, and returns
 * Unit in both cases: mode 0 closes the permission dialog, and every other mode clears the warning
 * message.
 */
package app.alarm.ui;

import com.altezo.android.viewmodel.BriraRelMyLocationViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AlarmViewModelAction implements Function0 {
    // 0: close the permission dialog, otherwise: clear the warning message
    public final int mode;
    public final BriraRelMyLocationViewModel viewModel;

    public AlarmViewModelAction(BriraRelMyLocationViewModel viewModel, int i) {
        this.mode = i;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Any mode other than 0 takes the default branch, so mode 1 and, for example, mode 5
        // behave the same.
        switch (this.mode) {
            case 0:
                this.viewModel.onSettingPermissionDialog(false);
                return Unit.INSTANCE;
            default:
                this.viewModel.resetMsgWarning();
                return Unit.INSTANCE;
        }
    }
}
