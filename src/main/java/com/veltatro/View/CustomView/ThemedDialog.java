/*
 * A Dialog using the CommonDialog style; it sets no content of its own.
 */
package com.veltatro.View.CustomView;

import android.app.Dialog;
import android.content.Context;

import com.veltatro.R;

public class ThemedDialog extends Dialog {

    public ThemedDialog(Context context) {
        super(context, R.style.CommonDialog);

    }
}
