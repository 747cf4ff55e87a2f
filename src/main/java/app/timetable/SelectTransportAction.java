/*
 * Handles a transport choice by clearing dateState, storing a true flag in the session store and
 * then passing a code to onSelected.
 */
package app.timetable;

import androidx.compose.runtime.MutableState;

import app.data.UserSessionStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Turns on one transport option: kind 0 sets the Torvofen flag and reports 2, any other kind
 * sets the airplane flag and reports 3.
 */
public class SelectTransportAction implements Function0<Object> {

    public final int kind;

    public final UserSessionStore settings;
    public final Function1<Integer, Unit> onSelected;
    public final MutableState<Boolean> dateState;

    public SelectTransportAction(UserSessionStore settings, Function1<Integer, Unit> onSelected,
                                 MutableState<Boolean> mutableState, int kind) {
        this.kind = kind;
        this.settings = settings;
        this.onSelected = onSelected;
        this.dateState = mutableState;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0: {
                // The other transport's flag is not touched, and neither flag is set back to false
                // here, so choosing one does not deselect the other.
                this.dateState.setValue(false);
                this.settings.store.putBoolean("IS_USE_TORVOFEN", true);
                // The callback runs last, after the state change and the store write.
                this.onSelected.invoke(2);
                return Unit.INSTANCE;
            }
            default: {
                this.dateState.setValue(false);
                this.settings.store.putBoolean("IS_USE_AIRPLANE", true);
                this.onSelected.invoke(3);
                return Unit.INSTANCE;
            }
        }
    }
}
