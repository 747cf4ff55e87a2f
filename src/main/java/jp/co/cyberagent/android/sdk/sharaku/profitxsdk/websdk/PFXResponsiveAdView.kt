/*
 * Hosts a web-based ad in an embedded PFXNativeAdWebView and relays its lifecycle to a
 * PFXAdWebViewListener. A constructor records either a tag ID or a medium/page ID pair and builds
 * the child web view. load() then sets cookie parameters and, once that succeeds, points the web
 * view at a URL built from those IDs. The web view calls back through takeOverUrlLoading, which
 * turns special URLs into render, error, setup, click and used-up events. An in-view emitter,
 * started and stopped with attach, detach and visibility changes, reports on-screen state to the
 * page, and the ad-roll object follows render, error and visibility changes.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.websdk

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import java.text.MessageFormat
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.ProFitXSDK
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.PFXBuildConfigure
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.utils.PFXThreadUtil
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.utils.PFXURLUtil
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.libraries.adtechstudio.LoggerBase
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.network.WebSDK.PFXAdCallRequestParamsUtil
import jp.co.cyberagent.android.sdk.sharaku.profitxsdk.views.PFXView

/**
 *
 * Web SDKの広告表示用ViewクラスのResponsive対応版.
 */
public open class PFXResponsiveAdView : PFXView, PFXNativeAdWebView.PFXNativeAdWebViewListener {

   /**
    * Web SDKの広告表示までのコールバックを受け取るインターフェース.
    */
   public interface PFXAdWebViewListener {

      /**
       * コンテンツがロードされ、完全にレンダリングされた時に呼び出されます.
       */
      public fun onPfxAdRendered()


      /**
       * エラーが発生した時に呼び出されます.
       */
      public fun onPfxError()


      /**
       * 広告がクリックされた時に呼び出されます.
       */
      public fun onPfxAdClicked() {}


      /**
       * ユーザーが広告のステルスマーク・プライバシーポリシーをクリックした時に呼び出されます.
       */
      public fun onPfxPrMarkClicked() {}


      /**
       * 広告が表示された時に呼び出されます.
       */
      public fun onPfxAdShow() {}


      /**
       * 広告がアンロードされた時に呼び出されます.
       */
      public fun onPfxAdUnloaded() {}
   }


   /**
    * Web SDKの広告表示までのコールバックを受け取るリスナー.
    */
   internal var mListener: PFXAdWebViewListener? = null


   /**
    * Child web view that shows the ad; null if creating it in setupAdWebView threw, and load()
    * then reports an error.
    */
   internal var mAdWebView: PFXNativeAdWebView? = null


   /**
    * Created lazily by startInViewEventEmitter and set to null by stopInViewEventEmitter, so each
    * restart builds a fresh emitter.
    */
   private var inViewEventEmitter: InViewEventEmitter? = null


   /**
    * True once the bridge script has been injected or reported as loaded; reset by each load() so
    * the script is injected again for the new page.
    */
   internal var jsIsLoaded: Boolean = false


   /**
    * Gates in-view reporting to the page: cleared by load() and set only after a render URL
    * arrives while no ad roll is running.
    */
   internal var isInViewEmitterActive = false


   /**
    * Bridge script text, built on a background thread by initJsBridgeString and injected by
    * loadJSIfNeeded.
    */
   internal var jsBridgeString: String? = null


   // 最後のクリック時刻(ms)
   private var lastClickTime: Long = 0L


   // 広告がレンダリング済みかどうか
   internal var isPfxAdRendered: Boolean = false


   // AdRoll対応用オブジェクト
   private var adRoll: PFXAdRoll? = null


   /**
    * At most one ID scheme is filled: either this tag ID, or the medium and page IDs; load()
    * prefers the tag ID when both are present.
    */
   final override var mTagId: String? = null


   final override var mMediumId: String? = null


   final override var mPageId: String? = null


   /**
    * Both callbacks forward to onInViewStateChanged, differing only in the isInView flag they
    * pass.
    */
   private val onInViewCallback = object : InViewEventEmitter.OnInView {
      override fun callback(isVisible: Boolean, targetViewRect: Rect,
                            appVisibleRect: Rect) {
         this@PFXResponsiveAdView.onInViewStateChanged(true, isVisible, targetViewRect, appVisibleRect)
      }
   }


   private val onOutViewCallback = object : InViewEventEmitter.OnOutView {
      override fun callback(isVisible: Boolean, targetViewRect: Rect,
                            appVisibleRect: Rect) {
         this@PFXResponsiveAdView.onInViewStateChanged(false, isVisible, targetViewRect, appVisibleRect)
      }
   }


   /**
    * コンストラクタ.
    *
    * @param context 生成元のActivityのコンテキスト.
    * @param attrs   インスタンス作成に利用するパラメータ集.
    * @constructor
    */
   public constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

      // 引数attrsから、パラメタとなる各値を取得
      val paramsMap = PFXView.createMapFromAttributeSet(attrs)
      // A null map from the attribute set leaves all IDs unset; construction still goes on and
      // builds the web view.
      if (paramsMap != null) {

         val pxAdTagId = paramsMap["profitx_tagid"]
         val pxMediumId = paramsMap["profitx_mediumid"]
         val pxPageId = paramsMap["profitx_pageid"]

         // Throws when all three IDs are non-empty together, or when all three are missing or
         // empty, so layout XML must supply either a tag ID alone or a medium/page pair.
         if (pxAdTagId != null && pxAdTagId.isNotEmpty() && pxMediumId != null && pxMediumId.isNotEmpty() && pxPageId != null && pxPageId.isNotEmpty()
                 || (pxAdTagId == null || pxAdTagId.isEmpty()) && (pxMediumId == null || pxMediumId.isEmpty()) && (pxPageId == null || pxPageId.isEmpty())) {
            val errorMessage: String = MessageFormat.format("tagId\u307e\u305f\u306f[mediumId, pageId]\u304c\u4e0d\u6b63\u3067\u3059\u3002\uff08tagId={0}, medumId={1}, pageId={2}", pxAdTagId, pxMediumId, pxPageId)
            throw IllegalArgumentException(errorMessage)
         }

         // IDの指定に問題が無ければ、tagId or mediumId,pageIdのいずれかを設定する
         if (pxAdTagId != null && pxAdTagId.isNotEmpty()) {
            // A non-empty tag ID wins; the medium and page IDs are then ignored even if given.
            mTagId = pxAdTagId
         } else if (pxMediumId != null && pxMediumId.isNotEmpty() && pxPageId != null && pxPageId.isNotEmpty()) {
            mMediumId = pxMediumId
            mPageId = pxPageId
         }
      }

      // Runs after the IDs are stored, so a later load() can build the URL from them.
      setupAdWebView(context)
   }


   /**
    * コンストラクタ.
    *
    * @param context 生成元のActivityのコンテキスト.
    * @param tagId   ProFitXで払い出される広告タグのID.
    * @constructor
    */
   public constructor(context: Context, tagId: String) : super(context, null) {

      // 引数チェック
      if (tagId.isEmpty()) {
         // An empty tag ID is only logged; it is still stored, and construction continues.
         val errorMessage: String = MessageFormat.format("tagId\u304c\u4e0d\u6b63\u3067\u3059\u3002\uff08tagId={0}", tagId)
         LoggerBase.error(errorMessage)
      }

      mTagId = tagId

      setupAdWebView(context)
   }


   /**
    * コンストラクタ.
    *
    * @param mediumId メディアID.
    * @param pageId   ページID.
    * @constructor
    */
   public constructor(context: Context, mediumId: String, pageId: String) : super(context, null) {

      // 引数チェック
      if (mediumId.isEmpty() || pageId.isEmpty()) {
         // Empty IDs are only logged, not rejected; both values are still stored below.
         val errorMessage: String = MessageFormat.format("[mediumId, pageId]\u304c\u4e0d\u6b63\u3067\u3059\u3002\uff08mediumId={0}, pageId={1}", mediumId, pageId)
         LoggerBase.error(errorMessage)
      }

      mMediumId = mediumId
      mPageId = pageId

      setupAdWebView(context)
   }


   /**
    * URL builders shared by every instance; the host and path prefix depend on the build
    * environment constant.
    */
   companion object {

      /** ログ用タグ.  */
      private val TAG = javaClass.simpleName

      /**
       * 広告を表示するWebViewに設定するURLを作成する.
       *
       * @return URL文字列.
       */
      internal fun adWebViewResourceEndPoint(tagId: String): String {

         LoggerBase.debug("PFXResponsiveAdView#adWebViewResourceEndPoint(String) tagId:" + tagId)

         val scheme = "https"
         var host: String
         var resourcePath: String

         when (PFXBuildConfigure.PFX_NATIVE_AD_ENV) {
            PFXBuildConfigure.PFXBuildEnv.DEV -> {
               host = "s3-ap-northeast-1.amazonaws.com"
               resourcePath = "sharaku-work-public/native_sdk/unit_test/tags/%s/pfx_webview.html".format(tagId)
            }
            PFXBuildConfigure.PFXBuildEnv.STG -> {
               host = "stg-cdn.caprofitx.com"
               resourcePath = "tags/%s/pfx_webview.html".format(tagId)
            }
            else -> {
               host = "cdn.caprofitx.com"
               resourcePath = "tags/%s/pfx_webview.html".format(tagId)
            }
         }

         return "%s://%s/%s".format(scheme, host, resourcePath)
      }


      /**
       * Responsive用の広告を表示するWebViewに設定するURLを作成する.
       *
       * @return URL文字列.
       */
      internal fun adWebViewResourceEndPoint(mediumId: String, pageId: String): String {
         LoggerBase.debug("PFXResponsiveAdView#adWebViewResourceEndPoint(String) mediumId:" + mediumId + " pageId:" + pageId)

         val scheme = "https"
         val host: String
         val resourcePath: String

         // Same environment switch as the tag variant, but the path nests the page ID under the
         // medium ID, e.g. media/m1/pages/p1/pfx_webview.html.
         when (PFXBuildConfigure.PFX_NATIVE_AD_ENV) {
            PFXBuildConfigure.PFXBuildEnv.DEV -> {
               host = "s3-ap-northeast-1.amazonaws.com"
               resourcePath = "sharaku-work-public/native_sdk/unit_test/media/%s/pages/%s/pfx_webview.html".format(mediumId, pageId)
            }
            PFXBuildConfigure.PFXBuildEnv.STG -> {
               host = "stg-cdn.caprofitx.com"
               resourcePath = "media/%s/pages/%s/pfx_webview.html".format(mediumId, pageId)
            }
            else -> {
               host = "cdn.caprofitx.com"
               resourcePath = "media/%s/pages/%s/pfx_webview.html".format(mediumId, pageId)
            }
         }

         return "%s://%s/%s".format(scheme, host, resourcePath)
      }
   }


   /**
    * Web SDKの広告表示のタスクを発行する.
    */
   public fun load(listener: PFXAdWebViewListener) {
      // The listener is stored before loading, so errors raised inside load() already reach it.
      this.mListener = listener

      this.load()
   }


   /**
    * Web SDKの広告表示のタスクを発行する.
    */
   public fun load() {

      // Both guards report failure only through the listener and return early, leaving the web
      // view untouched.
      if (mAdWebView == null) {
         LoggerBase.error(TAG + "#load mAdWebView is null")
         val listener = mListener
         listener?.onPfxError()

         return
      }

      if (!ProFitXSDK.isInit()) {
         LoggerBase.error(TAG + "#load ProFitXSDK is not initialized")
         if (mListener != null) {
            mListener!!.onPfxError()
         }

         return
      }

      try {
         // taskの実行に必要なパラメータなどの初期化
         isInViewEmitterActive = false
         // Resets per-load state so that in-view reporting stays off until the new page renders
         // and the bridge script can be injected again.
         jsIsLoaded = false

         // サブスレッドでjsBridgeを生成
         PFXThreadUtil.getInstance().runOnSubThread { initJsBridgeString() }

         // 広告タグ設定
         PFXAdCallRequestParamsUtil.setCookieParams(mAdWebView!!.context, mAdWebView!!,
                 null, null, null, null, object : PFXAdCallRequestParamsUtil.PFXAdCallRequestParamsListener {
            // The ad URL is loaded only after the cookie parameters are set successfully; no
            // failure path is handled here.
            public override fun onSuccess() {

               var isSet: Boolean = false

               // Tag ID takes priority; the medium/page URL is tried only if no tag URL was
               // loaded.
               val tagId: String? = mTagId
               if (tagId != null) {
                  val adWebView = mAdWebView
                  if (adWebView != null) {
                     adWebView.loadUrl(adWebViewResourceEndPoint(tagId))
                     isSet = true
                  }
               }

               if (!isSet) {
                  val medumId: String? = mMediumId
                  val pageId: String? = mPageId

                  if (medumId != null && pageId != null) {
                     val adWebView = mAdWebView
                     adWebView?.loadUrl(adWebViewResourceEndPoint(medumId, pageId))
                  }
               }
            }
         })

      } catch (e: Exception) {
         LoggerBase.error(e.toString())
      }

   }


   /**
    * Web SDKの広告表示のタスクを発行する.
    * AdRollType:PauseType固定.
    *
    * @param showAfterInMillis 広告を表示するまでの待ち時間(ms).
    * @param showIn    広告を表示するViewGroup.
    * @param roomId    AdCallでセグメント配信を受け取るための任意のID.
    * @param adBreakId AdBreakの代替ID.
    */
   public fun load(showAfterInMillis: Long, showIn: ViewGroup, roomId: String, adBreakId: String) {

      // Delegates to the ad-roll object with the pause type fixed; does nothing if the ad roll was
      // never created.
      var pauseType = PFXAdRollType.PauseRoll
      adRoll?.load(showAfterInMillis, showIn, roomId, adBreakId, pauseType, null)
   }


   /**
    * 広告の表示を解除する.
    *
    * @param hideAfterInMillis 広告の表示を解除を開始するまでの待ち時間(ms).
    */
   public fun unload(hideAfterInMillis: Long, showIn: ViewGroup? = null) {

      // Forwards to the ad roll; showIn defaults to null.
      adRoll?.unload(hideAfterInMillis, showIn)
   }


   /**
    * Returns true for a click within 1000 ms of the last accepted one. Example: last accepted
    * click at 5000, click at 5800 gives 800 < 1000, so it is ignored and lastClickTime stays 5000.
    */
   private fun checkClickTooFast(): Boolean {

      val currentClickTime = System.currentTimeMillis()

      // 1秒以内の連続クリックは無視する
      if (currentClickTime - lastClickTime < 1000L) {
         return true
      }

      // Only accepted clicks move the timestamp, so a run of rapid clicks is measured from the
      // first accepted one.
      lastClickTime = currentClickTime

      return false
   }


   /**
    * Makes this container transparent, adds the web view as a child and registers this class as
    * its listener; a failure is logged and leaves mAdWebView null.
    */
   private fun setupAdWebView(context: Context) {

      try {
         setBackgroundColor(Color.TRANSPARENT)

         val adWebView = PFXNativeAdWebView(context)
         adWebView.listener = this
         addView(adWebView)
         this.mAdWebView = adWebView

      } catch (e: Exception) {
         LoggerBase.error(e.toString())
      }

      // Created even when web view setup failed, so the ad-roll entry points still have an object
      // to call.
      adRoll = PFXAdRoll(context, this)
   }


   /**
    * Builds the script only once per instance; later loads reuse the cached string.
    */
   private fun initJsBridgeString() {
      if (jsBridgeString == null || jsBridgeString!!.isEmpty()) {
         jsBridgeString = PFXJSBridge.getInstance().getPFXBridgeJSString(context)
      }
   }


   /**
    * Called through the web view listener; marking the script as loaded stops loadJSIfNeeded from
    * injecting it again.
    */
   override fun jsBridgeLoaded() {
      jsIsLoaded = true
   }


   /**
    * Any error reaches the listener, but only negative error codes are logged.
    */
   override fun didFailLoadWithError(webView: WebView?, errorCode: Int,
                                     description: String?, failingUrl: String?) {
      if (errorCode < 0) {
         LoggerBase.error(TAG + "#onReceivedError " + errorCode + " " + failingUrl)
      }

      if (mListener != null) {
         mListener!!.onPfxError()
      }
   }


   @TargetApi(21)
   override fun didFailLoadWithError(webView: WebView?,
                                     rq: WebResourceRequest?, er: WebResourceError?) {
      // Only main-frame failures count as an ad error; failed subresources are ignored.
      if (rq?.isForMainFrame == true) {
         LoggerBase.error(TAG + "#onReceivedError " + er.toString() + " " + rq.url)
         if (mListener != null) {
            mListener!!.onPfxError()
         }
      }
   }


   /**
    * Runs when the page signals setup; returns without injecting if the background build of the
    * script has not finished yet.
    */
   override fun loadJSIfNeeded(webView: WebView?) {

      // jsBridgeが未生成または読込済みの場合は何もしない
      if (jsBridgeString == null || jsBridgeString!!.isEmpty() || jsIsLoaded) {
         return
      }

      // Set before injecting so that a repeated setup URL cannot inject the script twice.
      jsIsLoaded = true

      // A javascript: URL runs the bridge script inside the already loaded page instead of
      // navigating away.
      val loadUrl = "javascript:" + jsBridgeString!!
      webView?.loadUrl(loadUrl)
   }


   private fun onInViewStateChanged(isInView: Boolean, isVisible: Boolean,
                                    targetViewRect: Rect, appVisibleRect: Rect) {

      // The ad roll receives visibility even while in-view reporting is gated off.
      adRoll?.isVisible = isVisible

      // Page updates wait until the ad has rendered outside an ad roll and an emitter exists.
      if (!isInViewEmitterActive || inViewEventEmitter == null) {
         return
      }

      // Re-reads the web view and emitter on the main thread, since either may be cleared before
      // the runnable runs.
      val runnable = Runnable {
         val webView = mAdWebView ?: return@Runnable
         PFXJSBridge.updateInViewRect(isVisible, targetViewRect,
                 appVisibleRect, webView)
         val emitter = inViewEventEmitter ?: return@Runnable
         if (isInView) {
            emitter.onSuccessInView(true)
         } else {
            emitter.onSuccessOutView(true)
         }
      }

      // WebView must be touched on the main thread; the emitter callbacks may fire from another
      // thread.
      PFXThreadUtil.getInstance().runOnMainThread(runnable)
   }


   /**
    * Returning true keeps the web view from loading the URL itself; only URLs classified as the ad
    * domain return false and load normally.
    */
   override fun takeOverUrlLoading(context: Context?, webView: WebView?, url: String?): Boolean {
      // Falls back to this view's context when the web view passes none.
      val context = context ?: getContext()


      // A null or empty URL is swallowed so the web view does not navigate.
      if (url == null || url.isEmpty()) {
         // URLがnullの場合は処理なし
         return true
      }

      try {

         // The checks run in a fixed order: bridge (click), rendered, error, setup, ad domain,
         // used up, and finally any other URL that can be opened externally.
         if (PFXURLUtil.isPfxAdBridge(url) == false) {
            if (PFXURLUtil.isPfxAdRendered(url) == false) {
               if (PFXURLUtil.isPfxAdError(url) == false) {
                  if (PFXURLUtil.isPfxAdSetup(url) == false) {
                     if (PFXURLUtil.isPfxDomain(url) == false) {
                        if (PFXURLUtil.isPfxAdUsedup(url) == false) {
                           // URLs that cannot be opened are swallowed; the listener is not told.
                           if (PFXURLUtil.canOpenUrl(url) == false) {
                              //他のデータを扱う必要がある場合はここに追加(mailtoなど)
                              return true
                           }

                           // Shares the one-second click throttle with ad clicks, so a fast double
                           // tap opens at most one external page.
                           if (checkClickTooFast()) {
                              return true
                           }

                           if (mListener != null) {
                              mListener!!.onPfxPrMarkClicked()
                           }

                           //Intentを使って画面遷移
                           val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                           // NEW_TASK allows starting the activity from a context that is not an
                           // Activity.
                           intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                           context.startActivity(intent)
                        } else {
                           // 広告を使い切った
                           adRoll?.webViewAdUsedup()
                        }
                     } else {
                        // PFXドメインのURLはWebViewで読み込む
                        return false
                     }
                  } else {
                     // 広告表示に必要な最低限のデータの設定を完了した

                     loadJSIfNeeded(webView)
                  }
               } else {
                  // 広告読込に失敗した

                  if (mListener != null) {
                     // The error reaches the listener, marks the ad as not rendered and notifies
                     // the ad roll.
                     mListener!!.onPfxError()
                  }

                  isPfxAdRendered = false

                  adRoll?.webViewError()
               }
            } else {
               // 広告読込に成功した

               if (mListener != null) {
                  // Render success notifies the listener first, then may enable in-view reporting
                  // and informs the ad roll.
                  mListener!!.onPfxAdRendered()
               }

               // AdRoll中でなければinView検知を有効にする
               if (adRoll?.isInAdRoll != true) {
                  // A null ad roll also counts as not being in an ad roll, so reporting is
                  // enabled.
                  isInViewEmitterActive = true
               }

               isPfxAdRendered = true

               adRoll?.webViewAdRendered()
            }
         } else {
            // ブリッジURL(広告クリック)

            if (checkClickTooFast()) {
               // Throttled clicks are dropped before the listener hears about them.
               return true
            }

            if (mListener != null) {
               mListener!!.onPfxAdClicked()
            }

            // Locks on the class object, so bridge actions from every instance of this view run
            // one at a time.
            synchronized(PFXResponsiveAdView::class.java) {
               val dict = PFXJSBridge.extractBridgeParams(url)
               if (dict != null) {
                  PFXJSBridge.getInstance().interact(dict, context)
               }
            }
         }

      } catch (e: Exception) {
         LoggerBase.error(e.toString())
      }

      // Reached after every handled URL and after any exception, so the web view never loads these
      // URLs itself.
      return true
   }


   override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
      super.onWindowFocusChanged(hasWindowFocus)

      if (inViewEventEmitter != null) {
         inViewEventEmitter!!.hasWindowFocus = hasWindowFocus
      }

      // Regaining focus clears the click throttle, so the first tap after returning is never
      // dropped.
      if (hasWindowFocus) {
         lastClickTime = 0
      }
   }


   override fun onAttachedToWindow() {
      super.onAttachedToWindow()

      // Attaching starts in-view tracking and detaching stops it, so the emitter exists only while
      // the view is in a window.
      startInViewEventEmitter()
   }


   override fun onDetachedFromWindow() {
      super.onDetachedFromWindow()

      stopInViewEventEmitter()
   }


   override fun onVisibilityChanged(changedView: View, visibility: Int) {
      super.onVisibilityChanged(changedView, visibility)

      // Becoming visible clears the throttle and restarts tracking; INVISIBLE and GONE both stop
      // it.
      if (visibility == View.VISIBLE) {
         lastClickTime = 0
         startInViewEventEmitter()
      } else if (visibility == View.INVISIBLE
              || visibility == View.GONE) {
         stopInViewEventEmitter()
      }
   }


   @Synchronized
   private fun startInViewEventEmitter() {
      // Skips starting while this view itself is hidden; onVisibilityChanged restarts the emitter
      // when it becomes visible.
      if (visibility == View.GONE || visibility == View.INVISIBLE) {
         return
      }

      // The emitter gets this view, fixed numeric arguments, both callbacks and true.
      if (inViewEventEmitter == null) {
         inViewEventEmitter = InViewEventEmitter(this, 0.0f, 0.25f,
                 onInViewCallback, onOutViewCallback, true)
      }

      // Copies the current window focus into the emitter before it starts.
      if (inViewEventEmitter != null) {
         inViewEventEmitter!!.hasWindowFocus = hasWindowFocus()
      }

      if (inViewEventEmitter != null) {
         inViewEventEmitter!!.start()
      }
   }


   @Synchronized
   private fun stopInViewEventEmitter() {
      if (inViewEventEmitter != null) {
         inViewEventEmitter!!.stop()
      }

      // Cleared after stopping so the next start builds a new emitter instead of restarting this
      // one.
      inViewEventEmitter = null
   }

   //--------------------------------------------------------------------------------------

   //Getter Setter START

   /**
    * PFXNativeAdWebViewのリスナーを設定する.
    *
    * @param PFXAdWebViewListener
    */
   public fun setListener(l: PFXAdWebViewListener) {
      // Same effect as passing the listener to load(listener), but without starting a load.
      mListener = l
   }


   /**
    * AdBreakIDを取得する.
    *
    * @return String
    */
   public fun getAdBreakId(): String? {
      // Null if the ad roll was never created.
      return adRoll?.adBreakId
   }


   public fun setDefaultView(view: View) {
      // Stored on the ad roll for its own use; does nothing if the ad roll is null.
      adRoll?.defaultView = view;
   }
//Getter Setter END

}
