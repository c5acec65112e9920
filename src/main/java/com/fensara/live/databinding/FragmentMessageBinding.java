/*
 * Abstract binding for the layout behind FragmentMessageBinding, holding three LinearLayoutCompat
 * sections and eight TextViews that the subclass passes in by position. Each field is assigned
 * from its constructor parameter, so the parameter order is the contract the subclass must follow.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMessageBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvCustomerService;

    @NonNull
    public final TextView tvMessageTitle;

    @NonNull
    public final TextView tvRechargeNew;

    @NonNull
    public final TextView tvRechargeService;

    @NonNull
    public final TextView tvSystemDes;

    @NonNull
    public final TextView tvSystemMessage;

    @NonNull
    public final TextView tvSystemNum;

    @NonNull
    public final LinearLayoutCompat llRecharge;

    @NonNull
    public final LinearLayoutCompat llServer;

    @NonNull
    public final LinearLayoutCompat llSystem;

    @NonNull
    public final TextView tvServerNum;

    public FragmentMessageBinding(Object _bindingComponent, View _root, LinearLayoutCompat llRecharge, LinearLayoutCompat llServer, LinearLayoutCompat llSystem, TextView tvMessageTitle, TextView tvRechargeService, TextView tvRechargeNew, TextView tvCustomerService, TextView tvServerNum, TextView tvSystemMessage, TextView tvSystemDes, TextView tvSystemNum) {
        // initialFlags is the count of local fields ViewDataBinding observes. Because it is a
        // static constant, it can be read before the instance exists.
        super(_bindingComponent, _root, initialFlags);
        this.llRecharge = llRecharge;
        this.llServer = llServer;
        this.llSystem = llSystem;
        this.tvMessageTitle = tvMessageTitle;
        this.tvRechargeService = tvRechargeService;
        this.tvRechargeNew = tvRechargeNew;
        this.tvCustomerService = tvCustomerService;
        this.tvServerNum = tvServerNum;
        this.tvSystemMessage = tvSystemMessage;
        this.tvSystemDes = tvSystemDes;
        this.tvSystemNum = tvSystemNum;
    }

    /**
     * Zero: this binding observes no local fields.
     */
    public static final int initialFlags = 0;

}
