/*
 * Takes the date-time picker's choice, builds the delivery date string on the activity, and shows
 * it in the hint text with the max_arrive_time format.
 */
package com.veltatro.Control;

import com.veltatro.R;
import com.veltatro.View.picker.DateTimePickerListener;

class PlaceOrdersTimeListener implements DateTimePickerListener {

    final PlaceOrdersActivity activity;


    PlaceOrdersTimeListener(PlaceOrdersActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onDateTimePicked(String date, String hour, String minute) {
        // If both hour and minute are empty, only a date was picked, so no time part is added.
        if ("".equals(hour) && "".equals(minute)) {
            activity.deliverDate = date;

        } else {
            // Single-digit values get a leading zero, so hour "9" and minute "5" give "09:05";
            // parseInt throws on text that is not a number.
            String paddedHour = Integer.parseInt(hour) < 10 ? "0" + hour : hour;
            String paddedMinute = Integer.parseInt(minute) < 10 ? "0" + minute
                    : minute;
            activity.deliverDate = date + " " + paddedHour + ":" + paddedMinute;
        }

        activity.hintText.setText(String.format(
                activity.getResources().getString(R.string.max_arrive_time),
                activity.deliverDate));
    }
}
