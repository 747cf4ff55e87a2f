/*
 * Declares a single handler that receives an Int error code.
 */
package com.altezo.android.callback

interface TransitValidateErrorCallback {
    fun errorValidate(errorCode: Int)
}
