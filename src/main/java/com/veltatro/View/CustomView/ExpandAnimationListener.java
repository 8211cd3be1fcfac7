package com.veltatro.View.CustomView;

import android.view.animation.Animation;

/**
 * Runs when an expand animation finishes and returns the group to its real child rows.
 */
class ExpandAnimationListener implements Animation.AnimationListener {
    final AnimatedExpandableListAdapter adapter;
    final int groupPosition;
    final ChildContainerView containerView;

    ExpandAnimationListener(AnimatedExpandableListAdapter adapter, int groupPosition,
                            ChildContainerView containerView) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.containerView = containerView;
    }

    /**
     * Clearing the flag switches getChildType and getChildrenCount back to the real children. Tag
     * 0 lets this container start a new animation later.
     */
    public void onAnimationEnd(Animation animation) {
        // once the animation ends we officially mark the row as expanded and
        // proceed to use the real view from the super list adapter
        adapter.stopAnimation(groupPosition);
        adapter.notifyDataSetChanged();
        containerView.setTag(0);
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
