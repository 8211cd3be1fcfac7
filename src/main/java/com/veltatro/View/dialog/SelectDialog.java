/*
 * Shows the strings given to setItems as a single-choice list and pre-checks the one equal to the
 * current value. A tap passes the tapped string and the stored option number to the callback, then
 * dismisses the dialog. setItems must run before the first show, because onCreate builds the
 * adapter from the list it holds at that moment.
 */
package com.veltatro.View.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.veltatro.View.widget.OptionSelectCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Titled single-choice list; the current value is checked. A tap reports the value with the
 * option number and dismisses.
 */
public class SelectDialog extends Dialog implements AdapterView.OnItemClickListener {
    private List<String> items = new ArrayList<String>();
    private String selectedValue;
    private int option;
    private OptionSelectCallback callback;

    public SelectDialog(Context context, String title) {
        super(context);
        setTitle(title);
        // A tap outside the dialog cancels it without calling the callback.
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ListView listView = new ListView(getContext());
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_list_item_single_choice, items));
        // indexOf compares with equals, so a value that matches no item leaves no row checked.
        int index = items.indexOf(selectedValue);
        if (index >= 0) {
            listView.setItemChecked(index, true);
        }
        listView.setOnItemClickListener(this);
        setContentView(listView);
    }

    public void setItems(List<String> items, String selectedValue, int option) {
        this.items = items;
        this.selectedValue = selectedValue;
        // The option is handed back unchanged on a tap, so one callback can tell apart the rows
        // that opened the dialog.
        this.option = option;
    }

    public void setCallback(OptionSelectCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (callback != null) {
            // With items [Company, Individual], a tap on position 1 sends (Individual, option).
            // The call comes before dismiss, and a null callback just closes the dialog.
            callback.onOptionSelected(items.get(position), option);
        }
        dismiss();
    }
}
