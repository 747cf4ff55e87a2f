/*
 * Wraps one account popup callback in a Kotlin Function0; the kind given at construction fixes
 * which view model call invoke makes.
 */
package app.login;

import com.altezo.android.viewmodel.AccountViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// kind selects which popup callback this instance runs
public final class AccountPopupAction implements Function0 {
    public final AccountViewModel viewModel;
    public final int kind;

    public AccountPopupAction(AccountViewModel accountViewModel, int kind) {
        this.kind = kind;
        this.viewModel = accountViewModel;
    }

    @Override
    public final Object invoke() {
        // Kinds 0, 1 and 2 all end in resetPopup; any other value, such as 3 or -1, falls to
        // default and calls logout instead.
        switch (kind) {
            case 0: {
                // Each case builds its lambda and runs it at once, so the result is always
                // Unit.INSTANCE and viewModel must be non-null for every kind.
                var showMsg = new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        viewModel.resetPopup();
                        return Unit.INSTANCE;
                    }
                };
                return showMsg.invoke();
            }
            case 1: {
                Function0<Unit> showConfirmDelete = () -> {
                    viewModel.resetPopup();
                    return Unit.INSTANCE;
                };
                return showConfirmDelete.invoke();
            }
            case 2: {
                Function0<Unit> showInputPass = () -> {
                    viewModel.resetPopup();
                    return Unit.INSTANCE;
                };
                return showInputPass.invoke();
            }
            default: {
                Function0<Unit> onLogoutConfirm = () -> {
                    viewModel.logout();
                    return Unit.INSTANCE;
                };
                return onLogoutConfirm.invoke();
            }
        }
    }
}
