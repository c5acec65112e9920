/*
 * Holds the popup game item's name TextView and a bindable JoyGameInfoModel behind the
 * ViewDataBinding API. The concrete subclass reads the model's game name into that text during a
 * binding pass. There is no setter here, so the model reaches the holder only by writing the
 * public field. The static inflate and bind methods pass the game item layout id to
 * ViewDataBinding, which builds the binding class registered for it.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brirotec.android.model.JoyGameInfoModel;

public abstract class MetuliveItemPopupGameItemBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    @NonNull
    public final TextView gameNameText;

    @Bindable
    public JoyGameInfoModel mGameInfo;

    static {
        DEFAULT_FLAGS = 0;
    }

    public MetuliveItemPopupGameItemBinding(Object _bindingComponent, View _root,
            ImageView iconImageView, TextView gameNameText) {
        // The 0 means no observable local fields, so changes inside the model do not trigger a
        // pass.
        super(_bindingComponent, _root, 0);
        this.gameNameText = gameNameText;
    }

    @NonNull
    public static MetuliveItemPopupGameItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot false with a parent applies the parent's layout params without adding the
        // item.
        return ViewDataBinding.<MetuliveItemPopupGameItemBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_item_popup_game_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MetuliveItemPopupGameItemBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<MetuliveItemPopupGameItemBinding>inflateInternal(inflater, com.mingu.live.R.layout.metulive_item_popup_game_item, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static MetuliveItemPopupGameItemBinding bind(@NonNull View view) {
        // Wraps an already inflated game item view; the layout id picks the binding class built
        // for it.
        return (MetuliveItemPopupGameItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.metulive_item_popup_game_item);
    }
}
