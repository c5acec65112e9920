/*
 * Binds the live card item layout. The public constructor maps the inflated view tree into an
 * 18-slot array, and the private constructor gives the base class the root RelativeLayout at slot
 * 0 and the view at slot 10, then casts the other slots. No variable or observable field drives
 * any view, so a binding pass only resets mDirtyFlags. invalidateAll, hasPendingBindings and
 * executeBindings share that field under the instance lock: invalidateAll marks it dirty and
 * requests a rebind, and executeBindings clears it.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mingu.live.R;
import com.youth.banner.Banner;

public class IblinkItemLiveCardBindingImpl extends IblinkItemLiveCardBinding {

    /**
     * Maps each layout id to its slot in the bindings array. Slot 0 is the root, so the ids fill
     * slots 1 to 17. The entry for name uses the id from io.rong.sight.R rather than this app's R.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.banner, 1);
        sViewsWithIds.put(R.id.anchor_item, 2);
        sViewsWithIds.put(R.id.img_avatar, 3);
        sViewsWithIds.put(R.id.iv_event, 4);
        sViewsWithIds.put(R.id.behavior, 5);
        sViewsWithIds.put(R.id.behavior_img, 6);
        sViewsWithIds.put(R.id.behavior_tv, 7);
        sViewsWithIds.put(R.id.call_card, 8);
        sViewsWithIds.put(R.id.tag_rv, 9);
        sViewsWithIds.put(R.id.video_call_subs, 10);
        sViewsWithIds.put(R.id.base, 11);
        sViewsWithIds.put(io.rong.sight.R.id.name, 12);
        sViewsWithIds.put(R.id.min_cost_root, 13);
        sViewsWithIds.put(R.id.coins_icon, 14);
        sViewsWithIds.put(R.id.min_cost_tv, 15);
        sViewsWithIds.put(R.id.location, 16);
        sViewsWithIds.put(R.id.video_call, 17);
    }

    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll replaces the value with 0x1.
     */
    public long mDirtyFlags = -1;

    public IblinkItemLiveCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots hold the root at index 0 plus the 17 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }
    private IblinkItemLiveCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast throws ClassCastException if the layout puts a different view type at that
        // slot.
        super(bindingComponent, root
            , (RelativeLayout) bindings[0]
            , (View) bindings[10]
            );
        // unused views, kept only for their type checks
        RelativeLayout anchorItem = (RelativeLayout) bindings[2];
        Banner banner = (Banner) bindings[1];
        RelativeLayout base = (RelativeLayout) bindings[11];
        LinearLayout behavior = (LinearLayout) bindings[5];
        ImageView behaviorImg = (ImageView) bindings[6];
        AppCompatTextView behaviorTv = (AppCompatTextView) bindings[7];
        ImageView callCard = (ImageView) bindings[8];
        AppCompatImageView coinsIcon = (AppCompatImageView) bindings[14];
        RoundedImageView imgAvatar = (RoundedImageView) bindings[3];
        AppCompatImageView ivEvent = (AppCompatImageView) bindings[4];
        TextView location = (TextView) bindings[16];
        LinearLayout minCostRoot = (LinearLayout) bindings[13];
        AppCompatTextView minCostTv = (AppCompatTextView) bindings[15];
        TextView name = (TextView) bindings[12];
        RecyclerView tagRv = (RecyclerView) bindings[9];
        RoundedImageView videoCall = (RoundedImageView) bindings[17];
        // Clears the tag on cardLayout. The binding then stores itself on root under
        // R.id.dataBinding so it can be found from the view.
        this.cardLayout.setTag(null);

        root.setTag(R.id.dataBinding, this);
        // Marks the binding dirty once at construction so the first rebind request goes through.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // mDirtyFlags is written only under the instance lock, the same lock hasPendingBindings
        // and executeBindings take.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Keeps no variable, so a call changes nothing on the views whatever the id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind here.
        return false;
    }

    @Override
    public final void executeBindings() {
        // There is no data to write into the views, so resetting the flags to zero is the whole
        // pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
