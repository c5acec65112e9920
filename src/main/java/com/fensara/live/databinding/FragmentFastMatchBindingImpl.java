/*
 * Binds the fast-match layout without any data expressions. The constructor resolves eighteen
 * views plus the root through ViewDataBinding.mapBindings, checks each view's type by casting it,
 * and registers itself on the root. invalidateAll marks dirtyFlags and requests a rebind.
 * executeBindings only clears the flags, because no view depends on a variable.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mingu.live.R;
import com.fensara.live.widget.PoplarView;

public class FragmentFastMatchBindingImpl extends FragmentFastMatchBinding {

    @Nullable
    public static final SparseIntArray fastMatchViewIds;
    /**
     * Starts at -1 (all bits set), but the constructor's invalidateAll replaces it with 1 before
     * any pass. Zero means nothing is pending.
     */
    public long dirtyFlags = -1L;

    static {
        fastMatchViewIds = new SparseIntArray();
        fastMatchViewIds.put(R.id.btn_layout, 1);
        fastMatchViewIds.put(R.id.ll_coins, 2);
        fastMatchViewIds.put(R.id.iv_coins, 3);
        fastMatchViewIds.put(R.id.tv_coins, 4);
        fastMatchViewIds.put(R.id.ll_vip, 5);
        fastMatchViewIds.put(R.id.iv_king, 6);
        fastMatchViewIds.put(R.id.tv_vip, 7);
        fastMatchViewIds.put(R.id.iv_background, 8);
        fastMatchViewIds.put(R.id.click_match_layout, 9);
        fastMatchViewIds.put(R.id.poplar_view, 10);
        fastMatchViewIds.put(R.id.hand_layout, 11);
        fastMatchViewIds.put(R.id.iv_hand, 12);
        fastMatchViewIds.put(R.id.tv_hint, 13);
        fastMatchViewIds.put(R.id.random_layout, 14);
        fastMatchViewIds.put(R.id.tv_random, 15);
        fastMatchViewIds.put(R.id.tv_unit_price, 16);
        fastMatchViewIds.put(R.id.iv_coins2, 17);
        fastMatchViewIds.put(R.id.tv_match, 18);
    }

    public FragmentFastMatchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 19 slots cover the root at index 0 and ids 1 to 18. The count must stay above the
        // largest index in fastMatchViewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, fastMatchViewIds));
    }

    private FragmentFastMatchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // views without a field are still type-checked
        LinearLayoutCompat btnLayout = (LinearLayoutCompat) bindings[1];
        FrameLayout clickMatchLayout = (FrameLayout) bindings[9];
        LinearLayout handLayout = (LinearLayout) bindings[11];
        RoundedImageView ivBackground = (RoundedImageView) bindings[8];
        ImageView ivCoins = (ImageView) bindings[3];
        ImageView ivCoins2 = (ImageView) bindings[17];
        ImageView ivHand = (ImageView) bindings[12];
        ImageView ivKing = (ImageView) bindings[6];
        LinearLayout llCoins = (LinearLayout) bindings[2];
        LinearLayout llVip = (LinearLayout) bindings[5];
        PoplarView poplarView = (PoplarView) bindings[10];
        LinearLayout randomLayout = (LinearLayout) bindings[14];
        TextView tvCoins = (TextView) bindings[4];
        TextView tvHint = (TextView) bindings[13];
        TextView tvMatch = (TextView) bindings[18];
        TextView tvRandom = (TextView) bindings[15];
        TextView tvUnitPrice = (TextView) bindings[16];
        TextView tvVip = (TextView) bindings[7];
        // Index 0 holds the root. Clearing its tag drops the marker mapBindings relied on, and the
        // root is then tagged with this binding so the binding can be fetched from the view.
        ConstraintLayout view = (ConstraintLayout) bindings[0];
        view.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // The read uses the same lock as the writers, so a flag set on another thread is seen.
            // Any non-zero bit counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding uses. requestRebind schedules executeBindings
            // rather than running it here.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is reported as handled, but the value is ignored and dirtyFlags is
        // left unchanged.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // A pass only resets the flags, so hasPendingBindings returns false until the next
            // invalidateAll.
            dirtyFlags = 0L;
        }
    }
}
