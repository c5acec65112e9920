/*
 * Connects a 101-slot layout to typed view fields and fills its fixed labels with strings looked
 * up by key. The public constructor has mapBindings collect the slots from the root, using
 * sViewsWithIds for views found by id. The private constructor hands those slots to
 * FragmentAgentBinding, keeps five extra labels, clears binding tags and requests a first pass.
 * mDirtyFlags, guarded by the instance lock, is the only state that invalidateAll,
 * hasPendingBindings and executeBindings share. Text is written only in executeBindings, and only
 * while bit 0x1 is set, which only invalidateAll sets.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mingu.live.R;

/**
 * Has no bound variables and observes nothing, since every text is a fixed key lookup, so
 * invalidateAll is the only thing that triggers a rebind.
 */
public class FragmentAgentBindingImpl extends FragmentAgentBinding {

    /**
     * Maps a layout view id to the slot where mapBindings stores that view. Slots 35 to 100 are
     * reached this way, while slots 0 to 34 are absent and are found through their binding tags
     * instead.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Filled once when the class loads and shared by all instances, so each id must map to a
        // distinct slot below 101.
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, agent_root lands in slot 35, which the private constructor casts to
        // ConstraintLayout and passes as the first view argument.
        sViewsWithIds.put(R.id.agent_root, 35);
        sViewsWithIds.put(R.id.tv_name, 36);
        sViewsWithIds.put(R.id.bg_header, 37);
        sViewsWithIds.put(R.id.v_commission_info, 38);
        sViewsWithIds.put(R.id.tv_earn_value, 39);
        sViewsWithIds.put(R.id.btn_change_commission_period, 40);
        sViewsWithIds.put(R.id.iv_last_period, 41);
        sViewsWithIds.put(R.id.tv_peroid, 42);
        sViewsWithIds.put(R.id.iv_next_period, 43);
        sViewsWithIds.put(R.id.group_gift_income, 44);
        sViewsWithIds.put(R.id.tv_gift_income, 45);
        sViewsWithIds.put(R.id.group_agency_commission, 46);
        sViewsWithIds.put(R.id.tv_agency_commission, 47);
        sViewsWithIds.put(R.id.group_invitation_commission, 48);
        sViewsWithIds.put(R.id.tv_invitation_commission, 49);
        sViewsWithIds.put(R.id.group_star_host, 50);
        sViewsWithIds.put(R.id.btn_star_host, 51);
        sViewsWithIds.put(R.id.btn_invite_user, 52);
        sViewsWithIds.put(R.id.group_task_bonus, 53);
        sViewsWithIds.put(R.id.layer_invite_new, 54);
        sViewsWithIds.put(R.id.btn_new_invite, 55);
        sViewsWithIds.put(R.id.iv_invite_new, 56);
        sViewsWithIds.put(R.id.tv_invite_new_value, 57);
        sViewsWithIds.put(R.id.layer_gift_new, 58);
        sViewsWithIds.put(R.id.btn_new_gift, 59);
        sViewsWithIds.put(R.id.iv_gift_new, 60);
        sViewsWithIds.put(R.id.tv_gift_new_value, 61);
        sViewsWithIds.put(R.id.layer_super_host, 62);
        sViewsWithIds.put(R.id.btn_super_host, 63);
        sViewsWithIds.put(R.id.iv_super_host, 64);
        sViewsWithIds.put(R.id.tv_super_host_value, 65);
        sViewsWithIds.put(R.id.btn_invite_new_host, 66);
        sViewsWithIds.put(R.id.iv_invite_host, 67);
        sViewsWithIds.put(R.id.tv_invite_host_value, 68);
        // banner goes to slot 69, which the constructor casts to com.youth.banner.Banner; a view
        // of another type under this id fails with ClassCastException at construction.
        sViewsWithIds.put(R.id.banner, 69);
        sViewsWithIds.put(R.id.barrier_banner, 70);
        sViewsWithIds.put(R.id.bg_btn, 71);
        sViewsWithIds.put(R.id.rv_manager_menu, 72);
        sViewsWithIds.put(R.id.v_bg_host, 73);
        sViewsWithIds.put(R.id.tv_week, 74);
        sViewsWithIds.put(R.id.btn_change_week, 75);
        sViewsWithIds.put(R.id.v_divider_host, 76);
        sViewsWithIds.put(R.id.tv_host_gift_income, 77);
        sViewsWithIds.put(R.id.tv_host_live_gift_income, 78);
        sViewsWithIds.put(R.id.tv_host_party_gift_income, 79);
        sViewsWithIds.put(R.id.tv_host_host_bonus, 80);
        sViewsWithIds.put(R.id.barrier_host_first_line, 81);
        sViewsWithIds.put(R.id.tv_host_valid_hosts, 82);
        sViewsWithIds.put(R.id.tv_host_valid_hours, 83);
        sViewsWithIds.put(R.id.tv_host_live_valid_hours, 84);
        sViewsWithIds.put(R.id.tv_host_party_valid_hours, 85);
        sViewsWithIds.put(R.id.barrier_host_second_line, 86);
        sViewsWithIds.put(R.id.v_bg_sub_agency, 87);
        sViewsWithIds.put(R.id.tv_sub_agency_week, 88);
        sViewsWithIds.put(R.id.btn_sub_agency_change_week, 89);
        sViewsWithIds.put(R.id.v_divider_sub_agency, 90);
        sViewsWithIds.put(R.id.tv_sub_agency_gift_income, 91);
        sViewsWithIds.put(R.id.tv_sub_agency_live_gift_income, 92);
        sViewsWithIds.put(R.id.tv_sub_agency_party_gift_income, 93);
        sViewsWithIds.put(R.id.tv_sub_agency_host_bonus, 94);
        sViewsWithIds.put(R.id.barrier_sub_agency_first_line, 95);
        sViewsWithIds.put(R.id.tv_sub_agency_valid_hosts, 96);
        sViewsWithIds.put(R.id.tv_sub_agency_valid_hours, 97);
        sViewsWithIds.put(R.id.tv_sub_agency_live_valid_hours, 98);
        sViewsWithIds.put(R.id.tv_sub_agency_party_valid_hours, 99);
        // 100 is the highest slot, which is why the public constructor asks mapBindings for 101
        // entries.
        sViewsWithIds.put(R.id.barrier_sub_agency_second_line, 100);
        sViewsWithIds.put(com.mingu.live.R.id.btn_question, 101);
    }
    /**
     * Five labels held only by this class, taken from slots 3, 4, 5, 7 and 9 after the superclass
     * constructor returns; executeBindings fills them in the same pass as the inherited labels.
     */
    @NonNull
    public final android.widget.TextView giftIncomeLabel;
    @NonNull
    public final android.widget.TextView commissionLabel;
    @NonNull
    public final android.widget.TextView invitationCommissionLabel;
    @NonNull
    public final android.widget.TextView goLabelOne;
    @NonNull
    public final android.widget.TextView goLabelTwo;

    /**
     * Used on inflation: mapBindings walks root and returns one entry per slot, 101 in all, which
     * the private constructor unpacks by fixed index.
     */
    public FragmentAgentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 102, null, sViewsWithIds));
    }
    /**
     * The slot numbers read here must agree with sViewsWithIds and the layout's binding tags;
     * changing one without the others hands the wrong view to a field or throws
     * ClassCastException.
     */
    private FragmentAgentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match FragmentAgentBinding's constructor parameters one for one, and
        // the slots are not in order: slot 35 comes first, slot 16 sixth.
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (com.youth.banner.Banner) bindings[69]
            , (android.view.View) bindings[71]
            , (androidx.constraintlayout.helper.widget.Layer) bindings[40]
            , (android.widget.TextView) bindings[75]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[66]
            , (android.widget.TextView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[52]
            , (android.view.View) bindings[59]
            , (android.view.View) bindings[55]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[51]
            , (android.widget.TextView) bindings[89]
            , (android.view.View) bindings[63]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[48]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[50]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[53]
            , (android.widget.ImageView) bindings[67]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[43]
            , (androidx.constraintlayout.helper.widget.Layer) bindings[58]
            , (androidx.constraintlayout.helper.widget.Layer) bindings[54]
            , (androidx.constraintlayout.helper.widget.Layer) bindings[62]
            , (androidx.recyclerview.widget.RecyclerView) bindings[72]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[77]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[80]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[78]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[84]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[79]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[85]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[82]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[83]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[91]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[94]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[92]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[98]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[93]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[99]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[96]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[97]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[88]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[74]
            , (android.view.View) bindings[73]
            , (android.view.View) bindings[87]
            , (android.view.View) bindings[38]
            , (android.view.View) bindings[76]
            , (android.view.View) bindings[90]
            , (android.view.View) bindings[101]
            );
        // These inherited labels and the five local ones below are the views whose text this
        // binding sets; clearing the tag removes the marker mapBindings used to find them.
        this.label2.setTag(null);
        this.label3.setTag(null);
        this.label6.setTag(null);
        this.label9.setTag(null);
        this.label11.setTag(null);
        this.label13.setTag(null);
        this.label15.setTag(null);
        this.label17.setTag(null);
        this.label19.setTag(null);
        this.label21.setTag(null);
        this.label23.setTag(null);
        this.label25.setTag(null);
        this.label27.setTag(null);
        this.label29.setTag(null);
        this.label32.setTag(null);
        this.label34.setTag(null);
        this.label36.setTag(null);
        this.label38.setTag(null);
        this.label40.setTag(null);
        this.label42.setTag(null);
        this.label44.setTag(null);
        this.label46.setTag(null);
        this.label48.setTag(null);
        this.label50.setTag(null);
        this.label52.setTag(null);
        this.label53.setTag(null);
        this.subtitleText.setTag(null);
        this.countText.setTag(null);
        this.nameText.setTag(null);
        ((android.widget.ScrollView) bindings[0]).setTag(null);
        // These final fields are assigned only here, after super returns, so they are null until
        // this point; nothing before invalidateAll below reads them.
        this.giftIncomeLabel = (android.widget.TextView) bindings[3];
        this.giftIncomeLabel.setTag(null);
        this.commissionLabel = (android.widget.TextView) bindings[4];
        this.commissionLabel.setTag(null);
        this.invitationCommissionLabel = (android.widget.TextView) bindings[5];
        this.invitationCommissionLabel.setTag(null);
        this.goLabelOne = (android.widget.TextView) bindings[7];
        this.goLabelOne.setTag(null);
        this.goLabelTwo = (android.widget.TextView) bindings[9];
        this.goLabelTwo.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, so it can be fetched from the
        // view later, e.g. through DataBindingUtil.getBinding.
        root.setTag(R.id.dataBinding, this);
        // Runs last so the first pass sees every field assigned; it replaces the all-ones initial
        // mDirtyFlags with 0x1 and schedules executeBindings.
        invalidateAll();
    }

    /**
     * Marks the whole binding stale; the write is under the lock because executeBindings reads and
     * clears the same field under it.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because 0x1 is the only bit this binding uses, so any
                // earlier value, including the all-ones initial one, becomes exactly 0x1.
                mDirtyFlags = 0x1L;
        }
        // Only schedules the pass; the label text is written later by executeBindings, not here.
        requestRebind();
    }

    /**
     * True from construction until executeBindings clears the flags, and again after each
     * invalidateAll; any nonzero value counts, not just bit 0x1.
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
     * Ignores its argument, returns true for any value including null, and touches no state, so
     * calling it never causes a rebind.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Always false: this binding observes no fields, so no field change can mark it dirty.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Example: after construction the flags are 0x1, the snapshot is 0x1, 0x1 & 0x1 is nonzero,
     * and every label is set. The flags are then 0, so a second call with no invalidateAll in
     * between leaves the views alone.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen together under the lock, so a concurrent invalidateAll is not
        // lost: its 0x1 either lands in this snapshot or stays for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // The adapter leaves a TextView alone when its current text already equals the new
            // value, so repeated passes avoid needless text changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label2, com.fensara.live.strings.StringsHelper.getString("agency_task_bonus_title"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label3, com.fensara.live.strings.StringsHelper.getString("agency_earings"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label6, com.fensara.live.strings.StringsHelper.getString("agency_invite_gift"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label9, com.fensara.live.strings.StringsHelper.getString("agency_gift_charms"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label11, com.fensara.live.strings.StringsHelper.getString("agency_host_bonus"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label13, com.fensara.live.strings.StringsHelper.getString("agency_videolive_gifts"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label15, com.fensara.live.strings.StringsHelper.getString("agency_videolive_valid_hours"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label17, com.fensara.live.strings.StringsHelper.getString("agency_party_gifts"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label19, com.fensara.live.strings.StringsHelper.getString("agency_party_valid_hours"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label21, com.fensara.live.strings.StringsHelper.getString("agency_valid_host"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label23, com.fensara.live.strings.StringsHelper.getString("agency_valid_hours"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label25, com.fensara.live.strings.StringsHelper.getString("agency_invite_anchor"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label27, com.fensara.live.strings.StringsHelper.getString("agency_invite_recharge"));
            // label29 and label32 call TextView.setText directly, so unlike the adapter calls they
            // reset the text on every pass, even when it is unchanged.
            this.label29.setText(com.fensara.live.strings.StringsHelper.getString("agency_invite_user_label"));
            this.label32.setText(com.fensara.live.strings.StringsHelper.getString("star_host"));
            // label34 to label48 reuse the keys of label9 to label23, except label36, so those
            // captions match across both groups.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label34, com.fensara.live.strings.StringsHelper.getString("agency_gift_charms"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label36, com.fensara.live.strings.StringsHelper.getString("agency_valid_sub_agency"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label38, com.fensara.live.strings.StringsHelper.getString("agency_videolive_gifts"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label40, com.fensara.live.strings.StringsHelper.getString("agency_videolive_valid_hours"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label42, com.fensara.live.strings.StringsHelper.getString("agency_party_gifts"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label44, com.fensara.live.strings.StringsHelper.getString("agency_party_valid_hours"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label46, com.fensara.live.strings.StringsHelper.getString("agency_valid_host"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label48, com.fensara.live.strings.StringsHelper.getString("agency_valid_hours"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label50, com.fensara.live.strings.StringsHelper.getString("agency_invite_super_anchor"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label52, com.fensara.live.strings.StringsHelper.getString("agency_my_host"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label53, com.fensara.live.strings.StringsHelper.getString("agency_sub_agency"));
            // subtitleText and countText read the same key, so they always show the same string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, com.fensara.live.strings.StringsHelper.getString("add"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, com.fensara.live.strings.StringsHelper.getString("add"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, com.fensara.live.strings.StringsHelper.getString("agency_need_help"));
            // The five labels declared in this class are filled after the inherited ones, in the
            // same pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.giftIncomeLabel, com.fensara.live.strings.StringsHelper.getString("agent_gift_income"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commissionLabel, com.fensara.live.strings.StringsHelper.getString("agent_commission"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.invitationCommissionLabel, com.fensara.live.strings.StringsHelper.getString("agent_invitation_commission"));
            // goLabelOne and goLabelTwo share the key "go" and, like label29 and label32, skip the
            // adapter's unchanged-text check.
            this.goLabelOne.setText(com.fensara.live.strings.StringsHelper.getString("go"));
            this.goLabelTwo.setText(com.fensara.live.strings.StringsHelper.getString("go"));
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
