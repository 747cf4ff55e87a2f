// Alias, not first-commit code: e.n_2 is AndroidX Activity's ComponentActivity (its stand-in) under its minified name.
package e

typealias n_2 = androidx.activity.ComponentActivity
