package jp.co.privonia.gnadsdk.internal.mraid;

import android.content.Context;
import android.graphics.Insets;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.Size;
import android.view.Display;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.webkit.WebView;

import jp.co.privonia.gnadsdk.common.GNUtil;

/**
 * @~japanese
 * Mraidに必要なWebViewや画面のサイズを取得するためのクラスです。
 * @~english
 * This is a class for obtaining the size of WebView and screen necessary for Mraid.
 */
public class GNSMraidWindowMetrics {
    private Point mRealDisplaySize = new Point();
    private Point mRealDisplaySizeDp = new Point();
    /**
     * Index order in both arrays is x, y, width, height. The arrays are reused across calls, and
     * the getters return these same instances.
     */
    private int[] mCurrentPosition = new int[4];
    private int[] mCurrentPositionDp = new int[4];
    private WebView mWebView;
    private Context mContext;
    private WindowManager mWindowManager;

    /**
     * Constructor
     * @param context The Context object
     * @param webView The WebView object
     */
    public GNSMraidWindowMetrics(Context context, WebView webView) {
        mWebView = webView;
        mContext = context;
    }

    /**
     * Get the current position of the WebView in DP
     * @return An array containing the x, y, width, and height of the WebView in DP
     */
    public int[] getCurrentPositionDp() {
        return mCurrentPositionDp;
    }

    /**
     * Get the current position of the WebView in pixels
     * @return An array containing the x, y, width, and height of the WebView in pixels
     */
    public int[] getCurrentPositionRect() {
        return mCurrentPosition;
    }

    /**
     * Deprecated method to get the default display
     * @return The default display
     */
    public Display getDisplayDeprecation() {
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = mWindowManager.getDefaultDisplay();
        return display;
    }

    /**
     * Get the real display size in DP
     * @return The real display size in DP
     */
    public Point getRealDisplaySizeDp() {
        return mRealDisplaySizeDp;
    }

    /**
     * Set the current position of the WebView
     */
    public void setCurrentPosition(){
        int locationScreenOnWebView[] = new int[2];

        // Screen coordinates, so the offset includes anything above the WebView such as the status
        // bar.
        mWebView.getLocationOnScreen(locationScreenOnWebView);

        mCurrentPosition[0] = locationScreenOnWebView[0];
        mCurrentPosition[1] = locationScreenOnWebView[1];
        mCurrentPosition[2] = mWebView.getWidth();
        mCurrentPosition[3] = mWebView.getHeight();

        // Each pixel value is converted separately into a whole dp value, so width and height are
        // rounded independently of position.
        mCurrentPositionDp[0] = GNUtil.convertPxToDpInt(mCurrentPosition[0], mContext);
        mCurrentPositionDp[1] = GNUtil.convertPxToDpInt(mCurrentPosition[1], mContext);
        mCurrentPositionDp[2] = GNUtil.convertPxToDpInt(mCurrentPosition[2], mContext);
        mCurrentPositionDp[3] = GNUtil.convertPxToDpInt(mCurrentPosition[3], mContext);
    }

    /**
     * Set the real display size
     */
    public void setRealDisplaySize(){
        // On API 30 and above, WindowMetrics reports the current window bounds. Older releases
        // fall back to Display.getSize.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The window manager is fetched once and reused on later calls.
            if (mWindowManager == null) {
                mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            }
            WindowMetrics metrics = mWindowManager.getCurrentWindowMetrics();
            // Insets are taken ignoring visibility, so navigation bars and cutouts are subtracted
            // even while hidden. For example, bounds of 1080x2400 with top 80 and bottom 126 give
            // 1080x2194 px.
            Insets insets = metrics.getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars() | WindowInsets.Type.displayCutout());

            int navigationBarWidth = insets.right + insets.left;
            int navigationBarHeight = insets.top + insets.bottom;

            Rect windowBounds = metrics.getBounds();

            Size screenSize = new Size(windowBounds.width() - navigationBarWidth, windowBounds.height() - navigationBarHeight);

            mRealDisplaySizeDp.x = GNUtil.convertPxToDpInt(screenSize.getWidth(), mContext);
            mRealDisplaySizeDp.y = GNUtil.convertPxToDpInt(screenSize.getHeight(), mContext);
        } else {
            Display display = getDisplayDeprecation();
            setRealDisplaySizeDeprecation(display);
        }
    }

    /**
     * Deprecated method to set the real display size
     * @param display The display object
     */
    public void setRealDisplaySizeDeprecation(Display display){
        // Only this path fills mRealDisplaySize. The API 30 and above path writes the dp values
        // alone.
        display.getSize(mRealDisplaySize);
        mRealDisplaySizeDp.x = GNUtil.convertPxToDpInt(mRealDisplaySize.x, mContext);
        mRealDisplaySizeDp.y = GNUtil.convertPxToDpInt(mRealDisplaySize.y, mContext);
    }
}
