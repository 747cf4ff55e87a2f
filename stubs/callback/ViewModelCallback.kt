// Alias, not first-commit code: callback.ViewModelCallback is Kotlin's bound function reference (a view model's
// method passed as a callback); R8 calls the method on its receiver directly (import callback.receiver).
package callback

typealias ViewModelCallback = kotlin.jvm.internal.FunctionReference

/** The object the reference is bound to. */
val kotlin.jvm.internal.FunctionReference.receiver: Any?
    get() = boundReceiver
