/*
 * Adds the stored observer to the owner's lifecycle when the coroutine runs, and suspends on
 * nothing.
 */
package app.mydata3

import U.*

import androidx.lifecycle.LifecycleObserver as u_2
import androidx.lifecycle.LifecycleOwner as w_2

class AddLifecycleObserverCoroutine(
    private val owner: w_2,
    private val observer: u_2
) {
    suspend fun invoke() {
        val lifecycleObserver = this.observer;
        this.owner.lifecycle.addObserver(lifecycleObserver);
    }
}
