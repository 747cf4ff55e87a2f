// Alias, not first-commit code: crashlytics.internal.concurrency.b_2(target, tag) is the project's
// app.dispatch.TaggedCallback (docs/shortened-names.tsv), for the lines that name it in full.
package com.google.firebase.crashlytics.internal.concurrency

typealias b_2 = app.dispatch.TaggedCallback
