package com.altezo.android.api

/**
 * Callback set for responses that are an array of arrays, such as searchStation's
 * List<List<StationSearchResponse>>.
 */
interface ApiListInListConsumer<M> {
    /**
     * ロード中かどうかを通知
     *
     * @param isLoading
     */
    fun onLoading(isLoading: Boolean)

    /**
     * リトロフィットからのレスポンスを通知
     *
     * @param response
     */
    fun onSuccess(response: List<List<M>>)

    /**
     * リトロフィットからのレスポンスを通知
     *
     * @param o
     */
    fun onSuccess(o: Any)

    /**
     * エラーを通知
     *
     * @param throwable
     */
    fun onFailure(throwable: Throwable)
}
