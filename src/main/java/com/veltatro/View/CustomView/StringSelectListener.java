/*
 * Callback that receives the string a user picked; ChoiceDialog uses it for its chosen item.
 */
package com.veltatro.View.CustomView;

public interface StringSelectListener {
    void onStringSelected(String item);
}
