/*
 * A map overlay with a center icon and an address button. setAddress and setAddressVisibility
 * control the button. setCurrentContact stores the contact that a click reports to the
 * ContactSelectListener registered through setPlaceOrderClickListener. With no listener, a click
 * does nothing.
 */
package com.veltatro.View.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.veltatro.R;
import com.veltatro.Control.base.AppConfig;
import com.veltatro.Model.Bean.Contact;

public class MapCenterView extends RelativeLayout implements View.OnClickListener {

    private ImageView centerIcon;
    private View contentView;
    private Button addressButton;

    private Contact contact;

    private ContactSelectListener listener;


    public MapCenterView(Context context) {
        super(context);
        // Skipped in the layout editor, where no views are inflated.
        if (!this.isInEditMode()) {
            initViews();
        }
    }


    public MapCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!this.isInEditMode()) {
            initViews();
        }
    }

    private void initViews() {
        contentView = AppConfig.layoutInflater.inflate(R.layout.item_map_center, null);

        centerIcon = (ImageView) contentView.findViewById(R.id.center_icon);
        addressButton = (Button) contentView.findViewById(R.id.center_address);
        addressButton.setOnClickListener(this);

        addView(contentView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }


    public void setAddress(String address) {
        addressButton.setText(address);
    }


    public void setAddressVisibility(boolean visible) {
        if (visible) {
            addressButton.setVisibility(View.VISIBLE);
        } else {
            addressButton.setVisibility(View.GONE);
        }
    }


    public void setCurrentContact(Contact contact) {
        this.contact = contact;
    }


    @Override
    public void onClick(View view) {
        if (listener != null) {
            // A missing contact becomes a new empty Contact that is stored. Later clicks then pass
            // that same object.
            if (contact == null) {
                contact = new Contact();
            }
            listener.onContactSelected(contact);
        }
    }

    public void setPlaceOrderClickListener(ContactSelectListener listener) {
        this.listener = listener;
    }

}
