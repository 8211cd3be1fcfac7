/*
 * Creates or edits a contact address. If a Contact arrives in "global_key_object", the fields are
 * prefilled from it. The address itself can only come from SelectAddressActivity: onActivityResult
 * fills the location fields, creating the Contact if there is none. sure checks the inputs, copies
 * them onto the contact, and returns the contact with the caller's position and type 1 as
 * RESULT_OK.
 */
package com.veltatro.Control;

import com.veltatro.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.veltatro.Control.base.AppUtils;
import com.veltatro.Control.base.BaseControlActivity;
import com.veltatro.Model.Bean.Contact;
import com.veltatro.View.ioc.IocView;
import com.veltatro.util.PreferenceUtils;
import com.veltatro.util.StorageUtils;

/**
 * 新建或修改地址
 *
 */
public class AddressInfoActivity extends BaseControlActivity {

    @IocView(id = R.id.address)
    private TextView addressText;
    @IocView(id = R.id.linkman)
    private EditText linkmanEdit;
    @IocView(id = R.id.mobile)
    private EditText mobileEdit;

    /**
     * The caller's index for this contact; it is sent back unchanged so the caller knows which
     * entry to replace.
     */
    private int position;
    private Contact contact = null;
    /**
     * Copied into contact.type whenever a location is picked; defaults to 1.
     */
    private int addressType = 1;
    /**
     * Request code for the address picker; onActivityResult here only checks resultCode.
     */
    public int requestCode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentLayout(R.layout.activity_addressinfo);
        addressType = getIntent().getIntExtra("order_key_address_type", 1);
        position = getIntent().getIntExtra("global_key_position", 0);
        showTitle(R.string.addressTitle);
        // Present only when editing; the address text, linkman and mobile are filled from the
        // passed contact.
        if (getIntent().getSerializableExtra("global_key_object") != null) {
            contact = (Contact) getIntent().getSerializableExtra("global_key_object");
            addressText.setText(contact.address);
            linkmanEdit.setText(contact.linkman);
            mobileEdit.setText(contact.mobile);
        }
    }

    /**
     * 启动选择地址Activity
     */
    public void selectAddress(View view) {
        AppUtils.startActivityForResult(this, SelectAddressActivity.class, requestCode, false);
    }

    /**
     * 确定
     */
    public void sure(View view) {

        // The address text is set only by a picker result, so this stops the user until a location
        // has been chosen.
        if (isEmpty(addressText.getText())) {
            showToast(getResources().getString(R.string.address_error));
            return;
        }

        // Linkman is optional: it is reset to "" and overwritten only when the field has text.
        contact.linkman = "";
        if (!isEmpty(linkmanEdit.getText())) {
            contact.linkman = linkmanEdit.getText().toString();
        }

        // Mobile is required. On empty input contact.mobile stays "" and the method returns
        // without setting any result.
        contact.mobile = "";
        if (isEmpty(mobileEdit.getText())) {
            showToast(getResources().getString(R.string.mobile_error));
            return;
        } else {
            contact.mobile = mobileEdit.getText().toString();
        }

        EditText yardBillNo = (EditText) findViewById(R.id.yardBillNo);
        // The bill number is stored as typed, and may be empty.
        contact.billno = yardBillNo.getText().toString();

        // This check runs after linkman, mobile and bill number are already written to the
        // contact, so a rejected number leaves those changes on the object.
        if (!isEmpty(mobileEdit.getText())
                && !StorageUtils.matchesRegex(mobileEdit.getText().toString(), "")) {
            showToastRes(R.string.phone_input);
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("global_key_object", contact);
        intent.putExtra("global_key_position", position);
        // Type 1 is always sent back, whatever addressType was passed in.
        intent.putExtra("global_key_type", 1);
        setResult(RESULT_OK, intent);

        AppUtils.finishToRoot(this, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case RESULT_OK:

                if (data == null) {
                    break;
                }
                if (contact == null) {
                    contact = new Contact();
                }
                // The province comes from stored preferences rather than from the picker result.
                contact.prov = PreferenceUtils.getString("order_key_province", "");
                contact.city = data.getStringExtra("order_key_city");
                contact.district = data.getStringExtra("order_key_district");
                contact.address = data.getStringExtra("order_key_address_detail");
                // If the picker leaves out coordinates, the values stored under "global_key_lng"
                // and "global_key_lat" are used instead.
                contact.lng = data.getDoubleExtra("order_key_longitude", PreferenceUtils.getDouble("global_key_lng"));
                contact.lat = data.getDoubleExtra("order_key_latitude", PreferenceUtils.getDouble("global_key_lat"));
                contact.type = addressType;

                addressText.setText(contact.address);
                break;
            default:
                break;
        }
    }
}
