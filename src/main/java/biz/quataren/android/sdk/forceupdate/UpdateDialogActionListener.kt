package biz.quataren.android.sdk.forceupdate

/**
 * A listener which is notified when user's action has changed.
 */
interface UpdateDialogActionListener {

    /**
     * ユーザが別のアクションをした際に呼び出されるコールバック関数です
     */
    fun onDismiss()


    /**
     * ユーザがストアページへの遷移を選択した際に呼び出されるコールバック関数です
     */
    fun onNavigationToStore()

}
