package com.altezo.android.api

import com.altezo.android.model.response.BaseResponse

/**
 * Callback set for one request whose parsed body is a BaseResponse subtype M; the untyped
 * onSuccess overload accepts any other result object.
 */
interface ApiConsumer<M : BaseResponse> {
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
    @Throws(InterruptedException::class)
    fun onSuccess(response: M)

    /**
     * リトロフィットからのレスポンスを通知
     *
     * @param o
     */
    @Throws(InterruptedException::class)
    fun onSuccess(o: Any)

    /**
     * エラーを通知
     *
     * @param throwable
     */
    fun onFailure(throwable: Throwable)
}
