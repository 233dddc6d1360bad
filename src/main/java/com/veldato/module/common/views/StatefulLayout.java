package com.veldato.module.common.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.veldato.module.common.R;

import java.util.HashMap;
import java.util.Map;

/**
 * A FrameLayout whose children are the content. Instead of the content it can show a state:
 * loading, empty, error or offline, each with a text and an icon, and for error and offline a
 * retry click (on the whole state view, or on a button). showContent() brings the content back
 * with the visibilities its children had.
 */
public class StatefulLayout extends FrameLayout {

    public LinearLayout stateView;
    public ImageView stateImage;
    public ProgressBar stateProgress;
    public TextView stateMessage;
    public TextView stateButton;

    /**
     * Visibility of each content child when the content was last hidden.
     */
    public final Map<View, Integer> contentVisibility = new HashMap<>();
    public boolean showingContent = true;

    public StatefulLayout(Context context) {
        super(context);
    }

    public StatefulLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatefulLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showContent() {
        if (stateView != null) {
            stateView.setVisibility(GONE);
        }
        if (!showingContent) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != stateView) {
                    Integer visibility = contentVisibility.get(child);
                    child.setVisibility(visibility == null ? VISIBLE : visibility);
                }
            }
            contentVisibility.clear();
            showingContent = true;
        }
    }

    public void showLoading() {
        showLoading(R.string.app_loading);
    }

    public void showLoading(int textRes) {
        showState(textRes, 0, true, 0, null);
    }

    public void showEmpty() {
        showEmpty(R.string.empty_view_hint, 0);
    }

    public void showEmpty(int textRes, int iconRes) {
        showState(textRes, iconRes, false, 0, null);
    }

    /**
     * Empty state with a button (text buttonRes) that calls listener.
     */
    public void showEmptyWithRetry(int textRes, int buttonRes, int iconRes, OnClickListener listener) {
        showState(textRes, iconRes, false, buttonRes, listener);
    }

    /**
     * Error state; a click on it calls listener (none when null).
     */
    public void showError(OnClickListener listener) {
        showError(R.string.error_view_hint, 0, listener);
    }

    public void showError(int textRes, int iconRes, OnClickListener listener) {
        showState(textRes, iconRes, false, 0, listener);
    }

    public void showErrorWithRetry(int textRes, int iconRes, OnClickListener listener) {
        showState(textRes, iconRes, false, 0, listener);
    }

    /**
     * Error state with a button (text buttonRes) that calls listener.
     */
    public void showErrorWithButton(int textRes, int buttonRes, int iconRes, OnClickListener listener) {
        showState(textRes, iconRes, false, buttonRes, listener);
    }

    /**
     * Failure state; a click on it calls listener.
     */
    public void showFailure(int textRes, int iconRes, OnClickListener listener) {
        showState(textRes, iconRes, false, 0, listener);
    }

    /**
     * Failure state with a button (text tipsRes) that calls listener.
     */
    public void showFailureWithTips(int textRes, int tipsRes, int iconRes, OnClickListener listener) {
        showState(textRes, iconRes, false, tipsRes, listener);
    }

    /**
     * Offline state; a click on it calls listener.
     */
    public void showOffline(int textRes, int iconRes, OnClickListener listener) {
        showState(textRes, iconRes, false, 0, listener);
    }

    /**
     * Hides the content and shows the state view. Without buttonRes the listener is set on the
     * whole state view, with it on the button. A 0 text or icon is left out.
     */
    public void showState(int textRes, int iconRes, boolean loading, int buttonRes, OnClickListener listener) {
        ensureStateView();
        if (showingContent) {
            contentVisibility.clear();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != stateView) {
                    contentVisibility.put(child, child.getVisibility());
                    child.setVisibility(GONE);
                }
            }
            showingContent = false;
        }
        stateProgress.setVisibility(loading ? VISIBLE : GONE);
        if (iconRes != 0 && !loading) {
            stateImage.setImageResource(iconRes);
            stateImage.setVisibility(VISIBLE);
        } else {
            stateImage.setImageDrawable(null);
            stateImage.setVisibility(GONE);
        }
        if (textRes != 0) {
            stateMessage.setText(textRes);
            stateMessage.setVisibility(VISIBLE);
        } else {
            stateMessage.setText(null);
            stateMessage.setVisibility(GONE);
        }
        if (buttonRes != 0) {
            stateButton.setText(buttonRes);
            stateButton.setVisibility(VISIBLE);
            stateButton.setOnClickListener(listener);
            stateView.setOnClickListener(null);
            stateView.setClickable(false);
        } else {
            stateButton.setVisibility(GONE);
            stateButton.setOnClickListener(null);
            stateView.setOnClickListener(listener);
            stateView.setClickable(listener != null);
        }
        stateView.setVisibility(VISIBLE);
        stateView.bringToFront();
    }

    /**
     * Builds the state view on first use, above the content children.
     */
    public void ensureStateView() {
        if (stateView != null) {
            return;
        }
        Context context = getContext();
        stateView = new LinearLayout(context);
        stateView.setOrientation(LinearLayout.VERTICAL);
        stateView.setGravity(Gravity.CENTER);

        stateProgress = new ProgressBar(context);
        stateProgress.setIndeterminate(true);
        stateView.addView(stateProgress, new LinearLayout.LayoutParams(dp(40), dp(40)));

        stateImage = new ImageView(context);
        stateImage.setAdjustViewBounds(true);
        stateImage.setMaxWidth(dp(160));
        stateImage.setMaxHeight(dp(160));
        stateView.addView(stateImage, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        stateMessage = new TextView(context);
        stateMessage.setTextColor(Color.parseColor("#999999"));
        stateMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        stateMessage.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        messageParams.topMargin = dp(12);
        stateView.addView(stateMessage, messageParams);

        stateButton = new TextView(context);
        stateButton.setTextColor(Color.parseColor("#333333"));
        stateButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        stateButton.setGravity(Gravity.CENTER);
        stateButton.setPadding(dp(20), dp(6), dp(20), dp(6));
        GradientDrawable border = new GradientDrawable();
        border.setCornerRadius(dp(4));
        border.setStroke(Math.max(1, dp(1) / 2), Color.parseColor("#CCCCCC"));
        stateButton.setBackground(border);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = dp(16);
        stateView.addView(stateButton, buttonParams);

        addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
