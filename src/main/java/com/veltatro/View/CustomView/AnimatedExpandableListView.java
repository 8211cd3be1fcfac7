/*
 * An ExpandableListView that accepts only an AnimatedExpandableListAdapter and gives that adapter
 * a reference to this view. expandGroupAnimated and collapseGroupAnimated look at where the
 * group's header row sits among the visible children. A header at or below the bottom edge is
 * expanded or collapsed plainly. Otherwise the adapter is asked to animate, and then the group is
 * expanded, or the adapter is notified.
 */
package com.veltatro.View.CustomView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

public class AnimatedExpandableListView extends ExpandableListView {

    private static final String TAG = AnimatedExpandableListAdapter.class.getSimpleName();
    private AnimatedExpandableListAdapter adapter;

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);

        // Other adapter types throw ClassCastException. An accepted adapter receives this view
        // through setParent.
        if (!(adapter instanceof AnimatedExpandableListAdapter)) {
            throw new ClassCastException(adapter.toString() + " must implement AnimatedExpandableListAdapter");
        }
        this.adapter = (AnimatedExpandableListAdapter) adapter;
        this.adapter.setParent(this);
    }

    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation")
    public boolean expandGroupAnimated(int groupPosition) {
        // On API 14 and later, the last group uses the platform's animated expandGroup instead of
        // the adapter animation.
        if (groupPosition == adapter.getGroupCount()-1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
            return expandGroup(groupPosition, true);
        }

        // For example, flat position 12 with first visible position 10 gives child index 2.
        int groupFlatPosition = getFlatListPosition(getPackedPositionForGroup(groupPosition));
        if (groupFlatPosition != -1){
            // childIndex is the header's row among the visible children, negative above them. A
            // header at or past the bottom edge expands without animation, after its height is reset.
            int childIndex = groupFlatPosition - getFirstVisiblePosition();
            if (childIndex >= 0 && childIndex < getChildCount()){
                View v = getChildAt(childIndex);
                if (v.getBottom() >= getBottom()){
                    adapter.resetGroupHeight(groupPosition);
                    return expandGroup(groupPosition);
                }
            }
        }

        // Reached when the header is above the bottom edge or not among the visible rows. The
        // adapter animation starts at child 0 before the group is expanded.
        adapter.startExpandAnimation(groupPosition, 0);
        return expandGroup(groupPosition);
    }

    public boolean collapseGroupAnimated(int groupPosition) {
        int groupFlatPosition = getFlatListPosition(getPackedPositionForGroup(groupPosition));
        // A header at or below the bottom edge, or outside the visible rows, collapses without
        // animation.
        if (groupFlatPosition != -1){
            int childIndex = groupFlatPosition - getFirstVisiblePosition();
            if (childIndex >= 0 && childIndex < getChildCount()){
                View v = getChildAt(childIndex);
                if (v.getBottom() >= getBottom()){
                    return collapseGroup(groupPosition);
                }
            }
            else{
                return collapseGroup(groupPosition);
            }

        }

        // Find out the first visible group and its offset
        long pos = getExpandableListPosition(getFirstVisiblePosition());
        int firstVisibleGroupPos = getPackedPositionGroup(pos);
        int firstVisibleChildPos = getPackedPositionChild(pos);

        // Use the child offset only when the first visible item is a child of this group
        if (firstVisibleChildPos == -1 || firstVisibleGroupPos != groupPosition){
            firstVisibleChildPos = 0;
        }
        // If the top row is child 3 of this group, the animation starts at 3. A group row, or a
        // child of another group, gives 0.
        adapter.startCollapseAnimation(groupPosition, firstVisibleChildPos);
        adapter.notifyDataSetChanged();
        // This path never calls collapseGroup, so the result is the group's expanded state as it
        // stands now.
        return isGroupExpanded(groupPosition);
    }

    final int getAnimationDuration() {
        return 300;
    }
}
