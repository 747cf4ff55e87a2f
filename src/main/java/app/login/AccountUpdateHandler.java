/*
 * Receives a value handed back to an account screen, acts on it through the view model, then
 * removes the matching key from the current back stack entry's saved state handle; kind picks
 * whether a Boolean reload flag or a String toast message is expected.
 */
package app.login;

import com.altezo.android.viewmodel.AccountViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.navigation.NavController;

// Handles results handed back through the current back stack entry's saved state
public final class AccountUpdateHandler implements Function1 {
    public final AccountViewModel viewModel;
    public final NavController host;
    public final int kind;

    public AccountUpdateHandler(AccountViewModel accountViewModel, NavController navController, int kind) {
        this.kind = kind;
        this.viewModel = accountViewModel;
        this.host = navController;
    }

    @Override
    public final Object invoke(Object data) {
        // Kind 0 expects data to be a Boolean and any other kind a String; a value of the wrong
        // type fails the cast with ClassCastException.
        switch (kind) {
            case 0: {
                // Rechecks the account when requested, then takes the reload flag from the saved state
                Function1<Boolean, Unit> backStackUpdateCallback = isVerified -> {
                    // A null Boolean fails here on unboxing; false skips the account check, but
                    // the key is still removed.
                    if (isVerified) {
                        viewModel.checkAccount();
                    }
                    var topEntry = host.getCurrentBackStackEntry();
                    if (topEntry != null) {
                        var relatedFlow = topEntry.getSavedStateHandle();
                        if (relatedFlow != null) {
                            // The removed value is discarded, so only clearing the key matters;
                            // with no current entry or no handle nothing is removed.
                            var reloadData = (Boolean) relatedFlow.remove("reloadData");
                        }
                    }
                    return Unit.INSTANCE;
                };
                return backStackUpdateCallback.invoke((Boolean) data);
            }
            default: {
                // Shows the toast, then takes the toast message from the saved state
                Function1<String, Unit> backStackUpdateCallback = msg -> {
                    viewModel.showToast(msg);
                    var topEntry = host.getCurrentBackStackEntry();
                    if (topEntry != null) {
                        var relatedFlow = topEntry.getSavedStateHandle();
                        if (relatedFlow != null) {
                            var toastMessage = (String) relatedFlow.remove("callbackShowToast");
                        }
                    }
                    return Unit.INSTANCE;
                };
                return backStackUpdateCallback.invoke((String) data);
            }
        }
    }
}
