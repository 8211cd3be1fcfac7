package com.veltatro.View.CustomView;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

/**
 * Modal progress dialog. It is cancelable with the back key but not by touching outside.
 */
public class LoadingDialog extends Dialog {
    private Context context = null;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Each call builds a new dialog; none is kept here, so none outlives its activity.
     */
    public static LoadingDialog create(Context context) {
        LoadingDialog instance = new LoadingDialog(context, 2131165369);
        instance.setContentView(2130903162);

        instance.getWindow().getAttributes().gravity = Gravity.CENTER;
        instance.setCanceledOnTouchOutside(false);
        instance.setCancelable(true);

        return instance;
    }
}
