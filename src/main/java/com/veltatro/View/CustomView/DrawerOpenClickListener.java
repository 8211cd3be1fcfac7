/*
 * Click handler that opens the given DrawerLayout's drawer on the start edge, the left side in
 * left-to-right layouts.
 */
package com.veltatro.View.CustomView;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

public class DrawerOpenClickListener implements View.OnClickListener {
    private DrawerLayout drawerLayout;

    public DrawerOpenClickListener(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    @Override
    public void onClick(View v) {
        drawerLayout.openDrawer(Gravity.START);
    }
}
