/*
 * Turns a tips layout into an overlay on a target view inside a FrameLayout container. The
 * constructor inflates the layout and fixes its layout parameters. attachTo makes the target fill
 * the container and stacks the tips view above it. If a tips view with the same id is already
 * there, attachTo reuses it instead. removeTips reads hideTarget back through the view tag.
 */
package com.fensara.live.biz.tips;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Tips data model
 */
public class Tips {
    public final FrameLayout.LayoutParams layoutParams;
    public View target;
    public final View tipsView;
    /**
     * Always true, since the only constructor sets it.
     */
    public final boolean hideTarget;

    public Tips(Context context, int layoutRes) {
        hideTarget = true;
        // Inflating against a spare FrameLayout without attaching turns the root's layout
        // attributes into FrameLayout parameters.
        tipsView = LayoutInflater.from(context).inflate(layoutRes,
                new FrameLayout(context), false);
        tipsView.setTag(this);
        ViewGroup.LayoutParams lp = tipsView.getLayoutParams();
        if (lp instanceof FrameLayout.LayoutParams) {
            layoutParams = (FrameLayout.LayoutParams) lp;
        } else {
            layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public final View attachTo(View target, ViewGroup parent, int tipsId) {

        // If a tips view of this type is already shown, it is brought to the front and returned,
        // and this instance's view goes unused.
        View childById = TipsUtils.findChildById(parent, tipsId);
        if (childById != null) {
            childById.bringToFront();
            return childById;
        }

        this.tipsView.setId(tipsId);
        //  Create a new parameter,
        FrameLayout.LayoutParams targetViewLayoutParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        //  Set the target View as invisible
        if (hideTarget) {
            target.setVisibility(View.INVISIBLE);
        }

        // The target is placed before the tips view because FrameLayout draws later children on
        // top.
        if (parent.indexOfChild(target) == -1) {
            //  Add the target View to the container.
            parent.addView(target, targetViewLayoutParams);
        } else {
            //  Set the parameters for the target View to adapt to the container.
            target.setLayoutParams(targetViewLayoutParams);
        }

        //  Add the tips view on top of the target View.
        parent.addView(tipsView, layoutParams);

        return tipsView;
    }
}
