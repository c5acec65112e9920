/*
 * Builds the login binding from an inflated view tree and sets fixed captions and input hints. The
 * constructor gathers views into a 21-slot array, passes the right slots to the parent, keeps two
 * extra labels itself, clears the lookup tags, registers on the root and calls invalidateAll.
 * invalidateAll marks bit 0 dirty and asks for a rebind. executeBindings later swaps the flags out
 * under the lock and, when bit 0 was set, writes every caption fetched from StringsHelper. The
 * text never depends on variables, so only a full invalidation changes it.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.R;

public class MingliveActivityPwdLoginBindingImpl extends MingliveActivityPwdLoginBinding {

    /**
     * Ids come from three different R classes, all resolved into one map from id to array slot.
     * Slots 11 to 20 hold views found by id; slots 0 to 10 hold the root and the tagged views.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 11);
        sViewsWithIds.put(io.rong.imkit.R.id.back, 12);
        sViewsWithIds.put(com.mingu.live.R.id.root_center, 13);
        sViewsWithIds.put(com.mingu.live.R.id.root_account, 14);
        sViewsWithIds.put(com.mingu.live.R.id.tv_area_code, 15);
        sViewsWithIds.put(com.mingu.live.R.id.root_pwd, 16);
        sViewsWithIds.put(com.mingu.live.R.id.root_otp, 17);
        sViewsWithIds.put(com.mingu.live.R.id.tv_get_otp, 18);
        sViewsWithIds.put(com.mingu.live.R.id.tv_login_type, 19);
        sViewsWithIds.put(com.mingu.live.R.id.tv_policy, 20);
    }
    /**
     * Every bit starts set. Only bit 0 is read, and invalidateAll narrows the value to 0x1.
     */
    public long mDirtyFlags = -1L;
    /**
     * The phone number and host login labels live only in this subclass, outside the parent's
     * fields, but executeBindings still writes text into them.
     */
    @NonNull
    public final android.widget.TextView phoneNumberLabel;
    @NonNull
    public final android.widget.TextView hostLoginLabel;
    public MingliveActivityPwdLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A slot count of 21 covers indices 0 to 20, the highest slot in sViewsWithIds. A new id
        // slot above 20 would need this number raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }
    private MingliveActivityPwdLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (com.rilixtech.widget.countrycodepicker.CountryCodePicker) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[20]
            );
        // Clears the lookup tag on each tagged view now that mapping is done. The parent-held
        // views are reached through their fields.
        this.forgotPasswordButton.setTag(null);
        this.confirmButton.setTag(null);
        this.codeLabel.setTag(null);
        this.etOtp.setTag(null);
        this.etPwd.setTag(null);
        this.etUserId.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.phoneNumberLabel = (android.widget.TextView) bindings[1];
        this.phoneNumberLabel.setTag(null);
        this.hostLoginLabel = (android.widget.TextView) bindings[10];
        this.hostLoginLabel.setTag(null);
        this.otpLabel.setTag(null);
        this.passwordLabel.setTag(null);
        // Registers this binding on the root view, so it can be found from the root later without
        // remapping.
        root.setTag(com.mingu.live.R.id.dataBinding, this);
        // Called after every field is assigned, so the scheduled rebind writes into views that are
        // ready.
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

    /**
     * Ignores the object passed and always returns true; nothing in this class stores or reads it.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Always returns false, so a field-change notification never marks this binding dirty.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags in one locked step. An invalidation during the text writes
        // then sets a new bit and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.forgotPasswordButton, com.fensara.live.strings.StringsHelper.getString("forgot_password"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmButton, com.fensara.live.strings.StringsHelper.getString("confirm"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeLabel, com.fensara.live.strings.StringsHelper.getString("code"));
            this.etOtp.setHint(com.fensara.live.strings.StringsHelper.getString("enter_otp"));
            this.etPwd.setHint(com.fensara.live.strings.StringsHelper.getString("password"));
            this.etUserId.setHint(com.fensara.live.strings.StringsHelper.getString("phone_number"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneNumberLabel, com.fensara.live.strings.StringsHelper.getString("phone_number"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hostLoginLabel, com.fensara.live.strings.StringsHelper.getString("host_login"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.otpLabel, com.fensara.live.strings.StringsHelper.getString("otp"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordLabel, com.fensara.live.strings.StringsHelper.getString("password"));
        }
    }
}
