/*
 * Turns a line traffic response into the splash screen's bookmarked lines. Each old line id is
 * mapped to its current line. Then, for each requested id in order, a lineId/lineName pair is
 * built and the full list replaces the bookmark manager's lines. An empty or null response shows a
 * not-found message instead. Failures go to the view model's error handler.
 */
package app.push2

import api.BaseResponseCallback
import com.altezo.android.R
import com.altezo.android.model.LineTrafficDTO
import com.altezo.android.model.response.BaseResponse
import com.altezo.android.model.response.LineTrafficResponse
import com.altezo.android.ui.splash.SplashViewModel

class LineTrafficCallback(
    private val splashViewModel: SplashViewModel,
    private val lineIds: ArrayList<String>
) : BaseResponseCallback<BaseResponse> {
    
    override fun onSuccess(response: BaseResponse) {
        // Any other BaseResponse subtype throws ClassCastException here.
        val trafficResponse = response as LineTrafficResponse
        if (trafficResponse.trafficResponse != null && trafficResponse.trafficResponse.isNotEmpty()) {
            val map = mutableMapOf<String, LineTrafficDTO.Line?>()
            trafficResponse.trafficResponse.forEach { res ->
                res.oldLineIds?.forEach { id ->
                    val key = id.id ?: ""
                    // When several entries list the same old id, the first one's line is kept.
                    map.putIfAbsent(key, res.line)
                }
            }
            
            // The output has one entry per requested id, in the same order. For ids ["A","B"]
            // where only "A" maps to a line {id "A2", name "X"}, the result is [{A2, X}, {"",
            // ""}].
            val resultList = ArrayList<HashMap<String, String>>()
            lineIds.forEach { id ->
                val line = map[id]
                val item = HashMap<String, String>()
                item["lineId"] = line?.id ?: ""
                item["lineName"] = line?.name ?: ""
                resultList.add(item)
            }
            
            splashViewModel.trafficBookmarkManager.replaceLines(resultList)
        } else {
            splashViewModel.setErrorValue(R.string.search_line_not_fount_error)
        }
    }
    
    override fun onFailure(error: Throwable) {
        splashViewModel.setError(error)
    }
    
    override fun onLoading(isLoading: Boolean) {
    }
}
