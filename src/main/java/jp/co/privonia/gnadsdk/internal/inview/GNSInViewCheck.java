/*
 * Tracks whether an ad view counts as on screen by polling its layout once a second on the main
 * looper and reporting changes to a listener. Each tick checks the visibility of the view and its
 * ancestors, measures the visible part of the view with getGlobalVisibleRect, and compares that
 * area with two percentage thresholds. The in-view threshold turns the state on, and the out-view
 * threshold, kept at or below it, turns it off, so areas between the two keep the previous state.
 * A change, or the first check after the timer starts, is sent to the listener and counts as
 * delivered only when the listener returns true. Stopping the timer reports a final false if the
 * last delivered state was true.
 */
package jp.co.privonia.gnadsdk.internal.inview;

import format.IntLabelFormatter;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewParent;

import jp.co.privonia.gnadsdk.common.GNAdLogger;
import jp.co.privonia.gnadsdk.common.GNUtil;

public class GNSInViewCheck {
    private String TAG = "GNSInViewCheck";

    private GNAdLogger mLog;
    private Context mContext;

    private View mAdView;
    private GNSInViewCheckListener mGNInViewCheckListener;
    /**
     * Last in-view state the listener accepted; each new result is compared with it to detect a
     * change.
     */
    private Boolean mPreviousIsInVieweFlg = false;
    /**
     * Forces a report on the next tick even when the state is unchanged; cleared only after the
     * listener accepts a report, and set again by startInViewCheckTimer.
     */
    private Boolean mFirstCheckFlg = true;
    /**
     * Latched result of the area test: it turns true at the in-view threshold and back to false
     * only below the out-view threshold.
     */
    private Boolean isViewSizeStatus = false;
    /**
     * Visible fraction of the view from the last full measurement, capped at 1.0.
     */
    private float viewAbleRatio = 0;

    /**
     * Thresholds as whole percentages from 0 to 100 of the view's area; the setters keep the
     * out-view value no higher than the in-view one.
     */
    private int mInViewMinSizeProportion;
    private int mOutViewMinSizeProportion;

    // InView判定のタイマー間隔
    // NOTE: GNSInViewCheck内で固定値にする。
    private static final int INVIEW_CHECK_DELAY_MILLIS = 1000;
    /**
     * Multiplier that turns a percentage times the area into the threshold area.
     */
    private static final double CONVERT_PERCENT_TO_DECIMAL = 0.01;

    /**
     * Non-null exactly while the timer runs; the runnable reposts itself only while this is set.
     */
    private Handler mInViewCheckerHandler;

    // DEBUG用フラグ
    // GNSInViewCheck内で固定値にする。
    private final Boolean INVIEW_DEBUG_MODE = false;

    /**
     * InView判定用ヘルパークラス
     *
     * @param param mContext
     * @param param mAdView
     * @param param mLog
     * @param param inViewMinSizeProportion(Ratio)
     * @param param outViewMinSizeProportion(Ratio)
     */
    public GNSInViewCheck(
        Context mContext,
        View mAdView,
        GNAdLogger mLog,
        int inViewMinSizeProportion,
        float outViewMinSizeProportion,
        Boolean stopTimerFlg
    ) {
        // The ratios arrive as percentages, are divided by 100 here and multiplied back inside the
        // setters, e.g. 50 becomes 0.5 and then 50 again. The in-view ratio is set first so the
        // out-view setter can cap against it; the out-view field is still 0 at that point, so the
        // first setter makes no conflict adjustment.
        this.mContext = mContext;
        this.mAdView = mAdView;
        this.mLog = mLog;
        mLog.debug_i(TAG, "GNSInViewCheck inViewMinSizeProportion(Ratio)=" + inViewMinSizeProportion);

        // InViewの判定率を設定
        setInViewDisplayRatio((float)inViewMinSizeProportion / 100.f);
        // OutViewの判定率を設定
        setOutViewDisplayRatio(outViewMinSizeProportion / 100.f);

        // The first check is posted to the main looper rather than run inline.
        startInViewCheckTimer();
    }

    /**
     * @return Viewと親Viewがすべて表示状態か
     */
    private Boolean getVisibilityStatus(View mLayoutView) {
        // Recurses up the parent chain: the view counts as shown only if it and every View
        // ancestor are VISIBLE, and the walk ends at a null or non-View parent.
        Boolean rStatus = true;

        if (mLayoutView.getVisibility() != View.VISIBLE) {
            rStatus = false;
        } else {
            ViewParent mParentParent = mLayoutView.getParent();
            if (mParentParent != null && mParentParent instanceof View) {
                rStatus = getVisibilityStatus((View)mParentParent);
            }
        }

        return rStatus;
    }

    /**
     * @return バナー貼り付け領域の状態判定処理
     */
    private Boolean inViewCheck()
    {
        Boolean isViewableFlg = false;
        inViewDebugLog("===================inViewCheck===================");

        // A detached view or a hidden ancestor gives false for this tick without touching the
        // latch, so the latch keeps its earlier value for when the view shows again.
        if(mAdView.getParent() != null
            && mAdView.getRootView() != null
            && getVisibilityStatus(mAdView)) {

            updViewSizeStatus();
            isViewableFlg=isViewSizeStatus;
        }

        inViewDebugLog("IsViewableFlg = " + isViewableFlg);

        return isViewableFlg;
    }

    /**
     * 表示サイズの状態を更新する
     */
    private void updViewSizeStatus()
    {
        //バナーのWidthの取得
        // 単位をdpに変換する。
        int viewWidthPx = GNUtil.convertPxToDpInt(mAdView.getWidth(), mContext);

        //バナーのHeightの取得
        // 単位をdpに変換する。
        int viewHeightPx = GNUtil.convertPxToDpInt(mAdView.getHeight(), mContext);

        inViewDebugLog(IntLabelFormatter.format(viewWidthPx, "viewWidth: "));
        inViewDebugLog(IntLabelFormatter.format(viewHeightPx, "viewHeight: "));

        // Sizes are converted with GNUtil.convertPxToDpInt so the whole area test works in dp; a
        // zero width or height means nothing can be shown.
        if(viewWidthPx > 0 && viewHeightPx > 0) {
            Rect mRect = new Rect();

            // 表示範囲内にViewが存在するか判定
            if (!mAdView.getGlobalVisibleRect(mRect)) {
                // Viewが表示範囲に存在しない場合
                inViewDebugLog("isViewSizeStatus = false: getGlobalVisibleRect is false", true);
                // On this early return viewAbleRatio keeps the value from the last measured pass.
                isViewSizeStatus=false;

                return;
            }

            // 単位をdpに変換する。
            int globalVisibleRectTopPx = GNUtil.convertPxToDpInt(mRect.top, mContext);
            int globalVisibleRectBottomPx = GNUtil.convertPxToDpInt(mRect.bottom, mContext);
            int globalVisibleRectLeftPx = GNUtil.convertPxToDpInt(mRect.left, mContext);
            int globalVisibleRectRightPx = GNUtil.convertPxToDpInt(mRect.right, mContext);

            inViewDebugLog(IntLabelFormatter.format(globalVisibleRectTopPx, "globalVisibleRectTop: "));
            inViewDebugLog(IntLabelFormatter.format(globalVisibleRectBottomPx, "globalVisibleRectBottom: "));
            inViewDebugLog(IntLabelFormatter.format(globalVisibleRectLeftPx, "globalVisibleRectLeft: "));
            inViewDebugLog(IntLabelFormatter.format(globalVisibleRectRightPx, "globalVisibleRectRight: "));

            inViewDebugLog("viewAbleWidth Check is true");

            // The visible area comes from the converted edges of the visible rect, so rounding can
            // make it slightly larger than the full area; this is why the ratio is capped below.
            int viewAbleSize    = (globalVisibleRectBottomPx - globalVisibleRectTopPx)     * (globalVisibleRectRightPx - globalVisibleRectLeftPx);
            int adArea          = viewWidthPx * viewHeightPx;
            // Example: a 320 by 50 dp view has area 16000; with 50 percent in and 30 percent out,
            // the thresholds are 8000 and 4800.
            int viewAbleMinSize = (int)((double)(mInViewMinSizeProportion * adArea) * CONVERT_PERCENT_TO_DECIMAL);
            int viewUnAbleMinSize = (int)((double)(mOutViewMinSizeProportion * adArea) * CONVERT_PERCENT_TO_DECIMAL);

            inViewDebugLog(IntLabelFormatter.format(viewAbleSize, "viewAbleSize: "));
            inViewDebugLog(IntLabelFormatter.format(viewAbleMinSize, "viewAbleMinSize: "));
            inViewDebugLog(IntLabelFormatter.format(viewUnAbleMinSize, "viewUnAbleMinSize: "));

            // Viewの表示可能な面積比を算出
            viewAbleRatio = (float)viewAbleSize / (float)adArea;
            // 1.0f以上の値は１に補正する。
            if (viewAbleRatio > 1.0f) {
                viewAbleRatio = 1.0f;
            }

            inViewDebugLog("viewAbleRatio: " + viewAbleRatio);

            // With the numbers above, 6000 visible stays false if it was false and stays true if
            // it was true; only reaching 8000 turns it on, and only dropping under 4800 turns it
            // off.
            if(!isViewSizeStatus && viewAbleSize >= viewAbleMinSize){
                inViewDebugLog("isViewSizeStatus = true", false);
                isViewSizeStatus=true;
            } else if(isViewSizeStatus && viewAbleSize < viewUnAbleMinSize){
                isViewSizeStatus=false;
            }
        // viewWidth or viewHeight = 0のケース
        } else {
            inViewDebugLog("isViewSizeStatus = false: AdSize is 0dp", true);
            // 広告サイズが0dpの場合は、不開示。
            isViewSizeStatus = false;
        }
    }

    /**
     * @return GNSInViewCheckListener
     */
    public GNSInViewCheckListener getInViewCheckListener() {
        return mGNInViewCheckListener;
    }

    /**
     * @return 判定のタイミングで、その時点の表示面積比の判定を行う。
     */
    public float getRealViewAbleRatio() {
        // Measuring here also updates the latch, so a call between ticks can change what the next
        // tick reports.
        updViewSizeStatus();
        return viewAbleRatio;
    }

    /**
     * @return viewAbleRatio
     */
    public float getViewAbleRatio() {
        // Returns the last measured ratio without measuring again.
        return viewAbleRatio;
    }

    /**
     * remove InView Listener
     */
    public void removeInViewCheckListener() {
        mGNInViewCheckListener = null;
    }

    /**
     * set InView Listener
     */
    public void setInViewCheckListener(GNSInViewCheckListener listener) {
        mGNInViewCheckListener = listener;
    }

    /**
     * InView判定の表示率の設定（強制的に差し替え）
     */
    public void setInViewDisplayRatio(float inViewDisplayRatio) {
        mLog.debug_i(TAG, "setInViewDisplayRatio inViewDisplayRatio=" + inViewDisplayRatio);
        // Truncates to a whole percentage; results above 100 or below 0 fall back to 50.
        mInViewMinSizeProportion = (int)(inViewDisplayRatio * 100.0f);
        mLog.debug_i(TAG, "setInViewDisplayRatio before mInViewMinSizeProportion(Ratio)=" + mInViewMinSizeProportion);

        // 設定値が範囲外の場合、既定値を利用する
        if (mInViewMinSizeProportion > 100) {
            mLog.debug_w(TAG, "setInViewDisplayRatio (Out of range) 100 < mInViewMinSizeProportion(Ratio):" + mInViewMinSizeProportion + " to default:50");
            mInViewMinSizeProportion = 50;
        // 0 ～ 100%
        } else if (mInViewMinSizeProportion < 0) {
            mLog.debug_w(TAG, "setInViewDisplayRatio (Out of range) 0 > mInViewMinSizeProportion(Ratio):" + mInViewMinSizeProportion + " to default:50");
            mInViewMinSizeProportion = 50;
        }

        mLog.debug_i(TAG, "setInViewDisplayRatio mInViewMinSizeProportion(Ratio)=" + mInViewMinSizeProportion);

        // 他のValue値の調整
        // ValueAdjustment
        // ---------------------
        // OutView adjustment
        // ---------------------
        if (mOutViewMinSizeProportion > mInViewMinSizeProportion) {
            // The out-view threshold is only lowered here, to match the new in-view value, and
            // never raised.
            mLog.debug_w(TAG, "setInViewDisplayRatio (Conflict resolution) mOutViewMinSizeProportion(Ratio):" + mOutViewMinSizeProportion + " > mInViewMinSizeProportion(Ratio):" + mInViewMinSizeProportion);
            setOutViewDisplayRatio((float)mInViewMinSizeProportion / 100.f);
        }
    }

    /**
     * OutView判定の表示率の設定（強制的に差し替え）
     */
    public void setOutViewDisplayRatio(float outViewDisplayRatio) {
        mLog.debug_i(TAG, "setOutViewDisplayRatio outViewDisplayRatio=" + outViewDisplayRatio);
        int outViewMinSizeProportion;
        // Same conversion and fallback to 50 as for the in-view ratio, then capped at the in-view
        // threshold so the off point never lies above the on point.
        outViewMinSizeProportion = (int)(outViewDisplayRatio * 100.0f);
        mLog.debug_i(TAG, "setOutViewDisplayRatio before outViewMinSizeProportion(Ratio)=" + outViewMinSizeProportion);

        // 設定値が範囲外の場合、既定値を利用する
        if (outViewMinSizeProportion > 100) {
            mLog.debug_w(TAG, "setOutViewDisplayRatio (Out of range) 100 < outViewMinSizeProportion(Ratio):" + outViewMinSizeProportion + " to default:50");
            outViewMinSizeProportion = 50;
        // 0 ～ 100%
        } else if (outViewMinSizeProportion < 0) {
            mLog.debug_w(TAG, "setOutViewDisplayRatio (Out of range) 0 > outViewMinSizeProportion(Ratio):" + outViewMinSizeProportion + " to default:50");
            outViewMinSizeProportion = 50;
        }

        // Value check
        // 閾値の整合性チェック
        // OutViewDisplayRatio needs to be same or lower than the InViewDisplayRatio
        // OutViewDisplayRatioはInViewDisplayRatio以下である必要あり
        if (outViewMinSizeProportion > mInViewMinSizeProportion) {
            mLog.debug_w(TAG, "setOutViewDisplayRatio (Conflict resolution) outViewMinSizeProportion(Ratio):" + outViewMinSizeProportion + " > InViewMinSizeProportion(Ratio):" + mInViewMinSizeProportion);
            mOutViewMinSizeProportion = mInViewMinSizeProportion;
        } else {
            mOutViewMinSizeProportion = outViewMinSizeProportion;
        }
        mLog.debug_i(TAG, "setOutViewDisplayRatio mOutViewMinSizeProportion(Ratio)=" + mOutViewMinSizeProportion);
    }

    /**
     * InViewチェックタイマーを開始する。
     */
    public void startInViewCheckTimer() {
        // Calling start while running does nothing; a restart sets the first-check flag so the
        // current state is reported even if it equals the last one.
        if (mInViewCheckerHandler == null) {
            mLog.i(TAG, "startInViewCheckTimer");
            mFirstCheckFlg = true;
            mInViewCheckerHandler = new Handler(Looper.getMainLooper());
            mInViewCheckerHandler.post(mInViewCheckerRunnable);
        }
    }

    /**
     * InViewチェックタイマーを停止する。
     */
    public void stopInViewCheckTimer() {
        if(mInViewCheckerHandler != null) {
            // Removing callbacks and clearing the handler together end the loop, since the
            // runnable reposts only while the handler field is set.
            mInViewCheckerHandler.removeCallbacks(mInViewCheckerRunnable);
            mInViewCheckerHandler = null;
            // onChangeInView(false)を通知
            if (mPreviousIsInVieweFlg) {
                // Reached only when the listener last accepted true: it gets a closing false, and
                // the stored state is reset either way so a later start begins from out of view.
                if(mGNInViewCheckListener != null) {
                    mLog.i(TAG, "stopInViewCheckTimer: isInView = false");
                    mGNInViewCheckListener.onChangeInView(false);
                } else {
                    mLog.w(TAG, "stopInViewCheckTimer: GNSInViewCheckListener is null");
                }
                mPreviousIsInVieweFlg = false;
            } else {
                mLog.i(TAG, "stopInViewCheckTimer");
            }
        }
    }

    private final Runnable mInViewCheckerRunnable = new Runnable() {
        public void run() {

            Boolean isInView = inViewCheck();

            // A report goes out on a change, or on every tick until the first report is accepted.
            if(mPreviousIsInVieweFlg != isInView || mFirstCheckFlg) {

                if(mGNInViewCheckListener != null) {
                        // The return value acts as an acknowledgement: if it is false, or no
                        // listener is set, the stored state and first-check flag stay as they were
                        // and the same report is retried on the next tick.
                        if(mGNInViewCheckListener.onChangeInView(isInView)){
                            mFirstCheckFlg = false;
                            mPreviousIsInVieweFlg = isInView;
                        }
                } else {
                    mLog.w(TAG, "GNSInViewCheckListener is null");
                }
            }

            // stopInViewCheckTimer clears the handler, so the loop ends after the current run.
            if(mInViewCheckerHandler != null) {
                mInViewCheckerHandler.postDelayed(this, INVIEW_CHECK_DELAY_MILLIS);
            }
        }

    };

    private void inViewDebugLog(String log) {
        // INVIEW_DEBUG_MODE is a constant false, so these detailed logs stay off.
        if (INVIEW_DEBUG_MODE) {
            mLog.i(TAG, log);
        }
    }

    private void inViewDebugLog(String log,Boolean outputWay) {
        // デバック時と、ステータス変更時のみ出力
        if (INVIEW_DEBUG_MODE || outputWay == mPreviousIsInVieweFlg || mFirstCheckFlg) {
            mLog.i(TAG, log);
        }
    }

}
