/*
 * Binds the screen's views from an inflated tree and writes fixed button and label text. The
 * constructor maps views into a 16-slot array, passes slots to the parent, clears the tags on the
 * tagged views, registers on the root and calls invalidateAll. invalidateAll marks bit 0 dirty and
 * requests a rebind. executeBindings then takes and clears the flags under the lock and, when bit
 * 0 is set, writes six texts from StringsHelper.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.mingu.live.R;

public class MingliveActivityUserCharmBindingImpl extends MingliveActivityUserCharmBinding {

    /**
     * Assigns views found by id to slots 7 to 15. Slots 0 to 6 belong to the root and the six
     * tagged text views.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_back, 7);
        sViewsWithIds.put(R.id.group_charm_info, 8);
        sViewsWithIds.put(R.id.iv_charm, 9);
        sViewsWithIds.put(R.id.iv_charm_icon, 10);
        sViewsWithIds.put(R.id.tv_balance, 11);
        sViewsWithIds.put(R.id.tv_withdraw, 12);
        sViewsWithIds.put(R.id.group_tab, 13);
        sViewsWithIds.put(R.id.line_indicator, 14);
        sViewsWithIds.put(R.id.vp_charm, 15);
    }
    /**
     * Begins with every bit set. Only bit 0 is read, and invalidateAll narrows the value to 0x1.
     */
    public long mDirtyFlags = -1L;
    public MingliveActivityUserCharmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots cover indices 0 to 15, the highest slot in sViewsWithIds. The null argument
        // means no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private MingliveActivityUserCharmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (androidx.viewpager2.widget.ViewPager2) bindings[15]
            );
        // Only the tagged views, slots 0 to 6, need their tags cleared. Views found by id were
        // never tagged.
        this.btnAgencyExchange.setTag(null);
        this.btnDetail.setTag(null);
        this.btnExchange.setTag(null);
        this.btnTransfer.setTag(null);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        this.balanceLabel.setTag(null);
        this.rankButton.setTag(null);
        // Lets the binding be fetched from the root view later without remapping.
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

    /**
     * Reports true from invalidateAll until executeBindings has cleared the flags.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Always returns true and ignores its argument.
     */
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
        long dirtyFlags = 0;
        // Swapping the flags out under the lock keeps an invalidation during the writes from being
        // lost. It sets a fresh bit and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnAgencyExchange, com.fensara.live.strings.StringsHelper.getString("live_wallet_charm_flow_exchange_btn"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnDetail, com.fensara.live.strings.StringsHelper.getString("details"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnExchange, com.fensara.live.strings.StringsHelper.getString("exchange_diamonds"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnTransfer, com.fensara.live.strings.StringsHelper.getString("transfer"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.balanceLabel, com.fensara.live.strings.StringsHelper.getString("balance_colon"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rankButton, com.fensara.live.strings.StringsHelper.getString("rank_charm"));
        }
    }
}
