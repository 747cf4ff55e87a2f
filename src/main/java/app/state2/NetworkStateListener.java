/*
 * Keeps an h1_2 snapshot that a(...) replaces and getState reads, both under the same lock.
 */
package app.state2;

import A.B1_2;

import P7.d_2;

import Q.h1_2;

public final class NetworkStateListener implements d_2 {
    public final Object lock = new Object();
    public h1_2 state;

    public NetworkStateListener(int initialValue) {
        this.state = new h1_2(initialValue, 1, 1);
    }

    @Override
    public final void a(B1_2 adStateHolder) {
        S7.a_2 data = (S7.a_2) adStateHolder.c;
        // The status is 1 when c is null, 2 when its c flag is true, and 3 otherwise. The new
        // snapshot carries over the previous state's b, which starts from the snapshot built with
        // initialValue.
        int statusValue = data == null ? 1 : data.c ? 2 : 3;
        synchronized (lock) {
            this.state = new h1_2(this.state.b, statusValue, 1);
        }
    }

    public final h1_2 getState() {
        synchronized (lock) {
            return state;
        }
    }
}
