/*
 * Binds the second settings layout through the data binding library. mapBindings collects
 * twenty-five view slots. The parent class keeps fifteen views: fourteen found by id plus the
 * logout text in slot 10. This class keeps nine more text views. Construction clears binding tags,
 * registers the binding on the root and marks it dirty. The scheduled executeBindings then fills
 * ten text views with strings from StringsHelper. Within this class, only invalidateAll sets the
 * bit that makes a pass bind texts.
 */
package com.fensara.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mingu.live.R;
import com.fensara.live.strings.StringsHelper;

public class ActivitySettingV2BindingImpl extends ActivitySettingV2Binding  {

    /**
     * Maps each view id to its slot in the bindings array. Slots 11 to 24 are found by id. Slots 0
     * to 10 are not listed here, and mapBindings fills them from the binding tags on those views.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_toolbar, 11);
        sViewsWithIds.put(R.id.iv_back, 12);
        sViewsWithIds.put(R.id.tv_version, 13);
        sViewsWithIds.put(R.id.tv_id, 14);
        sViewsWithIds.put(R.id.iv_copy, 15);
        sViewsWithIds.put(R.id.cl_auto_translation, 16);
        sViewsWithIds.put(R.id.translation_switcher, 17);
        sViewsWithIds.put(R.id.cl_language, 18);
        sViewsWithIds.put(R.id.tv_language, 19);
        sViewsWithIds.put(R.id.cl_block_list, 20);
        sViewsWithIds.put(R.id.cl_delete_account, 21);
        sViewsWithIds.put(R.id.cl_terms, 22);
        sViewsWithIds.put(R.id.cl_privacy_policy, 23);
        sViewsWithIds.put(R.id.cl_rate_us, 24);
    }
    /**
     * Slots 1 to 9, which have no id in the map, are stored in these fields. languageText2 in slot
     * 4 is a different view from the inherited languageText in slot 19.
     */
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView appNameText;
    @NonNull
    public final android.widget.TextView autoTranslationText;
    @NonNull
    public final android.widget.TextView languageText2;
    @NonNull
    public final android.widget.TextView blockedListText;
    @NonNull
    public final android.widget.TextView deleteAccountText;
    @NonNull
    public final android.widget.TextView policyPart2Text;
    @NonNull
    public final android.widget.TextView policyPart4Text;
    @NonNull
    public final android.widget.TextView rateUsText;

    public ActivitySettingV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is one more than the highest slot, 24, so the array spans the root at index 0 through
        // the last mapped id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, null, sViewsWithIds));
    }
    /**
     * bindings is read by fixed index, so each cast must match both the slot in sViewsWithIds and
     * the position in the parent's parameter list.
     */
    private ActivitySettingV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (androidx.appcompat.widget.SwitchCompat) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[11]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Each view's tag is cleared after it is stored, which removes the binding tag mapBindings
        // used to locate it.
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.appNameText = (android.widget.TextView) bindings[2];
        this.appNameText.setTag(null);
        this.autoTranslationText = (android.widget.TextView) bindings[3];
        this.autoTranslationText.setTag(null);
        this.languageText2 = (android.widget.TextView) bindings[4];
        this.languageText2.setTag(null);
        this.blockedListText = (android.widget.TextView) bindings[5];
        this.blockedListText.setTag(null);
        this.deleteAccountText = (android.widget.TextView) bindings[6];
        this.deleteAccountText.setTag(null);
        this.policyPart2Text = (android.widget.TextView) bindings[7];
        this.policyPart2Text.setTag(null);
        this.policyPart4Text = (android.widget.TextView) bindings[8];
        this.policyPart4Text.setTag(null);
        this.rateUsText = (android.widget.TextView) bindings[9];
        this.rateUsText.setTag(null);
        // tvLogout was already stored by the parent from slot 10, so only its tag is cleared
        // here.
        this.tvLogout.setTag(null);
        // Storing the binding under the dataBinding tag lets the root view lead back to this
        // binding object.
        root.setTag(R.id.dataBinding, this);
        // Called last, after all ten text fields are set, because the rebind it schedules writes
        // to each of them.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0, replacing the all-ones starting value of the field.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts. Right after construction the flags are 0x1, so this reports
            // pending work until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the parent passed zero local fields, so no observable field is watched.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing, so setting a variable never causes a rebind.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        // Reading and clearing the flags under the lock means an invalidateAll that races with
        // this pass sets bit 0 again for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after construction dirtyFlags is 0x1, so 0x1 & 0x1 is nonzero and all ten texts
        // are set. A second pass with no new invalidation sees 0 and sets nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            // Texts are fetched by key at bind time. A different result from StringsHelper.get
            // shows only after invalidateAll triggers another pass.
            TextViewBindingAdapter.setText(this.titleText, StringsHelper.get("setting"));
            TextViewBindingAdapter.setText(this.appNameText, StringsHelper.get("app_name"));
            TextViewBindingAdapter.setText(this.autoTranslationText, StringsHelper.get("auto_translation"));
            TextViewBindingAdapter.setText(this.languageText2, StringsHelper.get("lang"));
            TextViewBindingAdapter.setText(this.blockedListText, StringsHelper.get("user_center_blocked_list"));
            TextViewBindingAdapter.setText(this.deleteAccountText, StringsHelper.get("delete_account"));
            TextViewBindingAdapter.setText(this.policyPart2Text, StringsHelper.get("login_policy_part_2"));
            TextViewBindingAdapter.setText(this.policyPart4Text, StringsHelper.get("login_policy_part_4"));
            TextViewBindingAdapter.setText(this.rateUsText, StringsHelper.get("rate_us"));
            TextViewBindingAdapter.setText(this.tvLogout, StringsHelper.get("logout"));
        }
    }
    // Bit 0 set means the localized texts still have to be bound
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
