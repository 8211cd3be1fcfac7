package com.veltatro.View.CustomView;

import android.view.animation.Animation;
import android.widget.ExpandableListView;

/**
 * Runs when a collapse animation finishes and hands the collapse over to the ExpandableListView.
 */
class CollapseAnimationListener implements Animation.AnimationListener {
    final AnimatedExpandableListAdapter adapter;
    final int groupPosition;
    final ExpandableListView listView;
    final GroupInfo groupInfo;
    final ChildContainerView containerView;

    CollapseAnimationListener(AnimatedExpandableListAdapter adapter, int groupPosition,
                              ExpandableListView listView, GroupInfo groupInfo, ChildContainerView containerView) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.listView = listView;
        this.groupInfo = groupInfo;
        this.containerView = containerView;
    }

    /**
     * The flag is cleared before collapseGroup so the list sees the real child count.
     * notifyDataSetChanged then rebuilds the rows.
     */
    public void onAnimationEnd(Animation animation) {
        // once the animation ends we officially mark the row as collapsed and
        // collapse it via the ListView and proceed to use the real view from
        // the super list adapter
        adapter.stopAnimation(groupPosition);
        listView.collapseGroup(groupPosition);
        adapter.notifyDataSetChanged();

        // reset height to -1 to recycle the child container
        groupInfo.height = -1;
        // Tag 0 marks the container idle, so a later pass may start a new animation on it.
        containerView.setTag(0);
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
