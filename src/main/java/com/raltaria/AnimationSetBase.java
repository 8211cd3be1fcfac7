/*
 * Base for animation sets that hold a lazily created list of child Animation objects. copy and
 * clone produce a set whose list is new but holds the same child instances.
 */
package com.raltaria;

import android.view.animation.Animation;
import java.util.ArrayList;

public abstract class AnimationSetBase implements Cloneable {
    ArrayList<Animation> children = null;

    /**
     * Registers a child animation.
     *
     * @param animation The animation to add.
     */
    public void addItem(Animation animation) {
        if (children == null) {
            children = new ArrayList<Animation>();
        }
        children.add(animation);
    }

    /**
     * Does nothing here; subclasses may override it.
     */
    public void reset() {

    }

    public Object clone() {
        return copy();
    }

    public AnimationSetBase copy() {
        try {
            // super.clone copies the fields, so the list would be shared; replacing it below lets
            // children be added to the copy without touching the original.
            AnimationSetBase animation = (AnimationSetBase) super.clone();

            if (children != null) {
                ArrayList<Animation> oldAnimations = children;
                animation.children = new ArrayList<Animation>();
                int count = oldAnimations.size();
                for (int i = 0; i < count; ++i) {
                    animation.children.add(oldAnimations.get(i));
                }
            }
            return animation;
        } catch (CloneNotSupportedException e) {
        }
        throw new AssertionError(); // Should never get here.
    }
}
