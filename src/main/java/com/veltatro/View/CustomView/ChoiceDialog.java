/*
 * A dialog anchored to the bottom at full width that lists the cancel reasons from
 * R.array.cancel_reasons; touching outside it or tapping the cancel text dismisses it. Tapping a
 * reason passes that string to the StringSelectListener and dismisses the dialog. With no listener
 * set, the tap does nothing and the dialog stays open.
 */
package com.veltatro.View.CustomView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.veltatro.R;
import com.veltatro.Control.adapter.StringListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChoiceDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    private Context context;

    private StringListAdapter adapter;

    private TextView cancelView;

    private List<String> items;

    private ListView listView;

    private StringSelectListener listener;

    public ChoiceDialog(Context context) {
        super(context, R.style.CommonDialog);

        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_choice);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        setCanceledOnTouchOutside(true);

        initViews();
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.address_list_view);
        cancelView = (TextView) findViewById(R.id.register_text_cancel);

        adapter = new StringListAdapter();
        listView.setAdapter(adapter);

        cancelView.setOnClickListener(this);
        listView.setOnItemClickListener(this);

        if (items == null) {
            items = new ArrayList<>();
        }
        // items becomes a fixed-size list backed by the resource array. The positions from
        // onItemClick index straight into it, in the same order the adapter shows.
        items = Arrays.asList(context.getResources().getStringArray(R.array.cancel_reasons));
        adapter.setItems(items);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The listener is read when the tap happens, so setListener may be called after the dialog
        // is shown.
        if (listener != null) {
            listener.onStringSelected(items.get(position));
            dismiss();
        }
    }

    public void setListener(StringSelectListener listener) {
        this.listener = listener;
    }
}
