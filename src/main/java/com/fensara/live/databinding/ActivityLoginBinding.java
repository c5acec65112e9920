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

/**
 * Base binding for the login screen. It carries a bindable LoginVM variable.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;
    @Bindable
    public LoginVM mLoginVm;
    @NonNull
    public final RelativeLayout relativeLayout;
    @NonNull
    public final View dividerView;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final TextView textView;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public ActivityLoginBinding(Object _bindingComponent, View _root
        , RelativeLayout relativeLayout
        , View dividerView
        , FrameLayout frameLayout
        , TextView textView
    ) {
        // Zero observed fields. Changes to the view model reach the binding through setLoginVm.
        super(_bindingComponent, _root, 0);
        this.relativeLayout = relativeLayout;
        this.dividerView = dividerView;
        this.frameLayout = frameLayout;
        this.textView = textView;
    }

    /**
     * Accepts null, which detaches the view model.
     */
    @Nullable
    public LoginVM getLoginVm() {
        return mLoginVm;
    }

    public abstract void setLoginVm(@Nullable LoginVM vm);
}
