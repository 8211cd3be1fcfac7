package com.veltatro.View.picker;

/**
 * TimePickerDialog calls this with the date as "yyyy-MM-dd" and the hour and minute as unpadded
 * numbers; both are "" when only a date was picked.
 */
public interface DateTimePickerListener {
    void onDateTimePicked(String date, String hour, String minute);
}
