/*
 * Builds the chat pad binding from a layout that inflates to several top-level views. mapBindings turns
 * the roots into a nine-slot array, and the private constructor casts each slot to its view type
 * and hands them to the base class. It then clears the tags left on the mapped views, tags every
 * root with this binding and requests a first bind. No variables exist, so executeBindings only
 * resets the dirty flag.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mingu.live.R;
import com.fensara.live.biz.live.luckygift.LuckyResultSvgaView;
import com.fensara.live.biz.live.widget.BarrageContainerView;
import com.fensara.live.biz.live.widget.ChatPadHintTextView;
import com.fensara.live.biz.live.widget.LuckyWinLabelGroup;

public class MetulivePartyRoomlayerChatpadBaseBindingImpl extends MetulivePartyRoomlayerChatpadBaseBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only slots 5 to 8 are found through this id table. Slots 0 to 4 are not listed, and they
        // are the views whose tags the constructor later resets.
        sViewsWithIds.put(R.id.rv_chat_pad, 5);
        sViewsWithIds.put(R.id.group_lucky_win_bottom_label, 6);
        sViewsWithIds.put(R.id.tv_at_hint, 7);
        sViewsWithIds.put(R.id.vDanmuk1, 8);
    }

    public MetulivePartyRoomlayerChatpadBaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Nine slots cover the ids 0 through 8 used by the private constructor. An index at or
        // beyond that size would fall outside the array.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 9, null, sViewsWithIds));
    }
    private MetulivePartyRoomlayerChatpadBaseBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The first root becomes the binding root. The remaining roots are reached only through
        // setRootTag and the slot array.
        super(bindingComponent, roots[0]
            , (ConstraintLayout) bindings[1]
            , (LuckyWinLabelGroup) bindings[6]
            , (LuckyResultSvgaView) bindings[2]
            , (LuckyResultSvgaView) bindings[3]
            , (LuckyResultSvgaView) bindings[4]
            , (RecyclerView) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (ChatPadHintTextView) bindings[7]
            , (BarrageContainerView) bindings[8]
            );
        // Resets the tags of the slot 0 to 4 views, so the tags used to locate them during mapping
        // don't stay on the views.
        this.chatPadContainer.setTag(null);
        this.luckyResultTop.setTag(null);
        this.luckyResultMiddle.setTag(null);
        this.luckyResultBottom.setTag(null);
        this.rootLayout.setTag(null);
        // Tags each root with this binding, so any of the top-level views can lead back to it.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
