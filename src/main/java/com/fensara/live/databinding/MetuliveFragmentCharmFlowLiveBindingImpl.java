/*
 * Binds a thirteen-slot layout and writes one text view from a string looked up by key. The
 * constructor maps the view tree into an array and passes slots 1, 2, 5, 6 and 10 to the
 * superclass fields. If the included view at slot 3 exists, the constructor binds it. Then it
 * clears tags, registers itself on the root and invalidates. dirtyFlags is guarded by the object's
 * lock: invalidateAll sets bit 0, and executeBindings clears the flags and writes the text when
 * that bit was set.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.mingu.live.R;
import com.fensara.live.strings.StringsHelper;

public class MetuliveFragmentCharmFlowLiveBindingImpl extends MetuliveFragmentCharmFlowLiveBinding {
    public long dirtyFlags;

    @Nullable
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    public MetuliveFragmentCharmFlowLiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: 0 to 2 are filled from binding tags and 3 to 12 from the id map below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIdToIndex));
    }

    private MetuliveFragmentCharmFlowLiveBindingImpl(DataBindingComponent bindingComponent, View root,
                                                     Object[] bindings) {
        // Arguments follow the superclass constructor order, which is the coordinator, the
        // ComposeView, the slot-6 view, the text view, then the slot-10 divider.
        super(bindingComponent, root, (CoordinatorLayout) bindings[1], (ComposeView) bindings[5], (View) bindings[6],
              (TextView) bindings[2], (View) bindings[10]);
        this.dirtyFlags = -1L;
        AppBarLayout appBarLayout = (AppBarLayout) bindings[4];
        ImageView totalIncomeIcon = (ImageView) bindings[11];
        // The include at slot 3 is bound only when mapBindings located it, so bind never receives
        // null.
        if (bindings[3] != null) {
            MetuliveDefaultEmptyItemBinding.bind((View) bindings[3]);
        }
        BGARefreshLayout refreshLayout = (BGARefreshLayout) bindings[8];
        RecyclerView flowLiveList = (RecyclerView) bindings[9];
        AppCompatSpinner timeSpinner = (AppCompatSpinner) bindings[7];
        TextView totalIncomeValue = (TextView) bindings[12];
        // Clears the tags mapBindings read to place the coordinator, the root layout and the text
        // view.
        this.coordinatorLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.giftsCharmsText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets dirtyFlags to 1 and schedules executeBindings, which then writes the text once.
        invalidateAll();
    }

    static {
        viewIdToIndex.put(R.id.layout_empty_or_error, 3);
        viewIdToIndex.put(R.id.appBarLayout, 4);
        viewIdToIndex.put(R.id.cv_week, 5);
        viewIdToIndex.put(R.id.iv_time_bg, 6);
        viewIdToIndex.put(R.id.spinner_time, 7);
        viewIdToIndex.put(R.id.refreshLayout, 8);
        viewIdToIndex.put(R.id.rv_flow_live, 9);
        viewIdToIndex.put(R.id.v_divider_horizontal, 10);
        viewIdToIndex.put(R.id.iv_total_income_icon, 11);
        viewIdToIndex.put(R.id.tv_total_income_value, 12);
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
        // Accepts any argument without keeping it and always returns true.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so this always returns false.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The read and the reset happen under the lock that invalidateAll holds, so an
        // invalidation is never dropped between them.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Example: the flags are 1 after invalidateAll, and 1 & 1 is 1, so the text is set. The
        // next call finds 0 and does nothing.
        if ((dirtyFlags & 1L) != 0) {
            TextViewBindingAdapter.setText(this.giftsCharmsText, StringsHelper.getString("live_wallet_charm_flow_live_gifts_charms"));
        }
    }
}
