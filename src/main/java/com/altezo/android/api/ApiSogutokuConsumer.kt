package com.altezo.android.api

import okhttp3.ResponseBody

import java.io.IOException

/**
 * Callbacks for the Brisavio endpoints, which deliver either a plain String or the raw
 * ResponseBody rather than a parsed model.
 */
interface ApiSogutokuConsumer {
    /**
     * ロード中かどうかを通知
     *
     * @param isLoading
     */
    fun onLoading(isLoading: Boolean)

    /**
     * レスポンス文字列を通知
     *
     * @param response
     */
    fun onSuccess(response: String)

    /**
     * リトロフィットからのレスポンスボディを通知
     *
     * @param responseBody
     */
    @Throws(IOException::class)
    fun onSuccess(responseBody: ResponseBody)

    /**
     * エラーを通知
     *
     * @param throwable
     */
    fun onFailure(throwable: Throwable)
}
