/*
 * Concrete binding built over an array of root views instead of one root: mapBindings walks all
 * roots to fill ten slots, and the first root becomes the binding's root. With no variables or
 * expressions, rebinding only clears the dirty flag, and setVariable reports success for any id
 * without storing anything.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MetuliveGameRoomlayerChatpadBaseBindingImpl extends MetuliveGameRoomlayerChatpadBaseBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 6 to 9 come from ids; slots 0 to 5, the layouts and the three lucky result views,
        // are not in this table and are taken from their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mingu.live.R.id.rv_chat_pad, 6);
        sViewsWithIds.put(com.mingu.live.R.id.luckyLayout, 7);
        sViewsWithIds.put(com.mingu.live.R.id.callNoticeLayout, 8);
        sViewsWithIds.put(com.mingu.live.R.id.vDanmuk1, 9);
    }

    /**
     * Takes every top-level view of the inflated layout rather than a single root.
     */
    public MetuliveGameRoomlayerChatpadBaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Ten slots, 0 to 9, mapped across all roots with no included layouts.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 10, null, sViewsWithIds));
    }
    private MetuliveGameRoomlayerChatpadBaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Only roots[0] reaches the base as the root view; the casts follow the base constructor
        // order, e.g. slot 8 is the call notice container and 7 the global notice container.
        super(bindingComponent, roots[0]
            , (com.fensara.live.biz.live.call.PrivateCallNoticeContainerView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.fensara.live.biz.live.game.views.GameGlobalNoticeContainerView) bindings[7]
            , (com.fensara.live.biz.live.luckygift.LuckyResultSvgaView) bindings[3]
            , (com.fensara.live.biz.live.luckygift.LuckyResultSvgaView) bindings[4]
            , (com.fensara.live.biz.live.luckygift.LuckyResultSvgaView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.fensara.live.biz.live.widget.BarrageContainerView) bindings[9]
            );
        // Clears the tags on the six views that mapBindings located by tag.
        this.contentLayout.setTag(null);
        this.luckyResultView1.setTag(null);
        this.luckyResultView2.setTag(null);
        this.luckyResultView3.setTag(null);
        this.secondaryLayout.setTag(null);
        this.rootLayout.setTag(null);
        // Tags each root with this binding, so a lookup from any of the roots finds it.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; it just marks a pending bind until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
            // Returns true for every id while storing nothing, so callers see each variable as
            // accepted.
            return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clears the flag; there are no view updates to perform.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
