/*
 * Releases what one screen registered when a Compose DisposableEffect leaves; kind selects the
 * cleanup, and primary, secondary and tertiary hold its objects, whose types depend on kind. Most
 * kinds detach LiveData observers stored under fixed keys in a back stack entry's
 * SavedStateHandle. The others unregister a shake listener, persist a saveable state registry,
 * finish a navigation transition, dispose Compose view hosts or evict a list entry. The casts in
 * dispose must match what the constructor received for that kind, or a ClassCastException follows.
 */
package app.timetable;

import app.timetable.select.VoiceSearchObserver;

import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.lifecycle.SavedStateLiveDataKt;
import app.ui.overlay.ComposeViewHost;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import app.route.compose.ResultObserver;

import app.transit.result.DetourLineObserver;
import app.transit.result.RerouteResultObserver;

import com.altezo.android.utils.ShakeListener;

import saveable.CacheEntry;
import saveable.CacheRegistry;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import java.util.Map;

import androidx.navigation.NavBackStackEntry;

import navigationhost.NavHostProvider;

import transition.ResultHolder;

// 画面破棄時に、種類ごとに登録したオブザーバーや状態を解除する
public class CallbackDisposer implements DisposableEffectResult {

    public final Object primary;
    public final Object secondary;
    public final Object tertiary;

    public final int kind;

    /**
     * Argument order differs from field order: the first argument becomes secondary and the third
     * becomes primary.
     */
    public CallbackDisposer(Object secondary, int kind, Object primary, Object tertiary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * Kind 7: the first two states hold ComposeViewHost values, and all three states are set to
     * null on dispose.
     */
    public CallbackDisposer(MutableState state,
                            MutableState state2,
                            MutableState state3) {
        this.kind = 7;
        this.primary = state;
        this.secondary = state2;
        this.tertiary = state3;
    }

    /**
     * Kind 6: the item list goes to primary, the nav host to secondary and the back stack entry to
     * tertiary.
     */
    public CallbackDisposer(NavHostProvider navHost, NavBackStackEntry entry,
                            SnapshotStateList itemList) {
        this.kind = 6;
        this.secondary = navHost;
        this.tertiary = entry;
        this.primary = itemList;
    }

    @Override
    public void dispose() {
        switch (this.kind) {
            case 0: {
                // Kinds 0 and 1 run the same cleanup: the ShakeListener held in the primary state,
                // if any, is unregistered from its own sensor manager, then the
                // StationSelectObserver in secondary is removed from the "stationSelect" LiveData.
                ShakeListener value = (ShakeListener) ((MutableState) this.primary).getValue();
                if (value != null) {
                    value.sensorManager.unregisterListener(value);
                }
                NavBackStackEntry entry = (NavBackStackEntry) this.tertiary;
                // A null entry or SavedStateHandle skips observer removal without error.
                if (entry != null) {
                    SavedStateHandle savedStateHandle = entry.getSavedStateHandle();
                    if (savedStateHandle != null) {
                        ((MutableLiveData) SavedStateLiveDataKt.c(savedStateHandle, "stationSelect"))
                            .removeObserver((StationSelectObserver) this.secondary);
                    }
                }
                break;
            }
            case 1: {
                ShakeListener value2 = (ShakeListener) ((MutableState) this.primary).getValue();
                if (value2 != null) {
                    value2.sensorManager.unregisterListener(value2);
                }
                NavBackStackEntry entry2 = (NavBackStackEntry) this.tertiary;
                if (entry2 != null) {
                    SavedStateHandle savedStateHandle2 = entry2.getSavedStateHandle();
                    if (savedStateHandle2 != null) {
                        ((MutableLiveData) SavedStateLiveDataKt.c(savedStateHandle2, "stationSelect"))
                            .removeObserver((StationSelectObserver) this.secondary);
                    }
                }
                break;
            }
            case 2: {
                CacheRegistry disposableEffectResult = (CacheRegistry) this.primary;
                Map entries = disposableEffectResult.savedStates;
                CacheEntry entry3 = (CacheEntry) this.secondary;
                // Only entries marked shouldSave are saved; an empty save result removes the key
                // instead, so no empty map is stored for it.
                if (entry3.shouldSave) {
                    Map savedState = entry3.registry.save();
                    if (savedState.isEmpty()) {
                        entries.remove(entry3.key);
                    } else {
                        entries.put(entry3.key, savedState);
                    }
                }
                // The holder is removed from holders whether or not anything was saved.
                disposableEffectResult.holders.remove(this.tertiary);
                break;
            }
            case 3: {
                SoftwareKeyboardController cancellable = (SoftwareKeyboardController) this.secondary;
                // The cancellable is the screen's on-screen keyboard; it is hidden before the observer is
                // detached.
                if (cancellable != null) {
                    cancellable.hide();
                }
                NavBackStackEntry entry4 = (NavBackStackEntry) this.tertiary;
                // Here the observer sits in primary, the reverse of kinds 0 and 1, where it is in
                // secondary.
                if (entry4 != null) {
                    SavedStateHandle savedStateHandle3 = entry4.getSavedStateHandle();
                    if (savedStateHandle3 != null) {
                        ((MutableLiveData) SavedStateLiveDataKt.c(savedStateHandle3, "voiceSearchData"))
                            .removeObserver((VoiceSearchObserver) this.primary);
                    }
                }
                break;
            }
            case 4: {
                // Kind 4 removes two observers from the same entry: the reroute observer under
                // "re_route_data" and the detour observer under "DETOUR_CALLBACk", a key used
                // exactly as spelled.
                NavBackStackEntry entry5 = (NavBackStackEntry) this.tertiary;
                if (entry5 != null) {
                    SavedStateHandle savedStateHandle4 = entry5.getSavedStateHandle();
                    if (savedStateHandle4 != null) {
                        ((MutableLiveData) SavedStateLiveDataKt.c(savedStateHandle4, "re_route_data"))
                            .removeObserver((RerouteResultObserver) this.secondary);
                    }
                }
                if (entry5 != null) {
                    SavedStateHandle savedStateHandle5 = entry5.getSavedStateHandle();
                    if (savedStateHandle5 != null) {
                        ((MutableLiveData) SavedStateLiveDataKt.c(savedStateHandle5, "DETOUR_CALLBACk"))
                            .removeObserver((DetourLineObserver) this.primary);
                    }
                }
                break;
            }
            case 5: {
                // Kind 5 mirrors kind 4 with two ResultObservers: secondary under
                // "callbackDataTransitSetting", primary under "selectDateTimeData".
                NavBackStackEntry entry6 = (NavBackStackEntry) this.tertiary;
                if (entry6 != null) {
                    SavedStateHandle savedStateHandle6 = entry6.getSavedStateHandle();
                    if (savedStateHandle6 != null) {
                        ((MutableLiveData) SavedStateLiveDataKt.c(savedStateHandle6,
                            "callbackDataTransitSetting"))
                            .removeObserver((ResultObserver) this.secondary);
                    }
                }
                if (entry6 != null) {
                    SavedStateHandle savedStateHandle7 = entry6.getSavedStateHandle();
                    if (savedStateHandle7 != null) {
                        ((MutableLiveData) SavedStateLiveDataKt.c(savedStateHandle7,
                            "selectDateTimeData"))
                            .removeObserver((ResultObserver) this.primary);
                    }
                }
                break;
            }
            case 6: {
                NavHostProvider navHost = (NavHostProvider) this.secondary;
                NavBackStackEntry entry = (NavBackStackEntry) this.tertiary;
                // The entry's transition is marked complete on the nav host state before the entry
                // leaves the item list.
                navHost.getState().markTransitionComplete(entry);
                ((SnapshotStateList) this.primary).remove(entry);
                break;
            }
            case 7: {
                MutableState state = (MutableState) this.primary;
                // Each host present disposes its composition first; afterwards all three states
                // are set to null, including tertiary, which is not otherwise read.
                ComposeViewHost host = (ComposeViewHost) state.getValue();
                if (host != null) {
                    host.disposeComposition();
                }
                MutableState state2 = (MutableState) this.secondary;
                ComposeViewHost host2 = (ComposeViewHost) state2.getValue();
                if (host2 != null) {
                    host2.disposeComposition();
                }
                state.setValue(null);
                state2.setValue(null);
                MutableState state3 = (MutableState) this.tertiary;
                state3.setValue(null);
                break;
            }
            default: {
                // Default kind: the entry in primary leaves the list in secondary and is evicted
                // from the ResultHolder entries in tertiary.
                SnapshotStateList snapshotStateList2 = (SnapshotStateList) this.secondary;
                Object entry = this.primary;
                snapshotStateList2.remove(entry);
                ((ResultHolder) this.tertiary).entries.evict(entry);
                break;
            }
        }
    }
}
