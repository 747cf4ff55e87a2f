package app.intent

import U.*

import android.content.Context
import android.content.Intent
import contract.SynchronousResult

/**
 * Turns an input of type [I] into an [Intent] to launch and the returned data into an output of type [O].
 */
abstract class ResultContract<I, O> {
    /**
     * Builds the intent to launch for the given input.
     */
    abstract fun createIntent(context: Context, input: I): Intent

    /**
     * Returns null unless a subclass supplies a result for the given input.
     */
    open fun getSynchronousResult(context: Context, input: I): SynchronousResult? {
        // Returning null means no result is available without launching, so the intent from
        // createIntent is used.
        return null
    }

    /**
     * Turns the result code and the returned intent into the output.
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): O
}
