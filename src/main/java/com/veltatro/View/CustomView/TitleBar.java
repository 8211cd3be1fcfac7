/*
 * A title bar view that inflates activity_title_bar and starts with both side buttons hidden. The
 * left image gets a BackClickListener built with this view. A TitleBarHeightRunnable is posted to
 * run after construction. The public setters then change the title, colors, divider, button
 * images, text, size and listeners of the inflated views.
 */
package com.veltatro.View.CustomView;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltatro.R;
import com.veltatro.Control.base.AppConfig;

public class TitleBar extends RelativeLayout {
    private RelativeLayout titleBarLayout;
    private ImageView leftImage;
    private Button rightButton;
    private TextView titleView;
    private View dividerView;
    public static final int DEFAULT_STYLE = 1;

    /**
     * Package-private, so same-package helpers that receive this view can reach them.
     */
    View rootView;
    Activity activity;

    public TitleBar(Context context) {
        super(context);
        if (!this.isInEditMode()) {
            initView();
        }
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!this.isInEditMode()) {
            initView();
        }
    }

    private void initView() {
        // 创建View
        rootView = AppConfig.layoutInflater.inflate(R.layout.activity_title_bar, null);
        titleBarLayout = (RelativeLayout) rootView.findViewById(R.id.title_bar);
        titleView = (TextView) rootView.findViewById(R.id.title_tv);
        leftImage = (ImageView) rootView.findViewById(R.id.left);
        rightButton = (Button) rootView.findViewById(R.id.right_button);
        dividerView = rootView.findViewById(R.id.divider);
        // 隐藏左右图标
        hideLeftButton();
        hideRightButton();
        // 设置默认点击事件
        leftImage.setOnClickListener(leftClickListener);

        addView(rootView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // post queues the runnable instead of running it during construction.
        rootView.post(new TitleBarHeightRunnable(this));
    }


    public void hideLeftButton() {
        leftImage.setVisibility(View.GONE);
    }

    public void showLeftButton() {
        leftImage.setVisibility(View.VISIBLE);
    }

    public void setLeftButtonListener(OnClickListener listener) {
        leftImage.setOnClickListener(listener);
    }

    public void setLeftButtonBackground(int resID) {
        leftImage.setImageResource(resID);
    }

    public void setTitleBarBackground(int resid) {
        titleBarLayout.setBackgroundResource(resid);
    }

    public void setTitle(int resID) {
        titleView.setText(resID);
    }

    public void setTitleColor(int resID) {

        titleView.setTextColor(getResources().getColor(resID));
    }

    public TextView getTitle() {
        return titleView;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void hideDivider() {
        dividerView.setVisibility(View.GONE);
    }

    /**
     * Field initializers run before the constructor body, so this is already set when initView
     * attaches it.
     */
    private OnClickListener leftClickListener = new BackClickListener(this);

    public void hideRightButton() {
        rightButton.setVisibility(View.GONE);
    }

    public void showRightButton() {
        rightButton.setVisibility(View.VISIBLE);
    }

    public void setRightButtonListener(OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }

    public void setRightButtonBackground(int resID) {
        rightButton.setBackgroundResource(resID);
    }

    public void setRightButtonText(int textRes) {
        rightButton.setText(textRes);
    }

    public void setRightButtonTextSize(float size) {
        rightButton.setTextSize(size);
    }

    public void setRightButtonSize(int width, int height) {
        // The button's parent must supply RelativeLayout.LayoutParams or the cast throws. Width
        // and height are in pixels.
        LayoutParams param = (LayoutParams) rightButton.getLayoutParams();
        param.width = width;
        param.height = height;
        rightButton.setLayoutParams(param);
    }
}
