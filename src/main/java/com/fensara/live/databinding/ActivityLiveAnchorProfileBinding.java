/*
 * Holds final references to a profile editing screen's views: text inputs, labels, layouts, a tag
 * list, a scroll container, a PhotoUploadView and a nested ViewAvatarExampleBinding. All of them
 * are set once in the constructor from arguments in a fixed order. A subclass provides these
 * arguments after finding the views. Unlike the other abstract bindings in this package, it
 * reports one observed local field to ViewDataBinding instead of none.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.live.profile_edit.PhotoUploadView;

public abstract class ActivityLiveAnchorProfileBinding extends ViewDataBinding {
    public static final int noVariableId;
    @NonNull
    public final AppCompatEditText nicknameInput;
    @NonNull
    public final LinearLayout formLayout;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final PhotoUploadView avatar;
    @NonNull
    public final FrameLayout avatarContainer;
    @NonNull
    public final AppCompatTextView dateOfBirth;
    @NonNull
    public final ConstraintLayout bioLayout;
    @NonNull
    public final AppCompatEditText bioInput;
    @NonNull
    public final AppCompatEditText phoneInput;
    @NonNull
    public final AppCompatTextView phoneLabel;
    @NonNull
    public final ConstraintLayout emailLayout;
    @NonNull
    public final LinearLayout llViolate;
    @NonNull
    public final LinearLayout llViolatePhoto;
    @NonNull
    public final AppCompatEditText addressInput;
    @NonNull
    public final RecyclerView tagList;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final AppCompatTextView saveLabel;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final TextView nameLabel;
    @NonNull
    public final TextView genderLabel;
    @NonNull
    public final TextView nickNameLabel;
    @NonNull
    public final TextView locationLabel;
    @NonNull
    public final TextView tvCountry;
    @NonNull
    public final TextView countryHintLabel;
    @NonNull
    public final TextView hobbyLabel;
    @NonNull
    public final TextView signatureLabel;
    /**
     * This is a binding object rather than a view. Because it is passed in as a constructor
     * argument, it must already exist before this binding's constructor runs.
     */
    @NonNull
    public final ViewAvatarExampleBinding avatarExampleBinding;

    static {
        noVariableId = 0;
    }

    /**
     * The 27 arguments after obj and view are assigned strictly by position. Many neighbours share
     * a type: eight TextViews, four AppCompatEditTexts, four AppCompatTextViews, three
     * ConstraintLayouts and three LinearLayouts. A misordered call therefore still compiles and
     * only shows up at run time as texts or inputs on the wrong views.
     */
    public ActivityLiveAnchorProfileBinding(Object obj, View view, AppCompatEditText appCompatEditText, LinearLayout linearLayout, AppCompatTextView appCompatTextView, PhotoUploadView photoUploadView, FrameLayout frameLayout, AppCompatTextView appCompatTextView2, ConstraintLayout constraintLayout, AppCompatEditText appCompatEditText2, AppCompatEditText appCompatEditText3, AppCompatTextView appCompatTextView3, ConstraintLayout constraintLayout2, LinearLayout linearLayout2, LinearLayout linearLayout3, AppCompatEditText appCompatEditText4, RecyclerView recyclerView, ScrollView scrollView, AppCompatTextView appCompatTextView4, ConstraintLayout constraintLayout3, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, ViewAvatarExampleBinding viewAvatarExampleBinding) {
        // Passes 1 as ViewDataBinding's local field count, where the other bindings in this
        // package pass 0. This gives the binding one observed field slot that a subclass's
        // onFieldChange can receive.
        super(obj, view, 1);
        this.nicknameInput = appCompatEditText;
        this.formLayout = linearLayout;
        this.titleText = appCompatTextView;
        this.avatar = photoUploadView;
        this.avatarContainer = frameLayout;
        this.dateOfBirth = appCompatTextView2;
        this.bioLayout = constraintLayout;
        this.bioInput = appCompatEditText2;
        this.phoneInput = appCompatEditText3;
        this.phoneLabel = appCompatTextView3;
        this.emailLayout = constraintLayout2;
        this.llViolate = linearLayout2;
        this.llViolatePhoto = linearLayout3;
        this.addressInput = appCompatEditText4;
        this.tagList = recyclerView;
        this.scrollView = scrollView;
        this.saveLabel = appCompatTextView4;
        this.footerLayout = constraintLayout3;
        this.nameLabel = textView;
        this.genderLabel = textView2;
        this.nickNameLabel = textView3;
        this.locationLabel = textView4;
        this.tvCountry = textView5;
        this.countryHintLabel = textView6;
        this.hobbyLabel = textView7;
        this.signatureLabel = textView8;
        this.avatarExampleBinding = viewAvatarExampleBinding;
    }

    @NonNull
    public static ActivityLiveAnchorProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityLiveAnchorProfileBinding>inflateInternal(inflater, com.mingu.live.R.layout.activity_live_anchor_profile, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLiveAnchorProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ActivityLiveAnchorProfileBinding>inflateInternal(inflater, com.mingu.live.R.layout.activity_live_anchor_profile, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLiveAnchorProfileBinding bind(@NonNull View view) {
        return (ActivityLiveAnchorProfileBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout.activity_live_anchor_profile);
    }
}
