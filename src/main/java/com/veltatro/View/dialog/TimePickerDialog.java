/*
 * Builds a date picker, a 24-hour time picker and an OK button in code, inside a vertical layout.
 * OK formats the picked date and time, passes them to the listener, then dismisses. The pickers
 * exist only once onCreate has run, so onClick relies on the dialog having been shown first.
 */
package com.veltatro.View.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import com.veltatro.View.picker.DateTimePickerListener;

import java.util.Locale;

/**
 * Picks the latest arrival date and time, from today on, and hands them to the listener.
 */
public class TimePickerDialog extends Dialog implements View.OnClickListener {
    private DatePicker datePicker;
    private TimePicker timePicker;
    private DateTimePickerListener listener;

    public TimePickerDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);

        datePicker = new DatePicker(getContext());
        // One second before now, so today's date can still be chosen.
        datePicker.setMinDate(System.currentTimeMillis() - 1000);
        timePicker = new TimePicker(getContext());
        // The hour is then read on the 0–23 scale.
        timePicker.setIs24HourView(true);
        Button okButton = new Button(getContext());
        okButton.setText(android.R.string.ok);
        okButton.setOnClickListener(this);

        layout.addView(datePicker);
        layout.addView(timePicker);
        layout.addView(okButton);
        // Both pickers together may be taller than the screen.
        ScrollView scrollView = new ScrollView(getContext());
        scrollView.addView(layout);
        setContentView(scrollView);
    }

    public void setListener(DateTimePickerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // DatePicker months count from 0, so March 5, 2026 reads as 2026, 2 and 5 and formats
            // as 2026-03-05. Locale.US keeps the digits ASCII.
            String date = String.format(Locale.US, "%04d-%02d-%02d", datePicker.getYear(),
                    datePicker.getMonth() + 1, datePicker.getDayOfMonth());
            // Hour and minute are not padded, so 9:05 is sent as 9 and 5.
            listener.onDateTimePicked(date, String.valueOf(timePicker.getCurrentHour()),
                    String.valueOf(timePicker.getCurrentMinute()));
        }
        // Runs even without a listener, so OK always closes the dialog.
        dismiss();
    }
}
