/*
 * Builds an alert entirely in code: a translucent full-size backdrop holding a centered, rounded
 * white card with a title, a message and two buttons. Every constructor runs initViews, which
 * creates the child views with generated IDs and then positions them with RelativeLayout rules
 * that refer to those IDs. Callers fill it in through setTitle, setMessage, setPositiveButton and
 * setNegativeButton, and onClick routes a button tap to the listener registered for that button.
 */
package jp.co.privonia.gnadsdk.rewardvideo;

import compat.ColorHelper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import jp.co.privonia.gnadsdk.common.GNUtil;

public class GNSRewardAlertDialogView extends RelativeLayout implements View.OnClickListener{

    /**
     * Holds the shorter screen side in pixels, measured once in initViews, and is the base for the
     * card size.
     */
    private double screenWidth;
    private TextView mTitleTextView;
    private TextView mMessageTextView;
    private RelativeLayout mContentViewLayout;
    private Button mNegativeButton;
    private Button mPositiveButton;
    private GNSRewardAlertDialogViewOnClickListener mNegativeButtonListener;
    private GNSRewardAlertDialogViewOnClickListener mPositiveVideoButtonListener;
    /**
     * The JELLY_BEAN_MR1 requirement comes from View.generateViewId, used in initViewIds.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public GNSRewardAlertDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initViews();
    }
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public GNSRewardAlertDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public GNSRewardAlertDialogView(Context context) {
        super(context);
        this.initViews();
    }
    /**
     * The four-argument super constructor needs LOLLIPOP.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    public GNSRewardAlertDialogView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.initViews();
    }

    /**
     * Callback invoked with no arguments when its button is tapped.
     */
    public interface GNSRewardAlertDialogViewOnClickListener {
        void onClick();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void initViewIds() {
        mContentViewLayout = new RelativeLayout(this.getContext());
        mContentViewLayout.setId(View.generateViewId());

        mTitleTextView = new TextView(this.getContext());
        mTitleTextView.setId(View.generateViewId());

        mPositiveButton = new Button(this.getContext());
        mPositiveButton.setId(View.generateViewId());

        mMessageTextView = new TextView(this.getContext());
        mMessageTextView.setId(View.generateViewId());

        mNegativeButton = new Button(this.getContext());
        mNegativeButton.setId(View.generateViewId());
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void initViews() {
        // Taking the smaller of width and height keeps the card the same size in either
        // orientation: on a 1080x1920 display this is 1080, so the card below is 864 by 540
        // pixels.
        screenWidth = Math.min(Resources.getSystem().getDisplayMetrics().widthPixels, Resources.getSystem().getDisplayMetrics().heightPixels);
        initViewIds();
        // Covers the whole view behind the card, shading whatever lies beneath the dialog.
        this.setBackgroundColor(Color.parseColor("#80000000"));
        mContentViewLayout.setPadding(GNUtil.convertDpToPxInt(10, this.getContext()), GNUtil.convertDpToPxInt(10, this.getContext()), GNUtil.convertDpToPxInt(10, this.getContext()), GNUtil.convertDpToPxInt(10, this.getContext()));

        GradientDrawable mContentViewBackgroundShape = new GradientDrawable();
        mContentViewBackgroundShape.setCornerRadius(GNUtil.convertDpToPxInt(5, this.getContext()));
        mContentViewBackgroundShape.setColor(Color.parseColor("#FFFFFF"));
        mContentViewLayout.setBackground(mContentViewBackgroundShape);
        this.addView(mContentViewLayout);

        // Width is 80 percent and height 50 percent of the shorter side, truncated to int.
        RelativeLayout.LayoutParams mContentViewLayoutParams = new RelativeLayout.LayoutParams((int) (screenWidth * 0.8), (int) (screenWidth * 0.5f));
        mContentViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mContentViewLayout.setLayoutParams(mContentViewLayoutParams);

        mContentViewLayout.addView(mTitleTextView);
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        mTitleTextView.setTextColor(Color.parseColor("#4A83F2"));
        RelativeLayout.LayoutParams mTitleTextViewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mTitleTextViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mTitleTextViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        mTitleTextView.setLayoutParams(mTitleTextViewLayoutParams);

        mContentViewLayout.addView(mMessageTextView);
        mMessageTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        mMessageTextView.setTextColor(Color.parseColor("#919191"));
        RelativeLayout.LayoutParams mMessageTextViewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The message sits between the title and the positive button; the ABOVE rule can name the
        // button before it is added because its ID was assigned in initViewIds.
        mMessageTextViewLayoutParams.addRule(RelativeLayout.BELOW, mTitleTextView.getId());
        mMessageTextViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mMessageTextViewLayoutParams.addRule(RelativeLayout.ABOVE, mPositiveButton.getId());
        mMessageTextView.setLayoutParams(mMessageTextViewLayoutParams);

        mPositiveButton.setOnClickListener(this);
        mPositiveButton.setTextColor(ColorHelper.getColor(this.getContext(), android.R.color.white));
        mPositiveButton.setPadding(GNUtil.convertDpToPxInt(10, this.getContext()), 0, GNUtil.convertDpToPxInt(10, this.getContext()), 0);
        mPositiveButton.setAllCaps(false);
        GradientDrawable mPositiveButtonBackgroundShape = new GradientDrawable();
        mPositiveButtonBackgroundShape.setCornerRadius(GNUtil.convertDpToPxInt(5, this.getContext()));
        mPositiveButtonBackgroundShape.setColor(Color.parseColor("#4A83F2"));
        mPositiveButton.setBackground(mPositiveButtonBackgroundShape);
        mContentViewLayout.addView(mPositiveButton);

        RelativeLayout.LayoutParams mPositiveButtonLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The positive button anchors the bottom-right corner, and the negative button is placed
        // to its left along the same bottom edge.
        mPositiveButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mPositiveButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mPositiveButton.setLayoutParams(mPositiveButtonLayoutParams);

        mNegativeButton.setOnClickListener(this);
        mNegativeButton.setBackgroundColor(ColorHelper.getColor(this.getContext(), android.R.color.transparent));
        mNegativeButton.setTextColor(Color.parseColor("#4A83F2"));
        mNegativeButton.setTypeface(Typeface.DEFAULT_BOLD);
        mNegativeButton.setAllCaps(false);
        mContentViewLayout.addView(mNegativeButton);
        RelativeLayout.LayoutParams mNegativeButtonLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mNegativeButtonLayoutParams.addRule(RelativeLayout.LEFT_OF, mPositiveButton.getId());
        mNegativeButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mNegativeButton.setLayoutParams(mNegativeButtonLayoutParams);
    }

    /**
     * Matches the tapped view by ID. The matching setPositiveButton or setNegativeButton call must
     * come first, because the stored listener is invoked without a null check.
     */
    @Override
    public void onClick(View view) {
        if(view.getId() == mPositiveButton.getId()) {
            mPositiveVideoButtonListener.onClick();
        } else if(view.getId() == mNegativeButton.getId()) {
            mNegativeButtonListener.onClick();
        }
    }
    public void setMessage(String message) {
        if(mMessageTextView != null) mMessageTextView.setText(message);
    }
    /**
     * Stores the listener that onClick calls for this button and sets its label; calling it again
     * replaces both.
     */
    public void setNegativeButton(String text,GNSRewardAlertDialogView.GNSRewardAlertDialogViewOnClickListener listener) {
        mNegativeButtonListener = listener;
        if(mNegativeButton != null) mNegativeButton.setText(text);
    }
    public void setPositiveButton(String text, GNSRewardAlertDialogView.GNSRewardAlertDialogViewOnClickListener listener) {
        mPositiveVideoButtonListener = listener;
        if(mPositiveButton != null) mPositiveButton.setText(text);
    }
    public void setTitle(String title) {
        if(mTitleTextView != null) mTitleTextView.setText(title);
    }
}
