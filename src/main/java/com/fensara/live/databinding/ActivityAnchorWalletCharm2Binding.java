/*
 * Exposes the views of the anchor charm wallet layout as final fields: back and menu controls, the
 * title, the balance figures, an exchange section, and a tab strip alongside a ViewPager2. The
 * constructor copies each argument into its field once and never reassigns it. Passing 0 to
 * ViewDataBinding means no observable local fields are tracked. The subclass supplies the views
 * and sets the text of the static labels.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.fensara.live.biz.liv.usercenter.widget.InappropriateHintView;

public abstract class ActivityAnchorWalletCharm2Binding extends ViewDataBinding {

    @NonNull
    public final TextView availableValue;

    @NonNull
    public final TextView balanceLabel;

    @NonNull
    public final ImageView backIcon;

    /**
     * This class does not link these tabs to charmPager; any pairing between them has to be made
     * by the code that uses the binding.
     */
    @NonNull
    public final TabLayout charmTabs;

    @NonNull
    public final ViewPager2 charmPager;

    @NonNull
    public final TextView dailyText;

    /**
     * A ConstraintLayout Group, so a visibility change on it applies to every view it references
     * at once.
     */
    @NonNull
    public final Group groupExchange;

    @NonNull
    public final TextView exchangeTipText;

    @NonNull
    public final TextView tvFrozen;

    @NonNull
    public final InappropriateHintView inappropriateHint;

    /**
     * Like titleText, this field gets its text from a StringsHelper key in the subclass's
     * executeBindings, not from the caller.
     */
    @NonNull
    public final AppCompatTextView menuText;

    @NonNull
    public final TextView tvSettling;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final TextView todayValue;

    @NonNull
    public final TextView totalLabel;

    @NonNull
    public final TextView totalValue;

    /**
     * A plain View rather than a text view; it is the backdrop for the exchange section.
     */
    @NonNull
    public final View exchangeBgView;

    @NonNull
    public final TextView withdrawRuleText;

    @NonNull
    public final TextView withdrawText;

    @NonNull
    public final TextView withdrawValue;

    /**
     * The arguments arrive in a different order than the fields are declared. A subclass must pass
     * the views positionally in exactly this order. Thirteen arguments are TextView or
     * AppCompatTextView, so a swap still compiles but binds the wrong view; for example, passing
     * todayValue where dailyText is expected sets the daily label on the value field.
     */
    public ActivityAnchorWalletCharm2Binding(
            Object _bindingComponent,
            View _root,
            AppCompatTextView menuText,
            Group groupExchange,
            InappropriateHintView inappropriateHint,
            ImageView backIcon,
            AppCompatTextView titleText,
            TabLayout charmTabs,
            TextView balanceLabel,
            TextView availableValue,
            TextView withdrawRuleText,
            TextView tvFrozen,
            TextView exchangeTipText,
            TextView tvSettling,
            TextView dailyText,
            TextView todayValue,
            TextView totalLabel,
            TextView totalValue,
            TextView withdrawText,
            TextView withdrawValue,
            View exchangeBgView,
            ViewPager2 charmPager
    ) {
        super(_bindingComponent, _root, 0);
        this.menuText = menuText;
        this.groupExchange = groupExchange;
        this.inappropriateHint = inappropriateHint;
        this.backIcon = backIcon;
        this.titleText = titleText;
        this.charmTabs = charmTabs;
        this.balanceLabel = balanceLabel;
        this.availableValue = availableValue;
        this.withdrawRuleText = withdrawRuleText;
        this.tvFrozen = tvFrozen;
        this.exchangeTipText = exchangeTipText;
        this.tvSettling = tvSettling;
        this.dailyText = dailyText;
        this.todayValue = todayValue;
        this.totalLabel = totalLabel;
        this.totalValue = totalValue;
        this.withdrawText = withdrawText;
        this.withdrawValue = withdrawValue;
        this.exchangeBgView = exchangeBgView;
        this.charmPager = charmPager;
    }
}
