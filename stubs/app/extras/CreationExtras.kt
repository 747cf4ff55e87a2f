// Alias: app.extras.CreationExtras is the lifecycle library's CreationExtras (the view model creation extras), and
// CreationExtrasEmpty its empty instance (docs/shortened-names.tsv).
package app.extras

typealias CreationExtras = androidx.lifecycle.viewmodel.CreationExtras

val CreationExtrasEmpty: CreationExtras get() = androidx.lifecycle.viewmodel.CreationExtras.Empty
