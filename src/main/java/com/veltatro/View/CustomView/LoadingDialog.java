package com.veltatro.View.CustomView;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import com.veltatro.R;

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
        LoadingDialog instance = new LoadingDialog(context, R.style.LoadingDialog);
        instance.setContentView(R.layout.dialog_loading);

        instance.getWindow().getAttributes().gravity = Gravity.CENTER;
        instance.setCanceledOnTouchOutside(false);
        instance.setCancelable(true);

        return instance;
    }
}
