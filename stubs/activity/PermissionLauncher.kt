// Alias, not first-commit code: activity.PermissionLauncher is androidx.activity's ActivityResultLauncher (the stand-in)
// of a permission request (docs/shortened-names.tsv: *.PermissionLauncher), as app/screens/ScreenLambda names it.
package activity

typealias PermissionLauncher = androidx.activity.result.ActivityResultLauncher<String>
