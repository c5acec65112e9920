/*
 * Declares the view references of a password change screen: three password inputs, a confirm
 * button, three dividers and a tips label. The constructor only stores the views a subclass passes
 * in and tracks no observable fields.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPasswordBinding extends ViewDataBinding {

    @NonNull
    public final TextView confirmButton;

    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final View divider3;

    @NonNull
    public final AppCompatEditText confirmPassword;

    @NonNull
    public final AppCompatEditText newPassword;

    @NonNull
    public final AppCompatEditText oldPassword;

    @NonNull
    public final AppCompatTextView majusculeTips;

    /**
     * Parameters arrive in this order and are assigned by name, so a subclass must match this
     * order, not the order of the field declarations.
     */
    public ActivityPasswordBinding(Object _bindingComponent, View _root,
                                  TextView confirmButton,
                                  View divider1,
                                  View divider2,
                                  View divider3,
                                  AppCompatEditText confirmPassword,
                                  AppCompatEditText newPassword,
                                  AppCompatEditText oldPassword,
                                   AppCompatTextView majusculeTips) {
        // 0 means no observable fields are watched.
        super(_bindingComponent, _root, 0);
        this.confirmButton = confirmButton;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.confirmPassword = confirmPassword;
        this.newPassword = newPassword;
        this.oldPassword = oldPassword;
        this.majusculeTips = majusculeTips;
    }
}
