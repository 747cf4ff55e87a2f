// Aliases, not first-commit code: lifecycle types under the shortened names that lowered view model lookups use:
// g0_2 = ViewModel, m0_2 = ViewModelStoreOwner, j_2 = HasDefaultViewModelProviderFactory.
package androidx.lifecycle

typealias g0_2 = ViewModel
typealias m0_2 = ViewModelStoreOwner
typealias j_2 = HasDefaultViewModelProviderFactory
