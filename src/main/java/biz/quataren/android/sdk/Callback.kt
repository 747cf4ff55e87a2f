/*
 * Hands a single result of type T back to the caller.
 */
package biz.quataren.android.sdk

/**
 * 呼び出し元へ結果を戻す為のインターフェース
 */
interface Callback<T> {

    fun invoke(data: T)
}
