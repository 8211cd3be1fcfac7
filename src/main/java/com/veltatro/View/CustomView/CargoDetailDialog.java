/*
 * Shows one CargoViewBean in a dialog anchored to the bottom at full width: number, date, type,
 * addresses, remark, mileage, cost and a horizontal list of addition services. onCreate sets up
 * the window, then initViews finds the text views and builds the list with its adapter, then
 * bindData fills them in. bindData must run after initViews because it writes into those views and
 * that adapter.
 */
package com.veltatro.View.CustomView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.veltatro.R;
import com.veltatro.Control.adapter.AdditionServiceAdapter;
import com.veltatro.View.decoration.DividerBuilder;
import com.business.model.bean.AdditionServiceBean;
import com.business.model.bean.shipper.CargoViewBean;

import java.util.ArrayList;
import java.util.List;

public class CargoDetailDialog extends Dialog {
    private Context context;
    private CargoViewBean cargo;

    private TextView cargoNoText;

    private TextView dateText;

    private TextView cargoTypeText;

    private TextView fromText;

    private TextView toText;

    private TextView remarkText;

    private TextView mileageText;

    private TextView amountText;

    private RecyclerView additionRecycler;

    private AdditionServiceAdapter additionAdapter;

    public CargoDetailDialog(Context context, CargoViewBean cargo) {
        super(context, R.style.CommonDialog);

        this.context = context;
        this.cargo = cargo;
    }

    /**
     * A null cargo leaves the layout text as it is. Null fields show as empty text, or as "0" for
     * mileage and cost, inside the formatted string resources.
     */
    private void bindData() {
        if (cargo != null) {
            cargoNoText.setText(String.format(context.getResources().getString(R.string.orders_rating_order_id),
                    cargo.cargoNo == null ? "" : cargo.cargoNo));
            dateText.setText(cargo.indate == null ? "" : cargo.indate);
            mileageText.setText(String.format(context.getResources().getString(
                    R.string.order_detail_mileage), cargo.sysMileage == null ? "0" : cargo.sysMileage));
            amountText.setText(String.format(context.getResources().getString(
                    R.string.order_detail_cost), cargo.sysAmount == null ? "0" : cargo.sysAmount));
            // cargoType is parsed as a decimal integer: 1 selects the real-time label, 2 the
            // bespeak label, and any other number sets empty text. An empty cargoType leaves the
            // view untouched.
            if (!TextUtils.isEmpty(cargo.cargoType)) {
                String cargoType = "";
                switch (Integer.parseInt(cargo.cargoType)) {
                    case 1:
                        cargoType = context.getResources().getString(R.string.orders_rating_dialog_real_time);
                        break;
                    case 2:
                        cargoType = context.getResources().getString(R.string.orders_rating_dialog_bespeak);
                        break;
                    default:
                }
                cargoTypeText.setText(cargoType);
            }
            fromText.setText(cargo.fromAddress == null ? "" : cargo.fromAddress);
            toText.setText(cargo.endAddress == null ? "" : cargo.endAddress);
            remarkText.setText(cargo.demo == null ? "" : cargo.demo);

            // Null entries are dropped and the rest are cast to AdditionServiceBean. The adapter
            // gets items only when additionList is non-null; otherwise it stays as initViews built
            // it.
            List<AdditionServiceBean> services = new ArrayList<>();
            if (cargo.additionList != null) {
                for (int i = 0; i < cargo.additionList.size(); i++) {
                    if (cargo.additionList.get(i) != null) {
                        services.add((AdditionServiceBean) cargo.additionList.get(i));
                    }
                }
                additionAdapter.setItems(services);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-title feature is requested before setContentView because Android rejects window
        // features requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_cargo_detail);

        // Bottom gravity and MATCH_PARENT width make the dialog span the screen along its bottom
        // edge.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        initViews();
        bindData();
    }

    private void initViews() {
        cargoNoText = (TextView) findViewById(R.id.cargo_no_text);
        dateText = (TextView) findViewById(R.id.cargo_date_text);
        cargoTypeText = (TextView) findViewById(R.id.cargo_type_text);
        fromText = (TextView) findViewById(R.id.from_address_text);
        toText = (TextView) findViewById(R.id.to_address_text);
        remarkText = (TextView) findViewById(R.id.cargo_remark_text);
        mileageText = (TextView) findViewById(R.id.cargo_mileage_text);
        amountText = (TextView) findViewById(R.id.cargo_amount_text);

        additionRecycler = (RecyclerView) findViewById(R.id.addition_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        additionRecycler.setLayoutManager(layoutManager);
        // setHasFixedSize tells the RecyclerView that adapter content changes do not alter its own
        // size, so it skips relayout of itself on updates.
        additionRecycler.setHasFixedSize(true);
        additionAdapter = new AdditionServiceAdapter(context, R.layout.item_cargo_addition);
        additionRecycler.setAdapter(additionAdapter);

        // The 20-unit stroke and the divider colour are handed to DividerBuilder; showLastDivider
        // also draws a divider after the final item.
        Paint paint = new Paint();
        paint.setStrokeWidth(20);
        paint.setColor(context.getResources().getColor(R.color.cargo_detail_divider));
        additionRecycler.addItemDecoration(new DividerBuilder(context).setPaint(paint).showLastDivider().build());
    }
}
