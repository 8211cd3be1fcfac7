/*
 * Base screen that builds a RelativeLayout root holding a hidden title bar and a hidden centered
 * empty-state text, and places subclass content below the title bar. After each content change it
 * fills null fields that carry @IocView with views looked up by id and binds any click, long-click
 * or item handlers the annotation names. It also records itself as the application's current
 * activity, reads the saved phone and password, reports resume and pause to Umeng analytics, and
 * offers a shared loading dialog and title bar presets.
 */
package com.veltatro.Control.base;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltatro.R;
import com.veltatro.View.CustomView.LoadingDialog;
import com.veltatro.View.CustomView.TitleBar;
import com.veltatro.View.ioc.IocEventListener;
import com.veltatro.View.ioc.IocView;
import com.veltatro.util.PreferenceUtils;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;

public class BaseActivity extends FragmentActivity {

    public RelativeLayout rootLayout = null;
    private TitleBar titleBar = null;
    private LoadingDialog loadingDialog = null;

    protected static final int EMPTY_VIEW_ID = 3;
    private TextView emptyView = null;

    /**
     * Recreates the handler if it was ever cleared; the field is also set at construction, so the
     * first call normally returns that instance.
     */
    protected Handler getHandler() {
        if (handler == null) {
            handler = new ActivityWeakHandler(this);
        }
        return handler;
    }

    private ActivityWeakHandler handler = new ActivityWeakHandler(this);
    public String phone;
    public String password;
    public BaseApplication app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseApplication.onSuccess starts activities from whichever activity registered here
        // last.
        app = (BaseApplication) getApplication();
        app.setCurrentActivity(this);
        // Read once per onCreate, so credentials saved later are seen only by activities created
        // afterward; BaseControlActivity treats either being empty as logged out.
        phone = PreferenceUtils.getString("global_key_phone", "");
        password = PreferenceUtils.getString("global_key_password", "");
        // Set here because setBaseContentLayout, called by subclasses after super.onCreate, needs
        // it.
        inflater = LayoutInflater.from(this);
        rootLayout = new RelativeLayout(this);
        rootLayout.setBackgroundColor(getResources().getColor(
                R.color.general_background_color));
        initTitleBar();
        initEmptyView();
        onTimeFinished();
        // This call also runs injectViews while the root holds only the title bar and empty view,
        // so annotated fields for content views stay null until setBaseContentView adds them.
        setContentView(rootLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void initTitleBar() {
        titleBar = new TitleBar(this);
        // This id is what setBaseContentView uses as the BELOW anchor, so the title bar must keep
        // it.
        titleBar.setId(TitleBar.DEFAULT_STYLE);
        titleBar.setActivity(this);
        titleBar.setVisibility(View.GONE);
        rootLayout.addView(titleBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void initEmptyView() {
        emptyView = new TextView(this);
        emptyView.setId(EMPTY_VIEW_ID);
        emptyView.setText(R.string.empty);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, emptyView.getId());
        rootLayout.addView(emptyView, params);
    }

    private void onTimeFinished() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public void setBaseContentView(View view) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, titleBar.getId());
        rootLayout.addView(view, params);
        // Runs after addView because findViewById only finds views already in the hierarchy.
        injectViews();
    }

    private LayoutInflater inflater;

    public void setBaseContentLayout(int layoutResId) {
        // Inflated with a null parent, so layout attributes on the resource's root are dropped and
        // the params from setBaseContentView apply instead.
        setBaseContentView(inflater.inflate(layoutResId, null));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injectViews();
    }

    @Override
    public void setContentView(View view,
                               android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectViews();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectViews();
    }

    protected void showTitle(int resId) {
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setTitle(resId);
        titleBar.showLeftButton();
    }

    /**
     * With hasLabel, iconId is a string resource shown as the right button's text on the
     * btn_title_bg color; without it, iconId is a background drawable on a button sized 48 by 48.
     */
    protected void showTitleBar(int resId, int iconId, View.OnClickListener listener,
                                boolean hasLabel) {
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setTitle(resId);
        titleBar.showLeftButton();
        if (hasLabel) {
            titleBar.setRightButtonText(iconId);
            titleBar.setRightButtonBackground(R.color.btn_title_bg);
        } else {
            titleBar.setRightButtonSize(48, 48);
            titleBar.setRightButtonBackground(iconId);
        }
        titleBar.setRightButtonListener(listener);
        titleBar.showRightButton();
    }

    /**
     * Same as showTitleBar but also replaces the left button's listener.
     */
    protected void showTitleBarWithLeft(int resId, int iconId,
                                        View.OnClickListener leftListener, View.OnClickListener rightClickListener,
                                        boolean hasLabel) {
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setTitle(resId);
        titleBar.showLeftButton();
        titleBar.setLeftButtonListener(leftListener);
        if (hasLabel) {
            titleBar.setRightButtonText(iconId);
            titleBar.setRightButtonBackground(R.color.btn_title_bg);
        } else {
            titleBar.setRightButtonSize(48, 48);
            titleBar.setRightButtonBackground(iconId);
        }
        titleBar.setRightButtonListener(rightClickListener);
        titleBar.showRightButton();
    }

    /**
     * Custom colors and no divider; the right button is left untouched.
     */
    protected void showTitleBarStyle(int resId, int bgColorRes, int textColorRes, int leftButtonRes) {
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setTitle(resId);
        titleBar.setTitleColor(textColorRes);
        titleBar.setLeftButtonBackground(leftButtonRes);
        titleBar.showLeftButton();
        titleBar.setTitleBarBackground(bgColorRes);
        titleBar.hideDivider();
    }

    /**
     * One dialog per activity, created on first show and reused; hiding before any show does
     * nothing.
     */
    public void showLoading(boolean show) {
        if (show) {
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog.create(this);
            }
            loadingDialog.show();
        } else {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * The cancelable flag only takes effect when this call creates the dialog; a dialog already
     * created by showLoading or an earlier call keeps its setting.
     */
    protected void showLoadingCancelable(boolean show, boolean cancelable) {
        if (show) {
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog.create(this);
                loadingDialog.setCancelable(cancelable);
            }
            loadingDialog.show();
        } else {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Posts an ActivityStateTask with the flag to run 200 ms later on the activity's handler.
     */
    public void setLoadingDelayed(boolean show) {
        getHandler().postDelayed(new ActivityStateTask(this, show), 200);
    }

    /**
     * Showing resets the text to the plain empty message and removes any reconnect click listener
     * that setEmptyClickListener added.
     */
    protected void setEmptyVisible(boolean show) {
        if (show) {
            emptyView.setText(R.string.empty);
            emptyView.setOnClickListener(null);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the empty view as a tappable reconnect hint; setEmptyVisible(true) turns it back into
     * plain text.
     */
    protected void setEmptyClickListener(View.OnClickListener listener) {
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setText(R.string.reconnect_hint);
        emptyView.setOnClickListener(listener);
    }

    /**
     * Only fields declared by the runtime class itself are scanned, not those of superclasses.
     * Fields that already hold a value are skipped, so calling this again after more content is
     * added fills just the fields still null; findViewById returns null for ids not yet in the
     * layout. An exception on one field is printed and the loop moves on.
     */
    private void injectViews() {
        Class<?> cls = this.getClass();
        Field[] fields = cls.getDeclaredFields();
        if (fields != null && fields.length > 0) {
            for (Field field : fields) {
                try {
                    field.setAccessible(true);
                    if (field.get(this) != null) {
                        continue;
                    } else {
                        IocView iocView = field.getAnnotation(IocView.class);
                        if (iocView != null) {
                            int viewId = iocView.id();
                            field.set(this, findViewById(viewId));
                            String click = iocView.click();
                            // Each annotation attribute left blank is skipped; the event codes 0
                            // to 3 stand for click, long click, item click and item long click.
                            if (click != null && click.trim().length() != 0) {
                                bindEvent(field, click, 0);
                            }

                            String longClick = iocView.longClick();
                            if (longClick != null && longClick.trim().length() != 0) {
                                bindEvent(field, longClick, 1);
                            }

                            String itemClick = iocView.itemClick();
                            if (itemClick != null && itemClick.trim().length() != 0) {
                                bindEvent(field, itemClick, 2);
                            }

                            String itemLongClick = iocView.itemLongClick();
                            if (itemLongClick != null
                                    && itemLongClick.trim().length() != 0) {
                                bindEvent(field, itemLongClick, 3);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Click and long-click handlers attach to any View, item handlers only to an AbsListView; a
     * field of another type gets no listener and no error.
     */
    private void bindEvent(Field field, String method, int event)
            throws IllegalAccessException {
        Object object = field.get(this);
        switch (event) {
            case 0:
                if (object instanceof View) {
                    ((View) object)
                            .setOnClickListener(new IocEventListener(this)
                                    .click(method));
                }
                break;
            case 1:
                if (object instanceof View) {
                    ((View) object).setOnLongClickListener(new IocEventListener(
                            this).longClick(method));
                }
                break;
            case 2:
                if (object instanceof AbsListView) {
                    ((AbsListView) object)
                            .setOnItemClickListener(new IocEventListener(this)
                                    .itemClick(method));
                }
                break;
            case 3:
                if (object instanceof AbsListView) {
                    ((AbsListView) object)
                            .setOnItemLongClickListener(new IocEventListener(
                                    this).itemLongClick(method));
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppUtils.finishToRoot(this, true);
    }

}
