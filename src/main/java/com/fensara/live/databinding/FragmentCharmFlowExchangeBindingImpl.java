/*
 * Binding for the charm-flow exchange layout. mapBindings walks the tree once into a 24-slot
 * array, and the private constructor casts those slots into the superclass fields plus the extra
 * mboundView1. invalidateAll then queues the first pass. On each pass with bit 0x1 dirty,
 * executeBindings fills three labels from StringsHelper by key: the balance caption, the
 * customisation text and the exchange button. No observable data is tracked, so the text updates
 * again only after another invalidateAll.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mingu.live.R;

public class FragmentCharmFlowExchangeBindingImpl extends FragmentCharmFlowExchangeBinding {

    /**
     * Id-to-slot map for slots 4 to 23. Slots 0 to 3 are absent here and come from binding tags,
     * which is why those four views have their tags cleared in the constructor.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.group_balance, 4);
        sViewsWithIds.put(R.id.tv_balance, 5);
        sViewsWithIds.put(R.id.rv_exchange_level, 6);
        sViewsWithIds.put(R.id.ll_amount, 7);
        sViewsWithIds.put(R.id.iv_charm, 8);
        sViewsWithIds.put(R.id.et_amount, 9);
        sViewsWithIds.put(R.id.ll_tip, 10);
        sViewsWithIds.put(R.id.iv_tip, 11);
        sViewsWithIds.put(R.id.tv_tip, 12);
        sViewsWithIds.put(R.id.ll_diamonds, 13);
        sViewsWithIds.put(R.id.iv_diamonds, 14);
        sViewsWithIds.put(R.id.ll_limit_tip, 15);
        sViewsWithIds.put(R.id.tv_limit_tip, 16);
        sViewsWithIds.put(R.id.ll_limit_count, 17);
        sViewsWithIds.put(R.id.tv_daily_count_label, 18);
        sViewsWithIds.put(R.id.tv_daily_count, 19);
        sViewsWithIds.put(R.id.ll_limit_amount, 20);
        sViewsWithIds.put(R.id.tv_daily_amount_label, 21);
        sViewsWithIds.put(R.id.tv_daily_amount, 22);
        sViewsWithIds.put(R.id.ll_offline, 23);
    }
    /**
     * Bound caption at slot 1. It is not in the id map, so it is found by its binding tag and kept
     * only in this subclass.
     */
    @NonNull
    public final android.widget.TextView mboundView1;

    public FragmentCharmFlowExchangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is one more than the highest slot, 23, which is used by ll_offline.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }
    private FragmentCharmFlowExchangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must follow the superclass parameter order. For example, bindings[9] is
        // et_amount and lands in etAmount, and bindings[4] is group_balance for groupBalance.
        super(bindingComponent, root
            , (android.widget.EditText) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Clears the tags of the tag-found views so those tags are free after mapping.
        this.tvCustomisationLabel.setTag(null);
        this.tvExchange.setTag(null);
        // Registers this binding on the root so DataBindingUtil.getBinding can return it.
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
        // Snapshot and clear under the lock, so an invalidate during the pass keeps its bit for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After construction the flags are exactly 0x1, so the first pass sets all three texts.
        // With no other bit defined, later passes repeat this only after invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, com.fensara.live.strings.StringsHelper.getString("charm_balance"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCustomisationLabel, com.fensara.live.strings.StringsHelper.getString("live_wallet_charm_flow_customisation"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvExchange, com.fensara.live.strings.StringsHelper.getString("live_wallet_charm_flow_exchange_btn"));
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
