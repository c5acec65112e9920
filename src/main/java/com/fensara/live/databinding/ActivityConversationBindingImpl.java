/*
 * Builds the conversation screen binding by finding its toolbar and user-info views in an inflated
 * tree and keeps one dirty flag for rebinding. The public constructor maps the tree into fifteen
 * slots through VIEW_IDS; the private one casts the slots into the parent's fields, tags the root,
 * and calls invalidateAll. There are no binding expressions, so executeBindings only resets the
 * flag and hasPendingBindings reports whether it is set.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mingu.live.R;
import com.opensource.svgaplayer.SVGAImageView;

public class ActivityConversationBindingImpl extends ActivityConversationBinding {
    /**
     * All bits set initially so the binding counts as pending until the first pass clears it.
     */
    public long dirtyFlags = -1L;
    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.toolbar_inner, 1);
        VIEW_IDS.put(R.id.back_btn, 2);
        VIEW_IDS.put(R.id.living, 3);
        VIEW_IDS.put(R.id.more, 4);
        VIEW_IDS.put(R.id.iv_more, 5);
        VIEW_IDS.put(R.id.title_tv, 6);
        VIEW_IDS.put(io.rong.imkit.R.id.iv_reseller, 7);
        VIEW_IDS.put(io.rong.imkit.R.id.iv_agent, 8);
        VIEW_IDS.put(R.id.group_user_info, 9);
        VIEW_IDS.put(R.id.avatar, 10);
        VIEW_IDS.put(R.id.tv_name, 11);
        VIEW_IDS.put(R.id.tv_age, 12);
        VIEW_IDS.put(R.id.btn_follow, 13);
        VIEW_IDS.put(R.id.btn_live_rank, 14);
    }

    public ActivityConversationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots are the root plus the fourteen ids in VIEW_IDS.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, VIEW_IDS));
    }

    private ActivityConversationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts use the VIEW_IDS index: for example the avatar id at 10 becomes avatarImage and
        // the follow id at 13 becomes followButton, so a changed index must be matched in both
        // places.
        super(bindingComponent, root, (RoundedImageView) bindings[10], (FrameLayout) bindings[2],
                (TextView) bindings[13], (SVGAImageView) bindings[14], (ConstraintLayout) bindings[9],
                (ImageView) bindings[8], (ImageView) bindings[7], (TextView) bindings[3],
                (FrameLayout) bindings[4], (TextView) bindings[6], (TextView) bindings[12],
                (TextView) bindings[11]);
        // 访问 RelativeLayout
        ((RelativeLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under the dataBinding key, so a later lookup on the view
        // returns this instance.
        root.setTag(R.id.dataBinding, this);
        // Called last so the rebind it requests only sees a fully built object.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // With no expressions to evaluate, a pass only clears the flag.
            dirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Requested outside the lock; it schedules the pass that clears the flag.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so no change triggers a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object tag) {
        // Every variable id is reported as accepted, and the value is ignored.
        return true;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until a pass has run, and again after each invalidateAll.
            return dirtyFlags != 0L;
        }
    }
}
