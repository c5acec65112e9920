/*
 * Builds the level screen binding and fills its static texts. mapBindings fills eighteen slots:
 * slot 0 is the root, slots 1 to 8 are views reached through binding tags rather than ids, and
 * slots 9 to 17 come from the ids in sViewsWithIds. The constructor clears the tags on the root
 * and the eight text views, registers the binding and calls invalidateAll. The rebind that follows
 * runs executeBindings, which reads each text from StringsHelper by key.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.R;
import com.fensara.live.strings.StringsHelper;

public class ActivityLevelLayoutBindingImpl extends ActivityLevelLayoutBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Id slots start at 9 because slots 1 to 8 are taken by tagged views. The array size of 18
        // is the highest slot plus one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 9);
        sViewsWithIds.put(io.rong.imkit.R.id.back, 10);
        sViewsWithIds.put(com.mingu.live.R.id.title_tv, 11);
        sViewsWithIds.put(com.mingu.live.R.id.layout_level, 12);
        sViewsWithIds.put(com.mingu.live.R.id.vp_level, 13);
        sViewsWithIds.put(com.mingu.live.R.id.rv_rewards, 14);
        sViewsWithIds.put(com.mingu.live.R.id.level_rc, 15);
        sViewsWithIds.put(com.mingu.live.R.id.level_layout, 16);
        sViewsWithIds.put(com.mingu.live.R.id.cl_tip, 17);
    }

    public long mDirtyFlags = -1L;
    public ActivityLevelLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }
    private ActivityLevelLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Several arguments come from id slots with other names. frameLayout is the back id in
        // slot 10 and tipLayout is the title id in slot 9. titleTv is slot 11, levelRecycler slot
        // 15, rewardsRecycler slot 14 and levelPager slot 13.
        super(bindingComponent, root
            , (FrameLayout) bindings[10]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[4]
            , (RecyclerView) bindings[15]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (RecyclerView) bindings[14]
            , (ConstraintLayout) bindings[9]
            , (AppCompatTextView) bindings[11]
            , (TextView) bindings[1]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (ViewPager2) bindings[13]
            );
        // Views with ids but without fields are only cast
        ConstraintLayout clTip = (ConstraintLayout) bindings[17];
        ConstraintLayout layoutLevel = (ConstraintLayout) bindings[12];
        LinearLayout levelLayout = (LinearLayout) bindings[16];
        // The eight text views carried binding tags only so mapBindings could find them, so those
        // tags are cleared once the views are mapped.
        this.columnExperienceTitle.setTag(null);
        this.columnLevelTitle.setTag(null);
        this.columnMedalTitle.setTag(null);
        this.liveRuleDesc.setTag(null);
        this.levelRuleText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.rewardsTitle.setTag(null);
        this.askText.setTag(null);
        this.questionText.setTag(null);
        root.setTag(com.mingu.live.R.id.dataBinding, this);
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
        boolean variableSet = true;

        return variableSet;
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and reset under the lock. An invalidateAll arriving while the texts
        // are being set therefore marks a new pending rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 is the only flag invalidateAll sets. After construction mDirtyFlags is 1, so 1 &
        // 0x1 is nonzero and all eight texts are written. A second call with no invalidate sees 0
        // and writes nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            // Each text is looked up by key at bind time, so calling invalidateAll again re-reads
            // every string from StringsHelper.
            TextViewBindingAdapter.setText(this.columnExperienceTitle, StringsHelper.get("level_column_title_experience"));
            TextViewBindingAdapter.setText(this.columnLevelTitle, StringsHelper.get("level_column_title_level"));
            TextViewBindingAdapter.setText(this.columnMedalTitle, StringsHelper.get("level_column_title_medal"));
            TextViewBindingAdapter.setText(this.liveRuleDesc, StringsHelper.get("live_level_rule_desc"));
            TextViewBindingAdapter.setText(this.levelRuleText, StringsHelper.get("level_rule"));
            TextViewBindingAdapter.setText(this.rewardsTitle, StringsHelper.get("level_rewards"));
            TextViewBindingAdapter.setText(this.askText, StringsHelper.get("level_ask"));
            TextViewBindingAdapter.setText(this.questionText, StringsHelper.get("level_question"));
        }
    }
}
