/*
 * Declares the typed view references and the bindable AuditoriumWidget for a layout with three
 * avatar widgets, an image and a title. A subclass finds the views, passes them in and supplies
 * the binding logic.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.live.widget.AuditoriumWidget;

public abstract class AnchorMetuliveWidgetAuditoriumBinding extends ViewDataBinding {
    @NonNull
    public final com.fensara.live.biz.live.widget.MutilAvaterWidget avatarWidget1;
    @NonNull
    public final com.fensara.live.biz.live.widget.MutilAvaterWidget avatarWidget2;
    @NonNull
    public final com.fensara.live.biz.live.widget.MutilAvaterWidget avatarWidget3;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView titleText;
    /**
     * The subclass reads this on each executeBindings pass, and it is the source of the three
     * avatar URL fields.
     */
    @Bindable
    public AuditoriumWidget mWidget;

    public AnchorMetuliveWidgetAuditoriumBinding(Object _bindingComponent, View _root
        , com.fensara.live.biz.live.widget.MutilAvaterWidget avatarWidget1
        , com.fensara.live.biz.live.widget.MutilAvaterWidget avatarWidget2
        , com.fensara.live.biz.live.widget.MutilAvaterWidget avatarWidget3
        , ImageView imageView
        , TextView titleText
    ) {
        // The 3 reserves three local field ids, which the subclass uses for the three observed
        // avatar fields.
        super(_bindingComponent, _root, 3);
        this.avatarWidget1 = avatarWidget1;
        this.avatarWidget2 = avatarWidget2;
        this.avatarWidget3 = avatarWidget3;
        this.imageView = imageView;
        this.titleText = titleText;
    }

    /**
     * The viewer total, shown in the title text.
     */
    @Bindable
    public int mTotal;

    public int getTotal() {
        return mTotal;
    }

    public void setTotal(int total) {
        this.mTotal = total;
        this.titleText.setText(String.valueOf(total));
    }
}
