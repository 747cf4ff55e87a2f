/*
 * Carries one target and one int, and when run hands the int to the target in the way chosen by
 * kind. Kind 0 calls an IntConsumer, 1 calls a static SideSheetBehavior method, 2 applies an audio
 * focus change, and any other value reports a font retrieval failure. Wrapping the call in a
 * Runnable lets callers run it on an executor or Handler; HandwritingDelegate uses kind 0.
 */
package ui.ime;

import com.google.android.material.sidesheet.SideSheetBehavior;

import playback.AudioFocusRequest;
import playback.AudioFocusController;
import playback.PlayerHolder;
import playback.Player;

import app.util.ValueUtils;

import font.FontRequestCallback;

public final class DeferredCallback implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;

    public DeferredCallback(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((java.util.function.IntConsumer) this.target).accept(this.value);
                return;
            case 1:
                SideSheetBehavior.b((SideSheetBehavior) this.target, this.value);
                return;
            case 2:
                AudioFocusRequest audioFocusRequest = (AudioFocusRequest) this.target;
                AudioFocusController audioFocusController = audioFocusRequest.controller;
                int i = this.value;
                // getClass() serves only as a null check on the controller.
                audioFocusController.getClass();
                // For -3 the only effect is setting state 4, and the player is left alone.
                if (i != -3) {
                    if (i != -2) {
                        if (i != -1) {
                            if (i != 1) {
                                // Any value other than -3, -2, -1 or 1 is logged and changes
                                // nothing.
                                ValueUtils.logWithValue(i, "Unknown focus change type: ", "AudioFocusManager");
                            } else {
                                audioFocusController.setState(2);
                                PlayerHolder playerHolder = audioFocusController.playerHolder;
                                if (playerHolder != null) {
                                    Player player = playerHolder.player;
                                    // Every branch passes the player's current play-when-ready
                                    // flag through unchanged and differs only in the two trailing
                                    // arguments: (1, 1) here, (-1, 2) for -1 and (0, 1) for -2.
                                    player.updatePlayWhenReady(player.getPlayWhenReady(), 1, 1);
                                }
                            }
                        } else {
                            // For -1 the player is updated first, then focus is abandoned, and
                            // state 1 is set last.
                            PlayerHolder playerHolder = audioFocusController.playerHolder;
                            if (playerHolder != null) {
                                Player player = playerHolder.player;
                                player.updatePlayWhenReady(player.getPlayWhenReady(), -1, 2);
                            }
                            audioFocusController.abandonFocus();
                            audioFocusController.setState(1);
                        }
                    } else {
                        // For -2 the player is updated before state 3 is set. A missing player
                        // holder skips only the update.
                        PlayerHolder playerHolder = audioFocusController.playerHolder;
                        if (playerHolder != null) {
                            Player player = playerHolder.player;
                            player.updatePlayWhenReady(player.getPlayWhenReady(), 0, 1);
                        }
                        audioFocusController.setState(3);
                    }
                } else {
                    audioFocusController.setState(4);
                    return;
                }
                return;
            default:
                ((FontRequestCallback) this.target).onFontRetrievalFailed(this.value);
                return;
        }
    }
}
