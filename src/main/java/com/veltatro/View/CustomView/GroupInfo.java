/*
 * Animation state for one group, shared by the adapter, HeightAnimation and the animation
 * listeners.
 */
package com.veltatro.View.CustomView;

class GroupInfo {
    int firstChildPosition;
    boolean animating = false;
    boolean expanding = false;
    /**
     * -1 means no height is stored; otherwise it is the container's latest animated height.
     */
    int height = -1;
}
