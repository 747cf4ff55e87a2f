/*
 * A single function object whose behavior depends on id. With id 0 it takes a Boolean reload
 * result and refreshes the account when the result is true; with any other id it shows the String
 * it receives as a toast. Both branches then remove their result key from the current back stack
 * entry's saved state and return Unit.
 */
package app.mydata3;

import androidx.lifecycle.SavedStateHandle;

import com.altezo.android.viewmodel.MyDataViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

public final class ViewModelAction implements Function1 {
    public final int id;
    public final MyDataViewModel viewModel;
    public final NavHostController owner;

    public ViewModelAction(MyDataViewModel viewModel, NavHostController owner, int id) {
        this.id = id;
        this.viewModel = viewModel;
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                // A null argument throws NullPointerException at the unboxing below.
                Boolean reload = (Boolean) obj;
                if (reload.booleanValue()) {
                    this.viewModel.setAccount();
                }
                // The key is removed from the current back stack entry's saved state so the
                // result is consumed once and not replayed.
                NavBackStackEntry previousBackStackEntry = this.owner.getCurrentBackStackEntry();
                if (previousBackStackEntry != null) {
                    SavedStateHandle savedStateHandle = previousBackStackEntry.getSavedStateHandle();
                    if (savedStateHandle != null) {
                        savedStateHandle.remove("reloadData");
                        return Unit.INSTANCE;
                    }
                }
                // When there is no current entry or no saved-state handle, nothing is removed but
                // Unit is still returned.
                return Unit.INSTANCE;
            // Every id other than 0 reaches this branch, and a non-String argument throws
            // ClassCastException at the cast.
            default:
                String message = (String) obj;
                this.viewModel.showToast(message);
                NavBackStackEntry previousBackStackEntry2 = this.owner.getCurrentBackStackEntry();
                if (previousBackStackEntry2 != null) {
                    SavedStateHandle savedStateHandle2 = previousBackStackEntry2.getSavedStateHandle();
                    if (savedStateHandle2 != null) {
                        // This gives the toast message key the same one-time consumption as the
                        // reload key.
                        savedStateHandle2.remove("callbackShowToast");
                        return Unit.INSTANCE;
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
