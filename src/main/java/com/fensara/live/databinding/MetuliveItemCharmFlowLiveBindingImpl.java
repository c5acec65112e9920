/*
 * Binds one charm-flow live list item. The constructor collects its views into a 22-slot array
 * through ViewDataBinding.mapBindings, hands six of them to the base class, checks the three
 * included support rows, clears binding tags and calls invalidateAll. After requestRebind,
 * executeBindings fills four labels with text looked up by key through StringsHelper. The only
 * state is mDirtyFlags, which is set and cleared under the object lock.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mingu.live.R;
import com.fensara.live.strings.StringsHelper;

public class MetuliveItemCharmFlowLiveBindingImpl extends MetuliveItemCharmFlowLiveBinding {

    /**
     * Maps view IDs to slots 5 to 21. Slot 0 (the root) and slots 1 to 4 (the four labels) are
     * found by their binding tags instead.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.support_1, 5);
        sViewsWithIds.put(R.id.support_2, 6);
        sViewsWithIds.put(R.id.support_3, 7);
        sViewsWithIds.put(R.id.iv_type, 8);
        sViewsWithIds.put(R.id.tv_time, 9);
        sViewsWithIds.put(R.id.iv_bg_duration, 10);
        sViewsWithIds.put(R.id.tv_duration_value, 11);
        sViewsWithIds.put(R.id.v_divider_vertical, 12);
        sViewsWithIds.put(R.id.tv_income_value, 13);
        sViewsWithIds.put(R.id.tv_leave_duration, 14);
        sViewsWithIds.put(R.id.tv_leave_duration_value, 15);
        sViewsWithIds.put(R.id.v_divider_offline_vertical, 16);
        sViewsWithIds.put(R.id.tv_leave_count, 17);
        sViewsWithIds.put(R.id.tv_leave_count_value, 18);
        sViewsWithIds.put(R.id.iv_bg_detail, 19);
        sViewsWithIds.put(R.id.iv_detail_arrow, 20);
        sViewsWithIds.put(R.id.tv_bubble, 21);
    }

    public MetuliveItemCharmFlowLiveBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 22, null, sViewsWithIds));
    }

    private MetuliveItemCharmFlowLiveBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slots 4, 1, 2 and 3 go in as text views, and slots 16 and 12, the two vertical dividers,
        // go in as plain views. A wrong index binds the wrong view or throws ClassCastException.
        super(dataBindingComponent, view, (TextView) bindings[4], (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (View) bindings[16], (View) bindings[12]);
        // Validate the included support item layouts
        if (bindings[5] != null) {
            // bind throws NullPointerException if the row lacks iv_avatar or tv_sort, so a broken
            // include fails at construction. The binding it returns is not kept.
            MetuliveItemCharmFlowLiveItemSupportBinding.bind((View) bindings[5]);
        }
        if (bindings[6] != null) {
            MetuliveItemCharmFlowLiveItemSupportBinding.bind((View) bindings[6]);
        }
        if (bindings[7] != null) {
            MetuliveItemCharmFlowLiveItemSupportBinding.bind((View) bindings[7]);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.tvDetail.setTag(null);
        this.tvDuration.setTag(null);
        this.tvGifts.setTag(null);
        this.tvSupports.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Runs last so that the first executeBindings sees bit 1 and sets every label.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long j;
        // Reading and clearing the flags together under the lock means an invalidateAll that lands
        // during the view updates below sets the bit again and gets its own pass.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Example: after invalidateAll, j is 1, so all four labels are set. A later pass with no
        // new invalidation sees 0 and changes nothing.
        if ((j & 1) != 0) {
            TextViewBindingAdapter.setText(this.tvDetail, StringsHelper.getString("live_wallet_charm_flow_live_item_detail"));
            TextViewBindingAdapter.setText(this.tvDuration, StringsHelper.getString("live_wallet_charm_flow_live_item_duration"));
            TextViewBindingAdapter.setText(this.tvGifts, StringsHelper.getString("detail_gifts_colon"));
            TextViewBindingAdapter.setText(this.tvSupports, StringsHelper.getString("live_wallet_charm_flow_live_item_supports"));
        }
    }
}
