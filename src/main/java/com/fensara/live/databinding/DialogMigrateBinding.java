/*
 * Abstract data-binding base for the migrate dialog layout, holding twelve non-null view
 * references that a concrete subclass passes into the constructor. The static inflate and bind
 * methods go through ViewDataBinding with the default binding component. They return whatever
 * binding the data-binding mapper creates for this layout id, cast to this type.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class DialogMigrateBinding extends ViewDataBinding {
    public static final int bindingFlags = 0;
    @NonNull
    public final ImageView arrowRight;
    @NonNull
    public final TextView content;
    @NonNull
    public final TextView curAppName;
    @NonNull
    public final RoundedImageView curIcon;
    @NonNull
    public final Button downloadButton;
    @NonNull
    public final TextView newAppName;
    @NonNull
    public final RoundedImageView newIcon;
    @NonNull
    public final Button nextTimeButton;
    @NonNull
    public final TextView translateText;
    @NonNull
    public final LinearLayoutCompat translateLayout;
    @NonNull
    public final ImageView translationLogo;
    @NonNull
    public final View viewRipple;

    public DialogMigrateBinding(Object _bindingComponent, View _root, ImageView arrowRight, TextView content, TextView curAppName, RoundedImageView curIcon, Button downloadButton, TextView newAppName, RoundedImageView newIcon, Button nextTimeButton, TextView translateText, LinearLayoutCompat translateLayout, ImageView translationLogo, View viewRipple) {
        // The 0 is the number of observable local fields tracked. None are tracked, so
        // field-change callbacks never fire for this layout.
        super(_bindingComponent, _root, 0);
        this.arrowRight = arrowRight;
        this.content = content;
        this.curAppName = curAppName;
        this.curIcon = curIcon;
        this.downloadButton = downloadButton;
        this.newAppName = newAppName;
        this.newIcon = newIcon;
        this.nextTimeButton = nextTimeButton;
        this.translateText = translateText;
        this.translateLayout = translateLayout;
        this.translationLogo = translationLogo;
        this.viewRipple = viewRipple;
    }

    @NonNull
    public static DialogMigrateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DialogMigrateBinding>inflateInternal(inflater, com.mingu.live.R.layout._dialog_migrate, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogMigrateBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root view's layout parameters are not resolved against any
        // container, and the view is not attached.
        return ViewDataBinding.<DialogMigrateBinding>inflateInternal(inflater, com.mingu.live.R.layout._dialog_migrate, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static DialogMigrateBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout. The cast assumes the mapper returns a
        // DialogMigrateBinding for this layout id.
        return (DialogMigrateBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout._dialog_migrate);
    }
}
