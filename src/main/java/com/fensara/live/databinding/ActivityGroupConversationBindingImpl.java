/*
 * Finds the group conversation views in an inflated layout, hands them to the abstract binding and
 * fills four TextViews with strings looked up by key. The public constructor asks mapBindings for
 * a 24-slot array, using viewIdIndexes for views found by ID. The private constructor casts the
 * slots into the superclass fields, clears tags and marks the binding dirty through invalidateAll. executeBindings
 * later consumes the dirty bit under the object lock and writes the texts. Until that happens,
 * hasPendingBindings reports that a write is still pending.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mingu.live.R;
import com.fensara.live.strings.StringsHelper;

public class ActivityGroupConversationBindingImpl extends ActivityGroupConversationBinding {
    @Nullable
    public static final SparseIntArray viewIdIndexes;
    /**
     * Bit 1 means the static texts still need writing. Every read and write of this field shown
     * here happens inside synchronized(this).
     */
    public long dirtyFlags;

    public ActivityGroupConversationBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The slot count of 24 covers indices 0 to 23, and the highest index read below is
        // objArr[23] for taskBottomBorder. Any index added to viewIdIndexes must stay below this
        // count.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 24, null, viewIdIndexes));
    }

    private ActivityGroupConversationBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slots are picked to match each superclass parameter, not taken in array order. For
        // example, slot 6, which viewIdIndexes fills from R.id.back_btn, becomes backBtn,
        // and slot 9, from R.id.btn_question, becomes btnQuestion.
        super(dataBindingComponent, view, (FrameLayout) bindings[6], (FrameLayout) bindings[7], (ImageView) bindings[9], (ConstraintLayout) bindings[8], (ImageView) bindings[13], (Layer) bindings[11], (Layer) bindings[12], (ProgressBar) bindings[17], (ProgressBar) bindings[21], (TextView) bindings[16], (TextView) bindings[18], (TextView) bindings[4], (TextView) bindings[10], (TextView) bindings[2], (TextView) bindings[20], (TextView) bindings[22], (TextView) bindings[3], (TextView) bindings[14], (TextView) bindings[1], (View) bindings[15], (View) bindings[19], (View) bindings[23]);
        this.dirtyFlags = -1L;
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        this.groupTaskTitle.setTag(null);
        this.validityText.setTag(null);
        this.taskHint.setTag(null);
        this.agencyGroupName.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so it can be recovered from
        // that view later.
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and zeroed in the same locked block, so a invalidateAll call that sets
            // bit 1 after this point stays pending for the next executeBindings call instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Bit 1 is set by the constructor's invalidateAll call and by any later invalidateAll call. The four
        // texts are therefore written on the first executeBindings call and again only after another invalidateAll.
        if ((dirtyFlags & 1L) != 0L) {
            TextViewBindingAdapter.setText(this.groupTaskTitle, StringsHelper.getString("group_task_title"));
            TextViewBindingAdapter.setText(this.validityText, StringsHelper.getString("group_validity"));
            TextViewBindingAdapter.setText(this.taskHint, StringsHelper.getString("group_task_hint"));
            TextViewBindingAdapter.setText(this.agencyGroupName, StringsHelper.getString("minglive_agency_group"));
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
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdIndexes = sparseIntArray;
        sparseIntArray.put(R.id.group_title, 5);
        viewIdIndexes.put(R.id.back_btn, 6);
        viewIdIndexes.put(R.id.btn_group_member, 7);
        viewIdIndexes.put(R.id.group_task, 8);
        viewIdIndexes.put(R.id.btn_question, 9);
        viewIdIndexes.put(R.id.tv_group_validity, 10);
        viewIdIndexes.put(R.id.layer_task_info, 11);
        viewIdIndexes.put(R.id.layer_task_status, 12);
        viewIdIndexes.put(R.id.iv_task_status, 13);
        viewIdIndexes.put(R.id.tv_task_status, 14);
        viewIdIndexes.put(R.id.v_charm_dot, 15);
        viewIdIndexes.put(R.id.tv_charm_label, 16);
        viewIdIndexes.put(R.id.pb_charm, 17);
        viewIdIndexes.put(R.id.tv_charm_progress, 18);
        viewIdIndexes.put(R.id.v_recharge_dot, 19);
        viewIdIndexes.put(R.id.tv_recharge_label, 20);
        viewIdIndexes.put(R.id.pb_recharge, 21);
        viewIdIndexes.put(R.id.tv_recharge_progress, 22);
        viewIdIndexes.put(R.id.v_task_bottom_border, 23);
    }
}
