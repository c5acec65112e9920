/*
 * Holds typed references to the views of the charm-flow exchange screen, so callers reach them
 * without looking them up. Every field is final and set once by this constructor, called from the
 * subclass, which casts each argument from the array mapBindings fills. The order of the
 * parameters must match that subclass call exactly. Passing 0 to the superclass means the binding
 * tracks no observable fields, so these views change only through explicit calls or the subclass's
 * text bindings.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentCharmFlowExchangeBinding extends ViewDataBinding {

    @NonNull
    public final EditText etAmount;
    @NonNull
    public final LinearLayout groupBalance;
    @NonNull
    public final ImageView ivCharm;
    @NonNull
    public final TextView tvDiamonds;
    @NonNull
    public final LinearLayout llAmount;
    @NonNull
    public final LinearLayout llDiamonds;
    @NonNull
    public final LinearLayout llLimitAmount;
    @NonNull
    public final LinearLayout llLimitCount;
    @NonNull
    public final LinearLayout llLimitTip;
    @NonNull
    public final LinearLayout llOffline;
    @NonNull
    public final LinearLayout llTip;
    /**
     * List of exchange levels; this binding sets no adapter or items on it.
     */
    @NonNull
    public final RecyclerView rvExchangeLevel;
    @NonNull
    public final TextView tvBalance;
    @NonNull
    public final TextView tvCustomisationLabel;
    @NonNull
    public final TextView tvDailyAmount;
    @NonNull
    public final TextView tvDailyAmountLabel;
    @NonNull
    public final TextView tvDailyCount;
    @NonNull
    public final TextView tvDailyCountLabel;
    /**
     * Declared as a TextView even though it serves as the exchange button; the subclass sets its
     * label text.
     */
    @NonNull
    public final TextView tvExchange;
    @NonNull
    public final TextView tvLimitTip;
    @NonNull
    public final TextView tvTip;

    /**
     * Many parameters share a type, so a misordered argument still compiles and binds the wrong
     * view to a field.
     */
    public FragmentCharmFlowExchangeBinding(Object _bindingComponent, View _root, EditText etAmount, LinearLayout groupBalance, ImageView ivCharm, TextView tvDiamonds, LinearLayout llAmount, LinearLayout llDiamonds, LinearLayout llLimitAmount, LinearLayout llLimitCount, LinearLayout llLimitTip, LinearLayout llOffline, LinearLayout llTip, RecyclerView rvExchangeLevel, TextView tvBalance, TextView tvCustomisationLabel, TextView tvDailyAmount, TextView tvDailyAmountLabel, TextView tvDailyCount, TextView tvDailyCountLabel, TextView tvExchange, TextView tvLimitTip, TextView tvTip) {
        super(_bindingComponent, _root, 0);
        this.etAmount = etAmount;
        this.groupBalance = groupBalance;
        this.ivCharm = ivCharm;
        this.tvDiamonds = tvDiamonds;
        this.llAmount = llAmount;
        this.llDiamonds = llDiamonds;
        this.llLimitAmount = llLimitAmount;
        this.llLimitCount = llLimitCount;
        this.llLimitTip = llLimitTip;
        this.llOffline = llOffline;
        this.llTip = llTip;
        this.rvExchangeLevel = rvExchangeLevel;
        this.tvBalance = tvBalance;
        this.tvCustomisationLabel = tvCustomisationLabel;
        this.tvDailyAmount = tvDailyAmount;
        this.tvDailyAmountLabel = tvDailyAmountLabel;
        this.tvDailyCount = tvDailyCount;
        this.tvDailyCountLabel = tvDailyCountLabel;
        this.tvExchange = tvExchange;
        this.tvLimitTip = tvLimitTip;
        this.tvTip = tvTip;
    }

}
