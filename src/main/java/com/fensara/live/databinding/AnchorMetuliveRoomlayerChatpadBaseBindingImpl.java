/*
 * Wraps an inflated chat pad layout that may have several root views and holds typed references to
 * its list, hint, lucky gift and barrage views. The private constructor takes those views from an
 * Object array filled by mapBindings and casts each one by index. The layout binds no variables or
 * observable fields, so the dirty flag only records whether a first pass is pending, and
 * executeBindings just clears it.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mingu.live.R;

public class AnchorMetuliveRoomlayerChatpadBaseBindingImpl extends AnchorMetuliveRoomlayerChatpadBaseBinding {

    /**
     * Maps the layout ids of views that are reached by id rather than by tag to their slots in the
     * bindings array. Slots 7 to 10 hold the chat list, the hint text, the lucky notice container
     * and the barrage view.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_chat_pad, 7);
        sViewsWithIds.put(R.id.tv_at_hint, 8);
        sViewsWithIds.put(R.id.luckyLayout, 9);
        sViewsWithIds.put(R.id.vDanmuk1, 10);
        sViewsWithIds.put(com.mingu.live.R.id.combo_layout, 11);
    }

    public AnchorMetuliveRoomlayerChatpadBaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Asks mapBindings for an array of 11 slots, which matches the highest index the private
        // constructor reads, 10.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 12, null, sViewsWithIds));
    }
    private AnchorMetuliveRoomlayerChatpadBaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0]
            , (com.live.chat_pad.widget.JoinFloatView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.fensara.live.biz.live.luckygift.LuckGiftGlobalNoticeContainerView) bindings[9]
            , (com.fensara.live.biz.live.luckygift.LuckyResultSvgaView) bindings[4]
            , (com.fensara.live.biz.live.luckygift.LuckyResultSvgaView) bindings[5]
            , (com.fensara.live.biz.live.luckygift.LuckyResultSvgaView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.fensara.live.biz.live.widget.ChatPadHintTextView) bindings[8]
            , (com.fensara.live.biz.live.widget.BarrageContainerView) bindings[10]
            , (com.fensara.live.biz.live.popup.giftpanel.ComboLayout) bindings[11]
            );
        // Views found through their tags have those tags reset to null once they are captured.
        this.joinFloatView.setTag(null);
        this.joinLayout.setTag(null);
        this.luckyResultView1.setTag(null);
        this.luckyResultView2.setTag(null);
        this.luckyResultView3.setTag(null);
        this.contentLayout.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this layout uses; any nonzero value makes
                // hasPendingBindings report true until executeBindings runs.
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
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x1 straight
     * away.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
