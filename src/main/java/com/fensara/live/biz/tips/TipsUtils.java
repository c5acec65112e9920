/*
 * Shows and removes overlays such as loading, error or empty on any view by wrapping it in a
 * TipsContainer. showTips puts a container in the target's place, at the same index and with the
 * same layout parameters, then lets Tips.attachTo put the target and the tips view inside.
 * removeTips takes tips views out by id, and once only the target remains it puts the target back
 * where the container was. Tips view ids are TipsType ordinals, shared by both paths.
 */
package com.fensara.live.biz.tips;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

public class TipsUtils {
    /**
     * Remove the tips from the specified types of the target view and restore the target view to its original state.
     */
    public static void removeTips(View target, TipsType... tips) {
        if (target == null || tips.length == 0) {
            return;
        }

        for (TipsType tip : tips) {
            int id = tip.ordinal();
            View childById = null;

            // Targets that were never wrapped, or were unwrapped by an earlier iteration of this
            // loop, are skipped.
            ViewGroup parent = (ViewGroup) target.getParent();
            if (!(parent instanceof TipsContainer)) {
                continue;
            } else {
                childById = findChildById(parent, id);
            }

            ViewGroup parentNow = (ViewGroup) target.getParent();
            if (parentNow instanceof TipsContainer) {
                parentNow.removeView(childById);

                boolean hideTarget = false;
                // The target stays hidden while any remaining child carries a Tips tag with
                // hideTarget set.
                for (int index = 0; index < parentNow.getChildCount(); index++) {
                    Object tagTemp = parentNow.getChildAt(index).getTag();
                    if (tagTemp instanceof Tips && ((Tips) tagTemp).hideTarget) {
                        hideTarget = true;
                        break;
                    }
                }
                target.setVisibility(hideTarget ? View.INVISIBLE : View.VISIBLE);

                // One child left means only the target remains. For example, a view that sat at
                // index 2 of a LinearLayout gets index 2 back with its original layout parameters,
                // which the container had held.
                if (parentNow.getChildCount() == 1) {
                    ViewGroup viewGroup = (ViewGroup) parentNow.getParent();
                    ViewGroup.LayoutParams layoutParams = parentNow.getLayoutParams();
                    int index = viewGroup.indexOfChild(parentNow);
                    viewGroup.removeViewAt(index);
                    // A view must leave the container before addView accepts it into another
                    // parent.
                    if (target.getParent() != null) {
                        ((ViewGroup) target.getParent()).removeView(target);
                    }
                    viewGroup.addView(target, index, layoutParams);
                }
            }
        }
    }

    /**
     * Find the corresponding View based on the specific ID. If it is not found, return null.
     */
    public static View findChildById(ViewGroup parent, int id) {
        int childCount = parent.getChildCount();
        // Only direct children are searched, and the first match wins.
        for (int index = 0; index < childCount; index++) {
            View child = parent.getChildAt(index);
            if (child.getId() == id) {
                return child;
            }
        }
        return null;
    }

    /**
     * Display the corresponding tips on the target View.
     * Identify the corresponding Tips through the tipsType parameter.
     */
    public static View showTips(View target, TipsType tipsType) {

        View result = null;

        // A fresh Tips is inflated on every call, even when attachTo ends up returning an existing
        // tips view of the same type.
        Tips t = tipsType.createTips(target.getContext());

        int id = tipsType.ordinal();
        t.target = target;
        ViewGroup parent = (ViewGroup) target.getParent();

        // A detached target cannot be wrapped, so nothing is shown and null is returned.
        if (parent == null) {
            return result;
        }

        if (parent instanceof TipsContainer) {
            result = t.attachTo(target, parent, id);
        } else {
            TipsContainer newRootView = new TipsContainer(target.getContext());

            ViewGroup.LayoutParams targetLayoutParams = target.getLayoutParams();

            int index = parent.indexOfChild(target);
            parent.removeViewAt(index);
            //  Add the Tips Container
            parent.addView(newRootView, index, targetLayoutParams);

            // The background is copied so the area keeps its look while the target is hidden.
            Drawable background = target.getBackground();
            if (background != null) {
                newRootView.setBackgroundDrawable(background);
            }
            result = t.attachTo(target, newRootView, id);
        }

        return result;
    }
}
