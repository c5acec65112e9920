/*
 * Declares the login layout's four view fields plus a bindable LoginVM slot, and passes zero
 * observable fields to the parent. getLoginVm reads the slot directly, while setting it is left to
 * the subclass through the abstract setLoginVm.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fensara.live.biz.login.LoginVM;

public abstract class ActivityLoginBinding extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;
    /**
     * Starts as null, and getLoginVm returns whatever is held here, null included.
     */
    @Bindable
    public LoginVM mLoginVm;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final View dividerView;
    @NonNull
    public final FrameLayout visitorLogin;
    @NonNull
    public final TextView hintText;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public ActivityLoginBinding(Object _bindingComponent, View _root
        , RelativeLayout rootLayout
        , View dividerView
        , FrameLayout visitorLogin
        , TextView hintText
    ) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.dividerView = dividerView;
        this.visitorLogin = visitorLogin;
        this.hintText = hintText;
    }

    @Nullable
    public LoginVM getLoginVm() {
        return mLoginVm;
    }

    public abstract void setLoginVm(@Nullable LoginVM vm);
}
