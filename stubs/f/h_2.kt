// Alias, not first-commit code: f.h_2 is androidx.activity's ActivityResultLauncher (the stand-in) under its
// shortened name (docs/shortened-names.tsv), for the lines that name it in full.
package f

typealias h_2<I> = androidx.activity.result.ActivityResultLauncher<I>
