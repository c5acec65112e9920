/*
 * Builds the gift send view binding from a 13-slot array. Slot 0 is the root ConstraintLayout and
 * slot 1 becomes vBgView in the base class. The other slots, including the combo layout, progress
 * view, SVGA cover and text views, are only cast to their types. The binding has no variables or
 * observable fields: invalidateAll sets bit 0x1 and requests a rebind, and executeBindings resets
 * the flags under the same lock.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.mingu.live.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.fensara.live.biz.live.popup.giftpanel.ComboLayout;
import com.fensara.live.biz.live.widget.CircleProgressView;
import com.fensara.live.widget.StrokeTextView;

public class IblinkLiveGiftLiveRoomSendViewBindingImpl extends IblinkLiveGiftLiveRoomSendViewBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The ids fill slots 1 to 12 in this order. The constructor casts by slot, so reordering
        // here changes which view each cast receives.
        sViewsWithIds.put(R.id.v_bg_view, 1);
        sViewsWithIds.put(R.id.i_imageview, 2);
        sViewsWithIds.put(R.id.cbLayout, 3);
        sViewsWithIds.put(R.id.imgComboCover, 4);
        sViewsWithIds.put(R.id.iv_bg_combo, 5);
        sViewsWithIds.put(R.id.combo_progress, 6);
        sViewsWithIds.put(R.id.tvComboNum, 7);
        sViewsWithIds.put(R.id.tv_1, 8);
        sViewsWithIds.put(R.id.tv_2, 9);
        sViewsWithIds.put(R.id.tv_3, 10);
        sViewsWithIds.put(R.id.tv_4, 11);
        sViewsWithIds.put(R.id.tv_close, 12);
    }

    /**
     * Stays -1 until the constructor's invalidateAll replaces it with 0x1.
     */
    public long mDirtyFlags = -1;

    public IblinkLiveGiftLiveRoomSendViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots hold the root plus the twelve mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private IblinkLiveGiftLiveRoomSendViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only slot 1 reaches the base class. It is typed as a plain View, so any view type is
        // accepted there.
        super(bindingComponent, root
            , (View) bindings[1]
            );
        // unused views, kept only for their type checks
        ComboLayout comboLayout = (ComboLayout) bindings[3];
        CircleProgressView comboProgress = (CircleProgressView) bindings[6];
        ImageView imageView = (ImageView) bindings[2];
        SVGAImageView comboCover = (SVGAImageView) bindings[4];
        ImageView comboBackground = (ImageView) bindings[5];
        TextView tv1 = (TextView) bindings[8];
        TextView tv2 = (TextView) bindings[9];
        TextView tv3 = (TextView) bindings[10];
        TextView tv4 = (TextView) bindings[11];
        TextView tvClose = (TextView) bindings[12];
        StrokeTextView comboNum = (StrokeTextView) bindings[7];
        ((ConstraintLayout) bindings[0]).setTag(null);

        // Tags the root with this binding under R.id.dataBinding before the first rebind is
        // requested.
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
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Keeps no variable, so whatever id is passed, the views are untouched.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // A pass only clears the flag, so hasPendingBindings returns false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
