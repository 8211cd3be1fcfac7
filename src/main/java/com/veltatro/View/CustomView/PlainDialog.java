package com.veltatro.View.CustomView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

/**
 * Untitled dialog with a fixed theme and layout.
 */
public class PlainDialog extends Dialog {
    public PlainDialog(Context context) {
        super(context, 2131165372);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(2130903138);
    }
}
