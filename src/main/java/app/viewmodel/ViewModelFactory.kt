package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

/** Keys of the creation extras that HiltViewModelFactory reads. */
object ViewModelFactory {
    /** A callback that builds a view model from its assisted factory. */
    @JvmField
    val CREATION_CALLBACK_KEY: CreationExtras.Key<Function1<Any, ViewModel?>> = CreationExtras.Key()
}
