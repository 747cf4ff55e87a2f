package app.mydata3

import U.*

import androidx.lifecycle.u_2
import androidx.lifecycle.w_2

class AddLifecycleObserverCoroutine(
    private val owner: w_2,
    private val observer: u_2
) {
    /**
     * Registers the observer on the owner's lifecycle; nothing here ever removes it.
     */
    suspend fun invoke() {
        val lifecycleObserver = this.observer;
        this.owner.lifecycle.a(lifecycleObserver);
    }
}
