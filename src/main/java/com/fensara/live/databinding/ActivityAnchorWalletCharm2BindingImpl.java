/*
 * Binds the anchor charm wallet layout. mapBindings fills a 31-slot array: slot 0 is the root
 * ConstraintLayout, slots 1 to 8 are the eight label text views, and slots 9 to 30 are the views
 * listed by id in viewIndexMap. The private constructor casts the slots into typed fields, clears
 * the tags on the labels and the root, and calls invalidateAll. executeBindings then writes eight
 * labels from StringsHelper keys whenever bit 0x01 of dirtyFlags is set.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mingu.live.R;
import com.fensara.live.biz.liv.usercenter.widget.InappropriateHintView;
import com.fensara.live.strings.StringsHelper;

@SuppressWarnings("unchecked")
public class ActivityAnchorWalletCharm2BindingImpl
        extends
            ActivityAnchorWalletCharm2Binding
{
    /**
     * Mapped indexes start at 9 because slots 0 to 8 are taken by the root and the eight label
     * text views.
     */
    public static final @Nullable SparseIntArray viewIndexMap = new SparseIntArray();
    static  {
        viewIndexMap.put(R.id.iv_bg_secondary, 9);
        viewIndexMap.put(R.id.iv_back, 10);
        viewIndexMap.put(R.id.inappropriate_hint, 11);
        viewIndexMap.put(R.id.iv_info_bg, 12);
        viewIndexMap.put(R.id.iv_available_label, 13);
        viewIndexMap.put(R.id.tv_available_value, 14);
        viewIndexMap.put(R.id.space_guide_settling, 15);
        viewIndexMap.put(R.id.tv_settling, 16);
        viewIndexMap.put(R.id.tv_frozen, 17);
        viewIndexMap.put(R.id.infos_divider_horizontal, 18);
        viewIndexMap.put(R.id.infos_divider_vertical_1, 19);
        viewIndexMap.put(R.id.infos_divider_vertical_2, 20);
        viewIndexMap.put(R.id.iv_today_label, 21);
        viewIndexMap.put(R.id.tv_today_value, 22);
        viewIndexMap.put(R.id.iv_total_label, 23);
        viewIndexMap.put(R.id.tv_total_value, 24);
        viewIndexMap.put(R.id.iv_withdraw_label, 25);
        viewIndexMap.put(R.id.tv_withdraw_value, 26);
        viewIndexMap.put(R.id.v_bg_layout_exchange, 27);
        viewIndexMap.put(R.id.group_exchange, 28);
        viewIndexMap.put(R.id.tl_charms, 29);
        viewIndexMap.put(R.id.vp_charms, 30);
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to 0x1, which
     * still selects the label block.
     */
    public long dirtyFlags = -1;
    public ActivityAnchorWalletCharm2BindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View _rootView) {
        // 31 is the root slot plus 8 label slots plus 22 mapped ids (9 to 30). The size must stay
        // above the highest index in viewIndexMap, or mapBindings has no slot for that view.
        this(bindingComponent, _rootView,
                ViewDataBinding.mapBindings(bindingComponent, _rootView, 31, null, viewIndexMap));
    }

    // Receives the views mapped from the layout, indexed as in viewIndexMap
    private ActivityAnchorWalletCharm2BindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View _rootView, Object[] bindings) {
        // Slots reach the parent constructor by position, so slot 2 becomes menuText and slot 1
        // becomes titleText. Reordering either this list or the parent's parameters assigns
        // same-typed views to the wrong fields.
        super(bindingComponent, _rootView,
                (AppCompatTextView) bindings[2],
                (Group) bindings[28],
                (InappropriateHintView) bindings[11],
                (ImageView) bindings[10],
                (AppCompatTextView) bindings[1],
                (TabLayout) bindings[29],
                (TextView) bindings[3],
                (TextView) bindings[14],
                (TextView) bindings[8],
                (TextView) bindings[17],
                (TextView) bindings[7],
                (TextView) bindings[16],
                (TextView) bindings[4],
                (TextView) bindings[22],
                (TextView) bindings[5],
                (TextView) bindings[24],
                (TextView) bindings[6],
                (TextView) bindings[26],
                (View) bindings[27],
                (ViewPager2) bindings[30]
        );
        // These ten views are cast, which fails at once if a view has another type, but they are
        // kept only in locals. The binding therefore exposes no field for them.
        RoundedImageView dividerHorizontal = (RoundedImageView) bindings[18];
        RoundedImageView dividerVertical1 = (RoundedImageView) bindings[19];
        RoundedImageView dividerVertical2 = (RoundedImageView) bindings[20];
        ImageView availableLabelIcon = (ImageView) bindings[13];
        ImageView secondaryBackground = (ImageView) bindings[9];
        RoundedImageView infoBackground = (RoundedImageView) bindings[12];
        ImageView todayLabelIcon = (ImageView) bindings[21];
        ImageView totalLabelIcon = (ImageView) bindings[23];
        ImageView withdrawLabelIcon = (ImageView) bindings[25];
        Space settlingGuide = (Space) bindings[15];
        // Clears the plain tag on each label and on the root. The binding itself goes under a
        // keyed tag, which does not clash with the plain tag.
        menuText.setTag(null);
        ((ConstraintLayout) bindings[0])
                .setTag(null);
        titleText.setTag(null);
        balanceLabel.setTag(null);
        withdrawRuleText.setTag(null);
        exchangeTipText.setTag(null);
        dailyText.setTag(null);
        totalLabel.setTag(null);
        withdrawText.setTag(null);
        _rootView.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // The flags are copied to a local before use, so that a write made after the copy is left
        // for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Reset inside the lock. An invalidateAll that arrives after the copy sets its bit in
            // the field again, so its request is not lost and triggers another pass.
            this.dirtyFlags = 0;
        }
        // 0x01 is the only bit in use, and it covers all eight labels, so any invalidation
        // rewrites every text. For example, after invalidateAll, dirtyFlags is 0x1, 0x1 & 0x01 is
        // 1, and all eight setText calls run.
        if ((dirtyFlags & 0x01) != 0) {
            // Each label is looked up by its StringsHelper key every time this block runs, not
            // once at construction.
            TextViewBindingAdapter.setText(this.menuText,
                    StringsHelper.getString("live_wallet_charm_menu"));
            TextViewBindingAdapter.setText(this.titleText,
                    StringsHelper.getString("live_wallet_charm_title"));
            TextViewBindingAdapter.setText(this.balanceLabel,
                    StringsHelper.getString("balance"));
            TextViewBindingAdapter.setText(this.withdrawRuleText,
                    StringsHelper.getString("withdraw_rule"));
            TextViewBindingAdapter.setText(this.exchangeTipText,
                    StringsHelper.getString("charm_exchange_rewards_tip"));
            TextViewBindingAdapter.setText(this.dailyText,
                    StringsHelper.getString("live_wallet_charm_daily"));
            TextViewBindingAdapter.setText(this.totalLabel,
                    StringsHelper.getString("income_total"));
            TextViewBindingAdapter.setText(this.withdrawText,
                    StringsHelper.getString("live_wallet_charm_withdraw"));
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // requestRebind arranges for executeBindings to run rather than running it here, so
        // hasPendingBindings stays true until then.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock used by invalidateAll and executeBindings, so it
            // sees their latest write.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable and ignores it, always reporting true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because no observable fields exist, so every change is reported as
        // not handled.
        switch (localFieldId) {
        }
        return false;
    }

}
