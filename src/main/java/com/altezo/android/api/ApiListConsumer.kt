package com.altezo.android.api

/**
 * Same callback set as ApiConsumer, but the success payload is a JSON array parsed as List<M>,
 * with no BaseResponse bound on M.
 */
interface ApiListConsumer<M> {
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
    fun onSuccess(response: List<M>)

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
