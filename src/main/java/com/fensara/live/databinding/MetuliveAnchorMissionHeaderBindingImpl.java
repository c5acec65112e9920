/*
 * Concrete binding for the mission header. One text view, kept as mboundView1, gets its text from
 * StringsHelper when bit 0x1 of mDirtyFlags is set. The constructor maps three slots, stores and
 * untags that view, then calls invalidateAll. The scheduled pass snapshots and clears the flags
 * under the lock before using the snapshot.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mingu.live.R;
import com.fensara.live.strings.StringsHelper;

public class MetuliveAnchorMissionHeaderBindingImpl extends MetuliveAnchorMissionHeaderBinding  {

    @Nullable
    public static final SparseIntArray idMap = new SparseIntArray();
    static {
        // Only tv_income is mapped by id, at slot 2. Slot 1 has no entry, so mapBindings finds
        // that view by its binding tag.
        idMap.put(R.id.tv_income, 2);
    }
    /**
     * The one view this class writes to; it is set once in the constructor.
     */
    @NonNull
    public final TextView mboundView1;

    public MetuliveAnchorMissionHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, idMap));
    }
    private MetuliveAnchorMissionHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            );
        TextView tvIncome = (TextView) bindings[2];
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);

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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Resetting to 0 inside the lock lets a later invalidateAll raise the bit again for
            // another pass.
            mDirtyFlags = 0;
        }
        java.lang.String androidLiveAnchorMissionTotalIncome = null;

        if ((dirtyFlags & 0x1L) != 0) {

                androidLiveAnchorMissionTotalIncome = StringsHelper.getString("live_anchor_mission_total_income");
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // With flags at 0x1 after construction, the looked-up income string goes to
            // TextViewBindingAdapter.setText with mboundView1. Later passes skip this until
            // invalidateAll runs again.
            TextViewBindingAdapter.setText(this.mboundView1, androidLiveAnchorMissionTotalIncome);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
