/*
 * Builds the chat pad binding from an array of root views and has no data expressions to evaluate.
 * The constructor asks the library to collect eleven views into slots. Slots 0 to 5 come from
 * binding tags in the layout, and slots 6 to 10 come from the view IDs listed in sViewsWithIds.
 * Each slot is passed to the base constructor in its parameter order, then the tags are cleared,
 * the roots are tagged and invalidateAll runs. From then on the dirty flag is the only state:
 * invalidateAll sets it and executeBindings clears it.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingu.live.R;

public class MetuliveRoomlayerChatpadBaseBindingImpl extends MetuliveRoomlayerChatpadBaseBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry maps a view ID to the slot where the library places that view; for example,
        // the chat RecyclerView lands in slot 6, which the constructor passes on as rvChatPad.
        sViewsWithIds.put(R.id.rv_chat_pad, 6);
        sViewsWithIds.put(R.id.group_lucky_win_bottom_label, 7);
        sViewsWithIds.put(R.id.luckyLayout, 8);
        sViewsWithIds.put(R.id.callNoticeLayout, 9);
        sViewsWithIds.put(R.id.vDanmuk1, 10);
    }

    public long mDirtyFlags = -1L;

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public final boolean setVariable(int variableId, @Nullable Object owner) {
        return true;
    }

    @Override
    public final boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        return false;
    }

    public MetuliveRoomlayerChatpadBaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 11, null, sViewsWithIds));
    }
    private MetuliveRoomlayerChatpadBaseBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0]
            , (com.fensara.live.biz.live.call.PrivateCallNoticeContainerView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.fensara.live.biz.live.widget.LuckyWinLabelGroup) bindings[7]
            , (com.fensara.live.biz.live.luckygift.LuckGiftGlobalNoticeContainerView) bindings[8]
            , (com.fensara.live.biz.live.luckygift.LuckyResultSvgaView) bindings[3]
            , (com.fensara.live.biz.live.luckygift.LuckyResultSvgaView) bindings[4]
            , (com.fensara.live.biz.live.luckygift.LuckyResultSvgaView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.fensara.live.biz.live.widget.BarrageContainerView) bindings[10]
        );
        // Only the six views found by tag (slots 0 to 5) carry binding tags to clear; the views
        // found by ID in slots 6 to 10 are left with whatever tag they had.
        this.chatList.setTag(null);
        this.luckyResultSvgaOne.setTag(null);
        this.luckyResultSvgaTwo.setTag(null);
        this.luckyResultSvgaThree.setTag(null);
        this.chatContent.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }
}
