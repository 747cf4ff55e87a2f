/*
 * Loads the notice list once, when the view model is built, and exposes it as state flows for the
 * UI, together with the selected notice and an all-read flag. The request starts from the
 * session's base bundle plus a fixed FC value. The response is filtered by the session's auth
 * type, login state and viewed notice ids. Marking a notice as read goes through updateNoticeList,
 * which records it in the session store and rewrites the list.
 */
package com.altezo.android.viewmodel

import api.BaseResponseCallback
import app.data.UserSessionStore
import app.history.CommonUtils as RequestUtils
import app.history.ResourceStrings
import app.api.TouchAuthWithAdidRequester
import app.transit.ui.BaseViewModel
import log.requireStringSelfAlt
import com.altezo.android.model.NoticeDTO
import com.altezo.android.model.response.InformationResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class NoticeViewModel(
        private val useCase: TouchAuthWithAdidRequester,
        private val localDataCtrl: UserSessionStore,
        resProvider: ResourceStrings,
) : BaseViewModel(localDataCtrl,resProvider) {

    /**
     * Declared above init because properties are set up in declaration order, and loadNoticeList,
     * called from init, writes to this flow.
     */
    private val _noticeList = MutableStateFlow(listOf<NoticeDTO>())
    val noticeList: StateFlow<List<NoticeDTO>>
        get() = _noticeList

    init {
        this.loadNoticeList()
    }

    private fun loadNoticeList() {
        val bundle = RequestUtils.buildAnalyticsBundle(this.localDataCtrl)
        bundle.putString("FC", "3000")
        this.addSubscription(
                this.useCase.touchAuthWithAdid(bundle),
                object : BaseResponseCallback<InformationResponse> {
                    override fun onSuccess(response: InformationResponse) {
                        requireStringSelfAlt(
                                "GetInformationResponse: $response")
                        // The session values are read when the response arrives, so a login or
                        // viewed-notice change made while the request was running is taken into
                        // account.
                        _noticeList.value = response.getInformationList(
                                this@NoticeViewModel.localDataCtrl.getAuthType(),
                                this@NoticeViewModel.localDataCtrl.isLoggedIn(),
                                this@NoticeViewModel.localDataCtrl.getViewedNoticeIds(),
                        )
                    }

                    override fun onFailure(throwable: Throwable) {
                        this@NoticeViewModel.setError(throwable)
                    }

                    override fun onLoading(isLoading: Boolean) {
                        this@NoticeViewModel.setLoading(isLoading)
                    }
                }
        )
    }

    private val _noticeDetail = MutableStateFlow<NoticeDTO?>(null)
    val noticeDetail: StateFlow<NoticeDTO?>
        get() = _noticeDetail

    private val _isNotNoticeNew: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isNotNoticeNew : StateFlow<Boolean>
        get() = _isNotNoticeNew

    fun setNoticeDetail(noticeDTO: NoticeDTO?) {
        _noticeDetail.value = noticeDTO
    }

    /**
     * Marks only the item at position as read. An out-of-range position changes nothing but still
     * republishes the list and recomputes the flag. Example: with two new notices, position 0
     * gives [read, new] and a false flag, then position 1 gives [read, read] and true.
     */
    fun updateNoticeList(position: Int){
        val updatedList = _noticeList.value.mapIndexed { idx, old ->
            if (idx == position) {
                // Stores the item before it is copied, while its isNew is still true.
                localDataCtrl.addViewedNotice(old)
                old.copy(isNew = false)
            } else {
                old
            }
        }
        _noticeList.value = updatedList
        _isNotNoticeNew.value = (updatedList.firstOrNull {
            it.isNew
        }) == null
    }
}
