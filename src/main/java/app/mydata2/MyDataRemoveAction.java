/*
 * Wraps one deferred call as a no-argument function that always returns Unit. Kind 0 removes a
 * bookmark and kind 1 removes a history entry at the stored position through a
 * MyDataTrafficViewModel.
 */
package app.mydata2;

import com.altezo.android.viewmodel.MyDataTrafficViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MyDataRemoveAction implements Function0 {
    public final Object receiver;
    public final int position;
    public final int kind;

    public MyDataRemoveAction(Object receiver, int position, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        // The kind decides how receiver is cast, so a receiver of the wrong type for its kind
        // fails with ClassCastException when invoked, not when constructed.
        switch (this.kind) {
            case 0:
                ((MyDataTrafficViewModel)this.receiver).removeBookMark(this.position);
                return Unit.INSTANCE;
            case 1:
                ((MyDataTrafficViewModel)this.receiver).removeHistory(this.position);
                return Unit.INSTANCE;
            default:
                ((Function1)this.receiver).invoke(Integer.valueOf(this.position));
                return Unit.INSTANCE;
        }
    }
}
