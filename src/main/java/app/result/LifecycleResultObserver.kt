/*
 * Ties a result key to an owner's lifecycle. On start it registers a TransitManager for the key
 * and delivers any result that arrived while stopped. On stop it drops the launcher, and on
 * destroy it removes the key from the owner.
 */
package app.result

import U.*

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.intent.ResultContract
import app.ui3.AppUiUtils

class LifecycleResultObserver<I : Any?, O>(
    private val owner: LocalDataController,
    private val key: String,
    private val callback: ActivityResultListener<O>,
    private val contract: ResultContract<I, O>
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                @Suppress("UNCHECKED_CAST")
                owner.launchers[key] = TransitManager(contract, callback) as TransitManager<Any?>
                // A parsed result is removed before the callback runs, so a later start does not
                // deliver it again.
                if (owner.pendingResults.containsKey(key)) {
                    @Suppress("UNCHECKED_CAST")
                    val parsedResult = owner.pendingResults[key] as O
                    owner.pendingResults.remove(key)
                    callback.onActivityResult(parsedResult)
                }
                // A raw result kept in the saved bundle is parsed by the contract from its code
                // and data, then delivered once, after its entry is removed.
                val bundle = owner.savedState
                AppUiUtils.getParcelableFromBundle<ActivityResultHolder>(bundle, key)?.let {
                    owner.savedState.remove(key)
                    callback.onActivityResult(
                        contract.parseResult(
                            it.resultCode,
                            it.data
                        )
                    )
                }
            }
            Lifecycle.Event.ON_STOP -> {
                owner.launchers.remove(key)
            }
            Lifecycle.Event.ON_DESTROY -> {
                owner.removeKey(key)
            }
            else -> {
            }
        }
    }
}
