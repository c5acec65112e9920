/*
 * Concrete binding for the game-room fragment. mapBindings fills a 23-slot array from
 * sViewsWithIds (slots 1 to 22) plus the tagged root at slot 0. The private constructor then casts
 * the needed slots into the base fields and registers the binding on the root. With no variables
 * or observable fields, the dirty flag only marks a pending pass: invalidateAll sets it to 1,
 * executeBindings clears it, and hasPendingBindings reports whether it is nonzero.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mingu.live.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.fensara.live.biz.live.game.GameEnginView;
import com.fensara.live.biz.live.game.views.GameRoomChatPadLayerView;
import com.fensara.live.biz.live.vapplayer.AnimView;
import com.fensara.live.biz.live.widget.EnterItemView;
import com.fensara.live.biz.live.widget.HostlessEnterView;

public class LiveFragmentGameRoomBindingImpl extends LiveFragmentGameRoomBinding {

    /**
     * The slot number is the index the constructor casts from, so renumbering an entry means
     * changing the matching cast. For example, group_anchor_leave maps to 5, and bindings[5]
     * becomes groupAnchorLeave.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stream_layer, 1);
        sViewsWithIds.put(R.id.fl_progress_and_cover, 2);
        sViewsWithIds.put(R.id.iv_cover_bg, 3);
        sViewsWithIds.put(R.id.iv_loading, 4);
        sViewsWithIds.put(R.id.group_anchor_leave, 5);
        sViewsWithIds.put(R.id.iv_leave_cover, 6);
        sViewsWithIds.put(R.id.tv_anchor_hint, 7);
        sViewsWithIds.put(R.id.after_clean_view_wiget, 8);
        sViewsWithIds.put(R.id.after_clean_views_close_live, 9);
        sViewsWithIds.put(R.id.fl_clean_root, 10);
        sViewsWithIds.put(R.id.match_success_layer, 11);
        sViewsWithIds.put(R.id.widget_layer, 12);
        sViewsWithIds.put(R.id.chat_pad_layer, 13);
        sViewsWithIds.put(R.id.game_pad, 14);
        sViewsWithIds.put(R.id.fy_svg_layout, 15);
        sViewsWithIds.put(R.id.svgGift, 16);
        sViewsWithIds.put(R.id.vapView, 17);
        sViewsWithIds.put(R.id.enterItemView, 18);
        sViewsWithIds.put(R.id.hostlessItemView, 19);
        sViewsWithIds.put(R.id.svga_live_call_gift, 20);
        sViewsWithIds.put(R.id.game_engin, 21);
        sViewsWithIds.put(R.id.fl_end_root, 22);
    }

    public LiveFragmentGameRoomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the array length, one more than the highest slot, 22.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
    }
    private LiveFragmentGameRoomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (EnterItemView) bindings[18]
            , (FrameLayout) bindings[22]
            , (FrameLayout) bindings[2]
            , (GameEnginView) bindings[21]
            , (GameRoomChatPadLayerView) bindings[14]
            , (FrameLayout) bindings[5]
            , (HostlessEnterView) bindings[19]
            , (ImageView) bindings[3]
            , (RoundedImageView) bindings[6]
            , (FrameLayout) bindings[0]
            , (CardView) bindings[1]
            , (SVGAImageView) bindings[16]
            , (TextView) bindings[7]
            , (AnimView) bindings[17]
            , (FrameLayout) bindings[12]
            );
        // rootLayer is slot 0, found through its layout tag, so the tag is cleared once mapping is
        // done.
        this.rootLayer.setTag(null);
        root.setTag(R.id.dataBinding, this);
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
        // Reports success for any id without storing the value, since this binding has no variable
        // fields.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // There is nothing to push to the views, so a pass only resets the flags.
            mDirtyFlags = 0;
        }
    }

    /**
     * Although declared last, this initializer runs before the constructor body. The constructor's
     * invalidateAll therefore replaces this all-ones value with 1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
