/*
 * Binds a twelve-slot layout and writes two label texts looked up by key. The constructor maps the
 * view tree into an array and hands slots 1, 2, 6 and 7 to the superclass fields. If the included
 * view at slot 3 exists, the constructor binds it. Then it clears the tags it read, registers
 * itself on the root and invalidates. invalidateAll and executeBindings share dirtyFlags under the
 * object's lock: the first sets bit 0, and the second clears all flags and writes the texts when
 * that bit was set.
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
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.mingu.live.R;
import com.fensara.live.strings.StringsHelper;

public class MetuliveFragmentCharmFlowIncomeBindingImpl extends MetuliveFragmentCharmFlowIncomeBinding {
    public long dirtyFlags;

    @Nullable
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    public MetuliveFragmentCharmFlowIncomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIdToIndex));
    }

    private MetuliveFragmentCharmFlowIncomeBindingImpl(DataBindingComponent bindingComponent, View root,
                                                       Object[] bindings) {
        // Slots 1 and 2 are the tagged text views, and slots 6 and 7 come from the id map.
        super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2], (View) bindings[6], (View) bindings[7]);
        this.dirtyFlags = -1L;
        ImageView totalIncomeIcon = (ImageView) bindings[8];
        ImageView totalWithdrawIcon = (ImageView) bindings[10];
        // bind is only called when mapBindings found a view for slot 3, so bind is never called
        // with null.
        if (bindings[3] != null) {
            MetuliveDefaultEmptyItemBinding.bind((View) bindings[3]);
        }
        BGARefreshLayout refreshLayout = (BGARefreshLayout) bindings[4];
        RecyclerView flowList = (RecyclerView) bindings[5];
        TextView totalIncomeValue = (TextView) bindings[9];
        TextView totalWithdrawValue = (TextView) bindings[11];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Clears the tags that mapBindings used to place these views.
        this.totalEarningsText.setTag(null);
        this.totalWithdrawText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets dirtyFlags from all bits to 1 and requests a rebind, so the label texts are written
        // on the first executeBindings pass.
        invalidateAll();
    }

    static {
        viewIdToIndex.put(R.id.layout_empty_or_error, 3);
        viewIdToIndex.put(R.id.refreshLayout, 4);
        viewIdToIndex.put(R.id.rv_flow, 5);
        viewIdToIndex.put(R.id.v_divider_horizontal, 6);
        viewIdToIndex.put(R.id.v_divider_vertical, 7);
        viewIdToIndex.put(R.id.iv_total_income_icon, 8);
        viewIdToIndex.put(R.id.tv_total_income_value, 9);
        viewIdToIndex.put(R.id.iv_total_withdraw_icon, 10);
        viewIdToIndex.put(R.id.tv_total_withdraw_value, 11);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any argument without storing it and always returns true.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, this always returns false and never triggers a
        // rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Takes a snapshot of the flags and clears them under the lock that invalidateAll also
        // uses, so an invalidation that arrives during this pass stays pending for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Example: the flags are 1 right after invalidateAll, so both texts are written. On a
        // later call they are 0 and the block is skipped.
        if ((dirtyFlags & 1L) != 0) {
            TextViewBindingAdapter.setText(this.totalEarningsText, StringsHelper.getString("live_wallet_charm_flow_income_total_earnings"));
            TextViewBindingAdapter.setText(this.totalWithdrawText, StringsHelper.getString("live_wallet_charm_flow_income_total_withdraw"));
        }
    }
}
