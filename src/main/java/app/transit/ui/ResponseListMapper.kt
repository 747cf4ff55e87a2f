/*
 * Turns an array of results into a list by casting every element to BaseResponse; any other
 * element type throws ClassCastException.
 */
package app.transit.ui

import com.altezo.android.model.response.BaseResponse
import io.reactivex.functions.Function

internal object ResponseListMapper : Function<Array<Any>, List<BaseResponse>> {
    override fun apply(res: Array<Any>): List<BaseResponse> {
        val array = res
        return array.map { it as BaseResponse }
    }
}
