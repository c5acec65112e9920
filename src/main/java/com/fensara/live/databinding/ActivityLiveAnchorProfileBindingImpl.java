/*
 * Binds the anchor profile edit screen's views to fixed localized text and keeps an included
 * avatar example layout in step with it. The constructor collects 46 views into an array by
 * binding tag, by include and by id, passes them to the superclass, clears their tags and calls
 * invalidateAll. Dirty bits in mDirtyFlags, shared under the object's lock, record what needs
 * rebinding. executeBindings reads and clears those bits and, on a full invalidation, re-reads
 * every label and hint from StringsHelper. It then always lets the included binding run its own
 * pending work.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mingu.live.R;

public class ActivityLiveAnchorProfileBindingImpl extends ActivityLiveAnchorProfileBinding  {

    /**
     * Describes the one include: the layout at bindings slot 2 hosts the avatar example layout,
     * whose binding lands in slot 18.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array, so views without a binding tag can still
     * be captured. The slots must match the casts in the private constructor; for example, avatar
     * goes to slot 22 and is passed on as the PhotoUploadView.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 46 is the size of the bindings array, one slot per captured view: slot 0 is the root,
        // 1–17 are tagged views, 18 is the include and 19–45 are the views found by id below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(46);
        sIncludes.setIncludes(
            2, new String[] {"view_avatar_example"},
            new int[] {18},
            new int[] {com.mingu.live.R.layout.view_avatar_example});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mingu.live.R.id.cl_title, 19);
        sViewsWithIds.put(io.rong.imkit.R.id.back, 20);
        sViewsWithIds.put(com.mingu.live.R.id.scrollview, 21);
        sViewsWithIds.put(com.mingu.live.R.id.avatar, 22);
        sViewsWithIds.put(com.mingu.live.R.id.ll_violate, 23);
        sViewsWithIds.put(com.mingu.live.R.id.tv_avatar1, 24);
        sViewsWithIds.put(com.mingu.live.R.id.tv_avatar1_tips, 25);
        sViewsWithIds.put(com.mingu.live.R.id.ll_violate_photo, 26);
        sViewsWithIds.put(com.mingu.live.R.id.rv_photos, 27);
        sViewsWithIds.put(com.mingu.live.R.id.tv_picture_tips, 28);
        sViewsWithIds.put(com.mingu.live.R.id.nick_name, 29);
        sViewsWithIds.put(com.mingu.live.R.id.tv_country, 30);
        sViewsWithIds.put(com.mingu.live.R.id.iv_country_arrow, 31);
        sViewsWithIds.put(com.mingu.live.R.id.tv_area_code, 32);
        sViewsWithIds.put(com.mingu.live.R.id.date_of_birth_container, 33);
        sViewsWithIds.put(com.mingu.live.R.id.date_of_birth, 34);
        sViewsWithIds.put(com.mingu.live.R.id.img_1, 35);
        sViewsWithIds.put(com.mingu.live.R.id.language_container, 36);
        sViewsWithIds.put(com.mingu.live.R.id.language, 37);
        sViewsWithIds.put(com.mingu.live.R.id.img_2, 38);
        sViewsWithIds.put(com.mingu.live.R.id.second_language_container, 39);
        sViewsWithIds.put(com.mingu.live.R.id.second_language, 40);
        sViewsWithIds.put(com.mingu.live.R.id.second_language_arrow, 41);
        sViewsWithIds.put(com.mingu.live.R.id.ll_whatsapp, 42);
        sViewsWithIds.put(com.mingu.live.R.id.ll_email, 43);
        sViewsWithIds.put(com.mingu.live.R.id.about_me_container, 44);
        sViewsWithIds.put(com.mingu.live.R.id.about_me_length, 45);
    }

    // Bit 0x1: the included avatar example changed; bit 0x2: everything must be rebound.
    public long mDirtyFlags = -1L;

    /**
     * These labels are kept only in this class. They are set from slots 10, 11, 13, 15, 3, 4, 8
     * and 9 in the constructor and filled with text in executeBindings.
     */
    @NonNull
    public final android.widget.TextView secondLanguageLabel;

    @NonNull
    public final android.widget.TextView whatsappLabel;

    @NonNull
    public final android.widget.TextView emailLabel;

    @NonNull
    public final android.widget.TextView aboutMeLabel;

    @NonNull
    public final android.widget.TextView avatarLabel;

    @NonNull
    public final android.widget.TextView myPhotosLabel;

    @NonNull
    public final android.widget.TextView dateOfBirthLabel;

    @NonNull
    public final android.widget.TextView languageLabel;

    public ActivityLiveAnchorProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and fills a 46-entry array using sIncludes and
        // sViewsWithIds; the private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    private ActivityLiveAnchorProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must follow the superclass constructor's parameter order; a slot holding
        // a different view type fails here with ClassCastException.
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatEditText) bindings[16]
            , (android.widget.LinearLayout) bindings[44]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[45]
            , (com.live.profile_edit.PhotoUploadView) bindings[22]
            , (android.widget.FrameLayout) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[14]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[26]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (android.widget.ScrollView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[28]
            , (com.fensara.live.databinding.ViewAvatarExampleBinding) bindings[18]
            );
        // Each tagged view's tag is reset to null once the view is captured, so the views carry no
        // tag from here on.
        this.nicknameInput.setTag(null);
        this.bioInput.setTag(null);
        this.phoneInput.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.secondLanguageLabel = (android.widget.TextView) bindings[10];
        this.secondLanguageLabel.setTag(null);
        this.whatsappLabel = (android.widget.TextView) bindings[11];
        this.whatsappLabel.setTag(null);
        this.emailLabel = (android.widget.TextView) bindings[13];
        this.emailLabel.setTag(null);
        this.aboutMeLabel = (android.widget.TextView) bindings[15];
        this.aboutMeLabel.setTag(null);
        ((android.widget.LinearLayout) bindings[2]).setTag(null);
        this.avatarLabel = (android.widget.TextView) bindings[3];
        this.avatarLabel.setTag(null);
        this.myPhotosLabel = (android.widget.TextView) bindings[4];
        this.myPhotosLabel.setTag(null);
        this.dateOfBirthLabel = (android.widget.TextView) bindings[8];
        this.dateOfBirthLabel.setTag(null);
        this.languageLabel = (android.widget.TextView) bindings[9];
        this.languageLabel.setTag(null);
        this.nameLabel.setTag(null);
        this.genderLabel.setTag(null);
        this.nickNameLabel.setTag(null);
        this.countryHintLabel.setTag(null);
        this.hobbyLabel.setTag(null);
        // The included binding reports to this one as its container.
        setContainedBinding(this.avatarExampleBinding);
        // Storing this binding under R.id.dataBinding on the root lets the binding be looked up
        // from the view later.
        root.setTag(R.id.dataBinding, this);
        // Marks everything dirty so the first executeBindings fills every label and hint.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Checks this binding's own flags under the same lock the writers use, then the included
        // binding's; either one pending is enough to return true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (avatarExampleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigning 2 rather than OR-ing replaces any pending 0x1. The 0x2 pass still runs the
            // included binding's work at the end of executeBindings.
            mDirtyFlags = 2L;
        }
        // The included binding is invalidated as well, so a full rebind also refreshes the avatar
        // example before requestRebind schedules the pass.
        avatarExampleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included avatar example binding, the only one observed. Any other
        // id returns false, which requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeAvatarExampleBinding((com.fensara.live.databinding.ViewAvatarExampleBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true tells the caller a rebind is needed; a change reported with a specific
     * non-zero field id is ignored and returns false.
     */
    private boolean onChangeAvatarExampleBinding(com.fensara.live.databinding.ViewAvatarExampleBinding AvatarExampleBinding, int fieldId) {
        // Field id 0 stands for all fields.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Flags are copied and cleared in one locked step. A change that arrives while the views
        // are being updated sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation re-reads the strings. Example: after
        // onChangeAvatarExampleBinding the snapshot is 0x1, and 0x1 & 0x2 is 0, so the text block
        // is skipped and only the included binding runs.
        if ((dirtyFlags & 0x2L) != 0) {
                // Hints and texts are looked up by key through StringsHelper on each full rebind,
                // so calling invalidateAll picks up whatever StringsHelper returns at that moment.
                this.nicknameInput.setHint(com.fensara.live.strings.StringsHelper.getString("live_profile_about_me_hint"));
                this.bioInput.setHint(com.fensara.live.strings.StringsHelper.getString("live_profile_edit_email_hint"));
                this.phoneInput.setHint(com.fensara.live.strings.StringsHelper.getString("live_profile_edit_whatsapp_hint"));
                // TextViewBindingAdapter.setText leaves the view alone when the new text equals
                // the current one, so repeated full rebinds do not reset unchanged labels.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondLanguageLabel, com.fensara.live.strings.StringsHelper.getString("live_profile_edit_second_language"));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.whatsappLabel, com.fensara.live.strings.StringsHelper.getString("whatsapp"));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailLabel, com.fensara.live.strings.StringsHelper.getString("email"));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.aboutMeLabel, com.fensara.live.strings.StringsHelper.getString("about_me"));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.avatarLabel, com.fensara.live.strings.StringsHelper.getString("avatar"));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.myPhotosLabel, com.fensara.live.strings.StringsHelper.getString("my_photos"));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateOfBirthLabel, com.fensara.live.strings.StringsHelper.getString("date_of_birth"));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.languageLabel, com.fensara.live.strings.StringsHelper.getString("lang"));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameLabel, com.fensara.live.strings.StringsHelper.getString("submit"));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.genderLabel, com.fensara.live.strings.StringsHelper.getString("upload_profile"));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickNameLabel, com.fensara.live.strings.StringsHelper.getString("nick_name"));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countryHintLabel, com.fensara.live.strings.StringsHelper.getString("country_hint"));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hobbyLabel, com.fensara.live.strings.StringsHelper.getString("country"));
        }
        // Runs on every pass, outside the dirty check, so the included binding's own pending
        // changes are applied even when this binding's snapshot was only 0x1.
        executeBindingsOn(avatarExampleBinding);
    }
}
