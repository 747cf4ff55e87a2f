// Alias, not first-commit code: launcher.PermissionLauncher is androidx.activity's ActivityResultLauncher (the stand-in)
// of a permission request (docs/shortened-names.tsv: *.PermissionLauncher), as app/timetable/ui2/TimetableComposable names it.
package launcher

typealias PermissionLauncher = androidx.activity.result.ActivityResultLauncher<String>
