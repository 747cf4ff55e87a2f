package biz.quataren.android.sdk

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import androidx.annotation.DrawableRes
import biz.quataren.android.sdk.forceupdate.UpdateDialogActionListener
import biz.quataren.android.sdk.internal.DeprecatedFunctions
import o4.QuatarenConfigurations
import o4.QuatarenError
import o4.QuatarenFactory
import p4.ForceUpdateInfo
import u4.NoticeCursor
import u4.NoticeList
import org.json.JSONObject

/**
 * The interface of Quataren.
 */
interface Quataren : DeprecatedFunctions {

    /**
     * The instance comes from QuatarenFactory, so callers should go through this method rather
     * than build an implementation themselves; the context passed here is only forwarded.
     */
    companion object {
        /**
         * Returns the Quataren instance for the given context.
         */
        @JvmStatic
        fun getInstance(context: Context): Quataren = QuatarenFactory.getInstance(context)
    }

    /**
     * Appvisorの初期化
     *
     * @param configurations 設定情報
     */
    fun init(configurations: QuatarenConfigurations)

    /**
     * Two overloads exist; this one takes no key, the other takes a key name, so any change to the
     * behaviour should be applied to both.
     */
    fun reactivateOnce()

    fun reactivateOnce(keyName: String)

    /**
     * Takes the Activity itself, so it must be called while that Activity is alive, typically from
     * its own lifecycle callbacks.
     */
    fun trackPushWithActivity(activity: Activity)

    /**
     * Three overloads share one name; this one reports nothing back, so use a callback overload
     * when the caller must know the outcome.
     */
    fun syncCustomProperties()

    /**
     * Only a success callback is accepted here, so a failure gives the caller no notice through
     * this overload.
     */
    fun syncCustomProperties(onSuccess: Callback<Unit>)

    /**
     * Failures arrive as QuatarenError, whose type is one of IllegalState, Api or Unknown.
     */
    fun syncCustomProperties(onSuccess: Callback<Unit>, onFailure: Callback<QuatarenError>)

    /**
     * 管理画面のカスタム項目に対する値を設定します。
     *
     * @param parameterId プロパティのID
     * @param value 値
     * @return 更新の成否を返す
     */
    fun setCustomProperty(parameterId: Int, value: String?): Boolean

    /**
     * カスタム項目の項目に対する値を取得します。
     *
     * @param parameterId プロパティのID
     * @return 指定されたidと紐づく値
     */
    fun getCustomProperty(parameterId: Int): String?


    /**
     * プッシュの開封を、アプリのActivity#onCreateの中で実施するための関数です。
     * @return null QUATAREN の決められたPUSHではない場合
     */
    fun getBundleFromQuataren(activity: Activity): Bundle?

    /**
     * ユーザーをレビューページへ遷移させるメソッドです。
     * @param activity : 遷移元となるアクティビティを渡します
     */
    fun requestAppReview(activity: Activity)

    /**
     * AppvisorデバイスIDを取得するメソッド
     * @return AppvisorデバイスID
     */
    fun getDeviceID(): String

    /**
     * プッシュ通知の受信状態を取得するメソッド
     * @return プッシュ通知の受信状態
     */
    fun getPushReceiveStatus(): Boolean

    /**
     * プッシュ通知の状態を変更するメソッド
     */
    fun changePushReceiveStatus(onOff: Boolean)

    /**
     * プッシュ通知の状態変更時に呼び出されるリスナーを追加するメソッド
     * @param listener: 追加するリスナー
     */
    fun addChangePushStatusListener(listener: ChangePushStatusListener)

    /**
     * プッシュ通知の状態変更時に呼び出されるリスナーを追加するメソッド
     * @param onSuccess: プッシュ受信状態が変化した場合に変更後のステータスを包含して呼び出されるコールバック
     * @param onFailure: プッシュ受信状態の変化が失敗した場合に呼び出されるコールバック
     */
    fun addChangePushStatusListener(onSuccess: (nowStatus: Boolean) -> Unit, onFailure: (error: QuatarenError) -> Unit)

    /**
     * 強制アップデートを行うかどうかを判定し、アップデートが必要な場合はそのフローを実行するメソッド
     * @param activity : 処理中のアクティビティを指定
     * @param useSDKDialog: Quataren 標準のアラートを利用するかを指定
     * @param onDismiss: アラートのキャンセルまたは閉じるを選択したさいに呼び出されるコールバック
     * @param onNavigationToStore: アラートのストアへ遷移するを選択したさいに呼び出されるコールバック
     * @param onSuccess: アップデート判定が終了した際に呼び出されるコールバック
     * @param onFailure: アップデート判定が失敗した際に呼び出されるコールバック
     */
    fun checkForUpdate(
        activity: Activity,
        useSDKDialog: Boolean,
        onDismiss: () -> Unit,
        onNavigationToStore: () -> Unit,
        onSuccess: (reaultInfo: ForceUpdateInfo?) -> Unit,
        onFailure: (error: QuatarenError) -> Unit
    )

    /**
     * 強制アップデートを行うかどうかを判定するメソッド
     * @param activity : 処理中のアクティビティを指定
     */
    fun checkForUpdate(
        activity: Activity,
        useSDKDialog: Boolean,
        actionListener: UpdateDialogActionListener?,
        onSuccess: Callback<ForceUpdateInfo>?,
        onFailure: Callback<QuatarenError>?
    )

    /**
     * Quataren 通知（お知らせ）からお知らせ情報を取得するメソッド
     * @param onSuccess： お知らせ取得成功時に、呼び出されるコールバック
     * @param onFailure： お知らせ取得失敗時に、呼び出されるコールバック
     */
    fun getNotices(
        lastKey: NoticeCursor?,
        onSuccess: Callback<NoticeList>?,
        onFailure: Callback<QuatarenError>?
    )

    /**
     * Quataren のApp内メッセージを取得して表示するメソッド
     * @param messageId: キャンペーンの識別子
     * @param placeHolderBitmap: プレースホルダー画像。表示しない場合は、`null` を指定して下さい。
     * @param onClickAction： 表示したコンテンツから何等かのアクションが発生した際に呼び出されるコールバックです。
     * @param onComplete： コンテンツの表示が完了・失敗した際に呼び出されるコールバック
     */
    fun getInAppMessage(
        activity: Activity,
        messageId: String?,
        placeHolderBitmap: Bitmap?,
        onClickAction: Callback<String>,
        onComplete: Callback<QuatarenError>?,
    )

    /**
     * Same as the Bitmap overload but takes a drawable resource ID; a null ID presumably means no
     * placeholder, mirroring the null Bitmap case.
     */
    fun getInAppMessage(
        activity: Activity,
        messageId: String?,
        @DrawableRes placeHolderImage: Int?,
        onClickAction: Callback<String>,
        onComplete: Callback<QuatarenError>?,
    )

    /**
     * 指定したお知らせを既読化するメソッド
     *
     * @param messageId: 既読化するお知らせのID
     */
    fun markNoticeAsRead(
        messageId: Int,
        onSuccess: Callback<String>?,
        onFailure: Callback<QuatarenError>?,
    )

    /**
     * 管理画面で設定したAppvisorのconfig値を取得します
     * @param onSuccess: Config 取得成功時に、呼び出される Callback
     * @param onFailure: Config 取得失敗時に、呼び出される Callback
     */
    fun getConfig(
        onSuccess: Callback<JSONObject>?,
        onFailure: Callback<QuatarenError>?,
    )

    /**
     * Defines the service class name in the AndroidManifest.xml
     *
     * @param serviceName The name of the service
     */
    fun setService(serviceName: String)

    /**
     * Specify the service name for PUSH to be arrived in JobService.
     *
     * @param serviceName The name of the service
     */
    fun setJobService(serviceName: String)

    /**
     * Whether JobService is used or not.
     */
    fun requiresJobService(): Boolean

    /**
     * Specify the notification channel name to use in Android O or later.
     */
    @TargetApi(Build.VERSION_CODES.O)
    fun setNotificationChannel(name: String?, description: String?)

    /**
     * 通知の権限をリクエストします。
     */
    @TargetApi(Build.VERSION_CODES.TIRAMISU)
    fun requestNotificationPermission(activity: Activity)

    /**
     * Pairs with an Activity's teardown; calling other members after this is not covered by the
     * shown contract.
     */
    fun onDestroy()

    /**
     * Takes the launching Activity; the result depends on how that Activity was started, so call
     * it before its intent is replaced.
     */
    fun checkIfStartByQuataren(activity: Activity): Boolean
}
