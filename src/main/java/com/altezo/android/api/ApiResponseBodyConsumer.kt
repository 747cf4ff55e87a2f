/*
 * Callbacks for one request: a loading flag, a parsed model of a BaseResponse subtype, a raw
 * ResponseBody with a target Class the implementer converts it into (which may throw IOException),
 * or a failure.
 */
package com.altezo.android.api

import okhttp3.ResponseBody

import com.altezo.android.model.response.BaseResponse

import java.io.IOException

interface ApiResponseBodyConsumer<M : BaseResponse> {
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
    fun onSuccess(response: M)

    /**
     * リトロフィットからのレスポンスボディを通知
     *
     * @param responseBody
     */
    @Throws(IOException::class)
    fun <T> onSuccess(responseBody: ResponseBody, clazz: Class<T>)

    /**
     * エラーを通知
     *
     * @param throwable
     */
    fun onFailure(throwable: Throwable)
}
