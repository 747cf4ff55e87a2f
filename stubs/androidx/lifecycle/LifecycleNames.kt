// Aliases, not first-commit code: lifecycle types under the shortened names that lowered view model lookups use:
// g0_2 = ViewModel, m0_2 = ViewModelStoreOwner, j_2 = HasDefaultViewModelProviderFactory.
package androidx.lifecycle

typealias g0_2 = ViewModel
typealias m0_2 = ViewModelStoreOwner
typealias j_2 = HasDefaultViewModelProviderFactory

/** u_2: a lifecycle observer that is told of each event (added and removed around a composable's life). */
typealias u_2 = LifecycleEventObserver
