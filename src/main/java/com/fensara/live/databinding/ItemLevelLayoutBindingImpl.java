/*
 * Connects ItemLevelLayoutBinding to an inflated LinearLayoutCompat root. mapBindings fills 16
 * slots: 13 come from the id table and the two title views take slots 1 and 2. The constructor
 * casts those slots into the parent's fields. invalidateAll sets dirty bit 0x1 and requests a
 * rebind. executeBindings then takes and clears the flags under the lock and, when that bit is
 * set, writes the current-level and experience titles from StringsHelper. No variables or observed
 * fields feed it; the bit is set by invalidateAll, which the constructor calls once.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mingu.live.R;

public class ItemLevelLayoutBindingImpl extends ItemLevelLayoutBinding {

    /**
     * Slots 1 and 2 are absent from this table; they hold the two title views, which the
     * constructor later untags.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.level_grade_bg, 3);
        sViewsWithIds.put(R.id.v_current_level_tag, 4);
        // The id name differs from the field it fills, layerCurrentLeverTag; keep both spellings
        // as they are.
        sViewsWithIds.put(R.id.layer_current_lever_tag, 5);
        sViewsWithIds.put(R.id.iv_medal_level, 6);
        sViewsWithIds.put(R.id.level_grade_tv, 7);
        sViewsWithIds.put(R.id.iv_level, 8);
        sViewsWithIds.put(R.id.tv_exp, 9);
        sViewsWithIds.put(R.id.level_grade_pb, 10);
        sViewsWithIds.put(R.id.tv_current_level, 11);
        sViewsWithIds.put(R.id.tv_next_level, 12);
        sViewsWithIds.put(R.id.level_grade_hint_tv, 13);
        sViewsWithIds.put(R.id.level_grade_hint_tv_2, 14);
        sViewsWithIds.put(R.id.layer_info, 15);
    }
    /**
     * Starts at -1 so every bit reads dirty until the constructor's invalidateAll sets it to 0x1;
     * zero means no rebind is pending.
     */
    public long mDirtyFlags = -1L;

    public ItemLevelLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 = slot 0 for the root, slots 1 and 2 for the titles, and slots 3 to 15 from the
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private ItemLevelLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so slots are taken out of order; for
        // example ivLevel comes from slot 8 and tvCurrentLevelTitle from slot 1. A cast that
        // disagrees with the inflated view's class throws here.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.helper.widget.Layer) bindings[5]
            , (androidx.constraintlayout.helper.widget.Layer) bindings[15]
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.widget.ProgressBar) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[4]
            );
        ((androidx.appcompat.widget.LinearLayoutCompat) bindings[0]).setTag(null);
        // Besides the root, only the two title views, the ones outside the id table, have their
        // tags reset to null after mapping.
        this.tvCurrentLevelTitle.setTag(null);
        this.tvExpTitle.setTag(null);
        // Lets the binding be found again from its root view under R.id.dataBinding.
        root.setTag(R.id.dataBinding, this);
        // Sets bit 0x1, so the first executeBindings writes both titles.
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
        // Every id is reported as set, and nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no field change ever schedules a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Copying and clearing under the lock means a concurrent invalidateAll lands either before
        // the copy and is handled in this pass, or after it and schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The localized titles are set whenever all bindings were invalidated.
        if ((dirtyFlags & 0x1L) != 0) {
            // StringsHelper.get is called again on each qualifying pass, so the titles show
            // whatever it returns at bind time, for example after a later invalidateAll.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCurrentLevelTitle, com.fensara.live.strings.StringsHelper.get("current_level"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvExpTitle, com.fensara.live.strings.StringsHelper.get("experience_value"));
        }
    }
}
