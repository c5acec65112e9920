/*
 * Fills FragmentPartyRoomBinding from an inflated party room layout and runs the data binding
 * lifecycle with nothing to bind. The public constructor asks mapBindings for a 17-slot array,
 * placing each view whose id is in sViewsWithIds at its slot and the root at slot 0. The private
 * constructor casts slots to the superclass fields, tags the root with this binding and calls
 * invalidateAll. Because there are no variables or observables, executeBindings only resets
 * mDirtyFlags.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mingu.live.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.fensara.live.biz.live.luckygift.LuckGiftGlobalNoticeContainerView;
import com.fensara.live.biz.live.party.widget.PartyContainerView;
import com.fensara.live.biz.live.party.widget.PartyRoomChatPadLayerView;
import com.fensara.live.biz.live.vapplayer.AnimView;
import com.fensara.live.biz.live.widget.EnterItemView;
import com.fensara.live.biz.live.widget.HostlessEnterView;

public class FragmentPartyRoomBindingImpl extends FragmentPartyRoomBinding {

    /**
     * All bits are set, so hasPendingBindings is already true before the constructor's
     * invalidateAll narrows the value to 0x1L; later values are only 0x1L or 0.
     */
    public long mDirtyFlags = -1L;

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots run from 1 to 16, with 0 for the root, which gives the count of 17 passed to
        // mapBindings. A new id'd view needs the next free slot and a matching bump of that count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.compose_bg, 1);
        sViewsWithIds.put(R.id.after_clean_view_wiget, 2);
        sViewsWithIds.put(R.id.after_clean_views_close_live, 3);
        sViewsWithIds.put(R.id.fl_clean_root, 4);
        sViewsWithIds.put(R.id.party_container_view, 5);
        sViewsWithIds.put(R.id.iv_chatpad_expand_collapse, 6);
        sViewsWithIds.put(R.id.chat_pad_layer, 7);
        sViewsWithIds.put(R.id.chat_pad, 8);
        sViewsWithIds.put(R.id.fy_svg_layout, 9);
        sViewsWithIds.put(R.id.svgGift, 10);
        sViewsWithIds.put(R.id.vapView, 11);
        sViewsWithIds.put(R.id.enterItemView, 12);
        sViewsWithIds.put(R.id.hostlessItemView, 13);
        sViewsWithIds.put(R.id.widget_layer, 14);
        sViewsWithIds.put(R.id.luckyRoot, 15);
        sViewsWithIds.put(R.id.luckyLayout, 16);
        sViewsWithIds.put(com.mingu.live.R.id.pattern_container, 17);
    }

    public FragmentPartyRoomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }
    private FragmentPartyRoomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are not taken in field order. For example, chatPad comes from slot 8 (chat_pad),
        // while slot 7 is the chat_pad_layer frame cast below. Any change to the table above must
        // be mirrored in these casts.
        super(bindingComponent, root
            , (FrameLayout) bindings[2]
            , (ImageView) bindings[3]
            , (PartyRoomChatPadLayerView) bindings[8]
            , (ComposeView) bindings[1]
            , (EnterItemView) bindings[12]
            , (ConstraintLayout) bindings[4]
            , (HostlessEnterView) bindings[13]
            , (ImageView) bindings[6]
            , (LuckGiftGlobalNoticeContainerView) bindings[16]
            , (PartyContainerView) bindings[5]
            , (SVGAImageView) bindings[10]
            , (AnimView) bindings[11]
            , (FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[17]
            );
        // views without a field of their own are still checked for their type
        FrameLayout chatPadLayer = (FrameLayout) bindings[7];
        FrameLayout svgLayout = (FrameLayout) bindings[9];
        ConstraintLayout luckyRoot = (ConstraintLayout) bindings[15];
        ((ConstraintLayout) bindings[0]).setTag(null);
            // Lets the data binding library recover this binding from the root view; the root's
            // plain tag was cleared on the line before.
            this.getRoot().setTag(R.id.dataBinding, this);
        // Sets the flag to 0x1L and schedules a rebind through requestRebind. That rebind reaches
        // executeBindings, which changes no view.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Written under this object's monitor, the same lock that hasPendingBindings and
                // executeBindings take, so a reader never sees a half-finished update.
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
        // No observable was registered (0 passed to the superclass), so nothing can change and
        // false is returned.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only the flag is reset; every view stays as inflated.
            mDirtyFlags = 0;
        }
    }
}
