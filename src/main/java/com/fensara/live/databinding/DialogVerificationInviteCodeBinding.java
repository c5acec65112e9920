/*
 * Declares the views and the invite-code variable for the dialog_verification_invite_code layout.
 * Static factories inflate or bind that layout through the data binding library using its default
 * component. Subclasses fill the view fields through the constructor and implement setInviteCode.
 * In the subclass shown, setInviteCode stores the code in mInviteCode, so getInviteCode and the
 * next bind both see it.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class DialogVerificationInviteCodeBinding extends ViewDataBinding {

    public static final int UNSET = 0;
    
    @NonNull
    public final TextView tvBind;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final TextView tvId;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView messageView;
    @NonNull
    public final View viewBg;
    /**
     * Holds the value last passed to setInviteCode in the subclass shown, and is null until one is
     * set.
     */
    @Bindable
    public String mInviteCode;

    public DialogVerificationInviteCodeBinding(Object bindingComponent, View root, ImageView ivAvatar, TextView tvBind, TextView tvCancel, TextView tvId, TextView tvName, TextView messageView, View viewBg) {
        // The third argument, 0, is the number of observable fields this binding watches. The
        // invite code is a plain String, so nothing is observed.
        super(bindingComponent, root, 0);
        this.ivAvatar = ivAvatar;
        this.tvBind = tvBind;
        this.tvCancel = tvCancel;
        this.tvId = tvId;
        this.tvName = tvName;
        this.messageView = messageView;
        this.viewBg = viewBg;
    }

    @Nullable
    public String getInviteCode() {
        return mInviteCode;
    }

    public abstract void setInviteCode(@Nullable String inviteCode);

    @NonNull
    public static DialogVerificationInviteCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a non-null root and attachToRoot false, root only supplies layout parameters for
        // the inflated view.
        return ViewDataBinding.<DialogVerificationInviteCodeBinding>inflateInternal(inflater, com.mingu.live.R.layout.dialog_verification_invite_code, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogVerificationInviteCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<DialogVerificationInviteCodeBinding>inflateInternal(inflater, com.mingu.live.R.layout.dialog_verification_invite_code, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static DialogVerificationInviteCodeBinding bind(@NonNull View view) {
        // The layout id tells the library which binding class to build for view.
        return (DialogVerificationInviteCodeBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.dialog_verification_invite_code);
    }
}
