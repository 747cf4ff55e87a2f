// Alias, not first-commit code: navigation.Navigator / NavTarget / StackEntry are the root NavController, the tab
// NavHostController and a NavBackStackEntry, as lowered destination lambdas hold them.
package navigation

typealias Navigator = androidx.navigation.NavController
typealias NavTarget = androidx.navigation.NavHostController
typealias StackEntry = androidx.navigation.NavBackStackEntry
