package com.veltatro.View.widget;

/**
 * SelectDialog calls this with the tapped value and the option it was opened for, then dismisses
 * itself.
 */
public interface OptionSelectCallback {
    void onOptionSelected(String value, int option);
}
