/*
 * Callback that receives the Contact a user chose.
 */
package com.veltatro.View.CustomView;

import com.veltatro.Model.Bean.Contact;

public interface ContactSelectListener {
    void onContactSelected(Contact contact);
}
