package app.mydata3;

import androidx.lifecycle.W_2;

import com.altezo.android.viewmodel.MyDataViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import p3.I_2;
import p3.l;

/**
 * Kotlin callback whose behaviour is picked by id: 0 handles a reload flag, any other id shows a
 * toast message.
 */
public final class ViewModelAction implements Function1 {
    public final int id;
    public final MyDataViewModel viewModel;
    public final I_2 owner;

    public ViewModelAction(MyDataViewModel viewModel, I_2 owner, int id) {
        this.id = id;
        this.viewModel = viewModel;
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                // Unboxing throws if obj is null or not a Boolean.
                Boolean reload = (Boolean) obj;
                if (reload.booleanValue()) {
                    this.viewModel.setAccount();
                }
                // The key is removed from the previous back stack entry's saved state so the
                // result is consumed once and not replayed.
                l previousBackStackEntry = this.owner.i();
                if (previousBackStackEntry != null) {
                    W_2 savedStateHandle = previousBackStackEntry.b();
                    if (savedStateHandle != null) {
                        savedStateHandle.d("reloadData");
                        return Unit.INSTANCE;
                    }
                }
                return Unit.INSTANCE;
            default:
                // Any id other than 0 lands here, so obj must be a String.
                String message = (String) obj;
                this.viewModel.showToast(message);
                l previousBackStackEntry2 = this.owner.i();
                if (previousBackStackEntry2 != null) {
                    W_2 savedStateHandle2 = previousBackStackEntry2.b();
                    if (savedStateHandle2 != null) {
                        savedStateHandle2.d("callbackShowToast");
                        return Unit.INSTANCE;
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
