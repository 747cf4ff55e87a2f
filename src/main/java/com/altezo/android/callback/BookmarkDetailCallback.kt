/*
 * Declares nine handlers. Four of them take an untyped Any, so implementers must cast it, and
 * swipeMyData receives two Int positions.
 */
package com.altezo.android.callback

interface BookmarkDetailCallback {
    fun openSupportRegistration()

    fun onClickItem(data: Any)

    fun onClickDeleteMyData(data: Any)

    fun onClickDeleteHistory(data: Any)

    fun onAddMyData(data: Any)

    fun setStateExpandedMyData()

    fun setStateExpandedHistory()

    fun swipeMyData(from: Int, to: Int)

    fun saveDataAfterChange()
}
