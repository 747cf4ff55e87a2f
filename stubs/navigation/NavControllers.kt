// navigation.*: shortened names of the Navigation library's controllers, kept as aliases so that the
// first commit's imports stand (docs/shortened-names.tsv, "alias").
package navigation

typealias NavController = androidx.navigation.NavController
typealias TabNavController = androidx.navigation.NavHostController
typealias NavType<T> = androidx.navigation.NavType<T>
