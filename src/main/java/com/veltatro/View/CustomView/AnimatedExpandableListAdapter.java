/*
 * Animates expanding and collapsing groups of an ExpandableListView by replacing a group's
 * children with one ChildContainerView row whose height grows or shrinks. The start calls mark the
 * group's GroupInfo as animating, which changes what getChildrenCount and getChildType report, so
 * the list binds the container row. getChildView then measures the real children, draws them
 * inside that container and starts a HeightAnimation on it. When the animation ends, the listeners
 * call stopAnimation and notifyDataSetChanged, and the real child views come back. setParent must
 * be called before any animated row is bound, because the animation duration is read from that
 * list.
 */
package com.veltatro.View.CustomView;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * Adapter that animates group expand and collapse. While a group is animating, its children
 * are drawn inside one ChildContainerView row whose height is animated. Otherwise the real child
 * views are shown.
 */
public abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {
    private AnimatedExpandableListView listView;
    /**
     * Holds state per group position; getGroupInfo creates an entry on first access, so any
     * position that is read has state.
     */
    private SparseArray<GroupInfo> groupInfos = new SparseArray<>();

    void setParent(AnimatedExpandableListView listView) {
        this.listView = listView;
    }

    public abstract int getRealChildrenCount(int groupPosition);
    public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

    /**
     * Subclass child types are shifted up by one in getChildType, because type 0 is kept for the
     * container row.
     */
    public int getExtraChildType(int groupPosition, int childPosition) {return 0;}
    public int getExtraChildTypeCount() {return 1;}

    private GroupInfo getGroupInfo(int groupPosition) {
        GroupInfo groupInfo = groupInfos.get(groupPosition);
        if (groupInfo == null) {
            groupInfo = new GroupInfo();
            groupInfos.put(groupPosition, groupInfo);
        }
        return groupInfo;
    }

    /**
     * Setting -1 makes the next collapse measure the container again instead of starting from a
     * stored height.
     */
    public void resetGroupHeight(int groupPosition) {
        getGroupInfo(groupPosition).height = -1;
    }

    void startExpandAnimation(int groupPosition, int firstChildPosition) {
        GroupInfo groupInfo = getGroupInfo(groupPosition);
        groupInfo.animating = true;
        groupInfo.firstChildPosition = firstChildPosition;
        groupInfo.expanding = true;
    }

    final void startCollapseAnimation(int groupPosition, int firstChildPosition) {
        GroupInfo groupInfo = getGroupInfo(groupPosition);
        groupInfo.animating = true;
        groupInfo.firstChildPosition = firstChildPosition;
        groupInfo.expanding = false;
    }

    final void stopAnimation(int groupPosition) {
        getGroupInfo(groupPosition).animating = false;
    }

    @Override
    public final int getChildType(int groupPosition, int childPosition) {
        // Example: when the group is not animating and the extra type is 2, the reported type is
        // 3. While animating, the type is 0, so a recycled container is handed back only to
        // container rows.
        boolean animating = getGroupInfo(groupPosition).animating;
        return animating ? 0
                : (getExtraChildType(groupPosition, childPosition) + 1);
    }

    @Override
    public final int getChildTypeCount() {
        return getExtraChildTypeCount() + 1;
    }

    /**
     * An override must return AbsListView.LayoutParams, because getChildView casts the result to
     * that type.
     */
    protected ViewGroup.LayoutParams createLayoutParams() {
        return new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                0);
    }

    @Override
    public final View getChildView(final int groupPosition, final int childPosition,
                                   boolean isLastChild, View convertView, ViewGroup parent) {
        GroupInfo groupInfo = getGroupInfo(groupPosition);

        if (groupInfo.animating) {
            final ChildContainerView containerView;
            if (!(convertView instanceof ChildContainerView)) {
                containerView = new ChildContainerView(
                        parent.getContext());
                // The container starts at zero height, and HeightAnimation sets its real starting
                // height when it is built.
                containerView.setLayoutParams(new AbsListView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 0));
            } else {
                containerView = (ChildContainerView) convertView;
            }

            // The row at position firstChildPosition holds the container; rows before it are collapsed to
            // zero height below.
            if (childPosition >= groupInfo.firstChildPosition) {
                ExpandableListView expandableListView = (ExpandableListView) parent;
                containerView.clearChildViews();
                containerView.setDivider(
                        expandableListView.getDivider(),
                        parent.getMeasuredWidth(),
                        expandableListView.getDividerHeight());

                // determine size for a wrap_content height
                int containerHeight = 0;

                int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(),
                        View.MeasureSpec.EXACTLY);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);

                int parentHeight = parent.getHeight();

                int numChildren = getRealChildrenCount(groupPosition);

                // Builds fresh real views from firstChildPosition on, passing a null convertView,
                // and stops once their total height reaches the list's height.
                for (int i = groupInfo.firstChildPosition; i < numChildren; i++) {
                    View childView = getRealChildView(groupPosition, i,
                            i == numChildren - 1, null, parent);

                    AbsListView.LayoutParams lp = (AbsListView.LayoutParams) childView.getLayoutParams();
                    if (lp == null) {
                        lp = (AbsListView.LayoutParams) createLayoutParams();
                        childView.setLayoutParams(lp);
                    }

                    // we have to measure the views to know what the height will be.
                    childView.measure(widthSpec, lp.height > 0
                            ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                            : heightSpec);
                    containerHeight += childView.getMeasuredHeight();

                    // Example: with firstChildPosition 0, ten children of 120 px each and a 500 px
                    // list, the total reaches 600 at i=4. Then 600/5*5=600 is added for the five
                    // children that were not measured, giving 1200 without building them.
                    if (containerHeight >= parentHeight) {
                        containerView.addChildView(childView);
                        containerHeight += (containerHeight / (i + 1))
                                * (numChildren - i - 1);
                        break;
                    }
                    containerView.addChildView(childView);
                }

                Object tag = containerView.getTag();
                // A tag of 1 or 2 means this container already runs that animation, so binding it
                // again during the animation does not restart it; null or 0 means nothing is
                // running.
                int state = tag == null ? 0 : (Integer) tag;

                if (groupInfo.expanding && state != 1) {
                    Animation animation = new HeightAnimation(containerView, 0,
                            containerHeight, groupInfo);
                    animation.setDuration(listView.getAnimationDuration());
                    animation.setAnimationListener(new ExpandAnimationListener(
                            this, groupPosition, containerView));
                    containerView.startAnimation(animation);
                    containerView.setTag(1); // mark container as expanding
                } else if (!groupInfo.expanding && state != 2) {
                    // a height of -1 means no collapse has started yet, so
                    // start collapsing from the measured height
                    if (groupInfo.height == -1) {
                        groupInfo.height = containerHeight;
                    }

                    // The collapse starts from groupInfo.height, which HeightAnimation updates
                    // every frame, so a collapse begun in the middle of an expand continues from
                    // the current height.
                    Animation animation = new HeightAnimation(containerView,
                            groupInfo.height, 0, groupInfo);
                    animation.setDuration(listView.getAnimationDuration());
                    animation
                            .setAnimationListener(new CollapseAnimationListener(
                                    this, groupPosition, expandableListView,
                                    groupInfo, containerView));
                    containerView.startAnimation(animation);
                    containerView.setTag(2); // mark container as collapsing
                }
            } else {
                // Rows before firstChildPosition still get a container, but at zero height, so
                // they take up no space.
                containerView.getLayoutParams().height = 0;
            }
            return containerView;
        } else {
            // When not animating, the list's convertView goes to the subclass; getChildType keeps
            // container rows from being recycled into these rows.
            return getRealChildView(
                    groupPosition, childPosition, isLastChild, convertView, parent);
        }
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        // Example: with firstChildPosition 3, the group reports 4 rows: rows 0 to 2 have zero
        // height and row 3 is the container.
        GroupInfo groupInfo = getGroupInfo(groupPosition);
        // While animating, the group reports firstChildPosition rows plus the single container row.
        return groupInfo.animating ? groupInfo.firstChildPosition + 1
                : getRealChildrenCount(groupPosition);
    }
}
