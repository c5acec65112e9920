/*
 * Builds the profile binding from an inflated view tree and sets its fixed labels and input hints.
 * The constructor maps every view into one array, hands the right slots to the parent, clears the
 * lookup tags, registers itself on the root and calls invalidateAll. invalidateAll sets bit 0 and
 * requests a rebind, which later runs executeBindings. executeBindings takes and clears the flags
 * under the lock; when bit 0 was set, it writes each text fetched by key from StringsHelper. No
 * variable or observable field feeds that text, so it changes only on a full invalidation.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.mingu.live.R;

public class MingliveActivityPersonalProfileBindingImpl extends MingliveActivityPersonalProfileBinding {

    /**
     * Maps each view id to its array slot. Slots start at 11 because slots 0 to 10 belong to the
     * root and the tagged views.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_back, 11);
        sViewsWithIds.put(R.id.iv_avatar, 12);
        sViewsWithIds.put(R.id.btn_upload_avatar, 13);
        sViewsWithIds.put(R.id.tv_photo_count, 14);
        sViewsWithIds.put(R.id.rv_img, 15);
        sViewsWithIds.put(R.id.tv_about_me_input_length, 16);
        sViewsWithIds.put(R.id.tv_country, 17);
        sViewsWithIds.put(R.id.tv_birthday, 18);
        sViewsWithIds.put(R.id.tv_language, 19);
    }
    /**
     * Held only by this subclass, outside the parent's field list, yet executeBindings still
     * writes a label into it.
     */
    @NonNull
    public final android.widget.TextView avatarLabel;
    /**
     * Every bit starts set. Only bit 0 is ever tested, and invalidateAll narrows the value to
     * exactly 0x1.
     */
    public long mDirtyFlags = -1L;
    public MingliveActivityPersonalProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree into a 20-slot array covering indices 0 to 19, the highest
        // slot in sViewsWithIds. The null argument means no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }
    private MingliveActivityPersonalProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[6]
            , (com.fensara.live.biz.live.widget.MutilAvaterWidget) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tag each of these views carried so mapping could find it. The tag is no
        // longer needed once the array is built.
        this.btnSubmit.setTag(null);
        this.etAboutMe.setTag(null);
        this.nickNameInput.setTag(null);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        this.avatarLabel = (android.widget.TextView) bindings[2];
        this.avatarLabel.setTag(null);
        this.aboutMeLabel.setTag(null);
        this.birthdayLabel.setTag(null);
        this.countryLabel.setTag(null);
        this.languageLabel.setTag(null);
        this.nicknameLabel.setTag(null);
        this.titleText.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, so a later lookup from the root
        // view returns this instance instead of mapping again.
        root.setTag(R.id.dataBinding, this);
        // Comes last so the requested rebind writes into fields that are already assigned.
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
            // Stays true from invalidateAll until executeBindings clears the flags.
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
            // Copying and zeroing the flags under the same lock invalidateAll uses means an
            // invalidation during the writes below is not lost. It sets a fresh bit and triggers
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnSubmit, com.fensara.live.strings.StringsHelper.getString("submit"));
            this.etAboutMe.setHint(com.fensara.live.strings.StringsHelper.getString("about_me_hint"));
            this.nickNameInput.setHint(com.fensara.live.strings.StringsHelper.getString("nick_name"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.avatarLabel, com.fensara.live.strings.StringsHelper.getString("avatar"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.aboutMeLabel, com.fensara.live.strings.StringsHelper.getString("about_me"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.birthdayLabel, com.fensara.live.strings.StringsHelper.getString("date_of_birth"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countryLabel, com.fensara.live.strings.StringsHelper.getString("country"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.languageLabel, com.fensara.live.strings.StringsHelper.getString("lang"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameLabel, com.fensara.live.strings.StringsHelper.getString("nick_name"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, com.fensara.live.strings.StringsHelper.getString("title_edit_profile"));
        }
    }
}
