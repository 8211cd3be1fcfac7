/*
 * A dialog using the CommonDialog style with the dialog_plain layout and no title bar. The feature
 * is requested before setContentView, as Android requires.
 */
package com.veltatro.View.CustomView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.veltatro.R;

public class PlainDialog extends Dialog {
    public PlainDialog(Context context) {
        super(context, R.style.CommonDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_plain);
    }
}
