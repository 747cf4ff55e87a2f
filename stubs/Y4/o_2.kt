// Alias, not first-commit code: Y4.o_2 is app.status.InitResult under its minified name (docs/shortened-names.tsv).
package Y4

typealias o_2 = app.status.InitResult
