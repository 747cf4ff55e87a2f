// Glue, not first-commit code: navhost.NavController is androidx.navigation's NavController under an import name.
package navhost

typealias NavController = androidx.navigation.NavController
