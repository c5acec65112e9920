/*
 * Abstract binding for the registration layout. It holds the screen's widgets in final fields
 * filled through one positional constructor, and it reports zero observable fields to
 * ViewDataBinding. The static inflate and bind helpers go through ViewDataBinding with the
 * _activity_registration layout and the default DataBindingComponent. The object they return is
 * the concrete binding the library creates for that layout, cast to this type, so code outside
 * this package normally starts from these helpers rather than the constructor.
 */
package com.fensara.live.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fensara.live.biz.liv.usercenter.widget.AvatarUploadView;

public abstract class ActivityRegistrationBinding extends ViewDataBinding {

    /**
     * Zero observable fields, the same value given to the super constructor.
     */
    public static final int LOCAL_FIELD_COUNT;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * The order must match the Impl's slot arguments. textThree, textOne, tvTip and textWoman are
     * all TextView, so swapping two of them compiles but sends a string to the wrong label.
     */
    public ActivityRegistrationBinding(Object _bindingComponent, View _root,
        AvatarUploadView avatarUploadView,
        AppCompatTextView dateOfBirth,
        ConstraintLayout clCountry,
        RecyclerView defaultAvatarList,
        AppCompatEditText etInviteCode,
        AppCompatTextView genderChoiceDes,
        LinearLayout groupRoot,
        ImageView ivMan,
        ImageView ivWoman,
        LinearLayoutCompat man,
        Button nextButton,
        AppCompatEditText nickName,
        ScrollView scrollView,
        Button skipButton,
        AppCompatTextView title,
        TextView titleDateOfBirth,
        TextView titleNickname,
        TextView textThree,
        TextView textOne,
        TextView tvTip,
        TextView textWoman,
        LinearLayoutCompat woman
    ) {
        // Java requires the super call first, so the fields are set after the base class holds the
        // root.
        super(_bindingComponent, _root, 0);
        this.avatarUploadView = avatarUploadView;
        this.dateOfBirth = dateOfBirth;
        this.clCountry = clCountry;
        this.defaultAvatarList = defaultAvatarList;
        this.etInviteCode = etInviteCode;
        this.genderChoiceDes = genderChoiceDes;
        this.groupRoot = groupRoot;
        this.ivMan = ivMan;
        this.ivWoman = ivWoman;
        this.man = man;
        this.nextButton = nextButton;
        this.nickName = nickName;
        this.scrollView = scrollView;
        this.skipButton = skipButton;
        this.title = title;
        this.titleDateOfBirth = titleDateOfBirth;
        this.titleNickname = titleNickname;
        this.textThree = textThree;
        this.textOne = textOne;
        this.tvTip = tvTip;
        this.textWoman = textWoman;
        this.woman = woman;
    }

    @NonNull
    public final AvatarUploadView avatarUploadView;
    @NonNull
    public final AppCompatTextView dateOfBirth;
    @NonNull
    public final ConstraintLayout clCountry;
    @NonNull
    public final RecyclerView defaultAvatarList;
    @NonNull
    public final AppCompatEditText etInviteCode;
    @NonNull
    public final AppCompatTextView genderChoiceDes;
    @NonNull
    public final LinearLayout groupRoot;
    @NonNull
    public final ImageView ivMan;
    @NonNull
    public final ImageView ivWoman;
    @NonNull
    public final LinearLayoutCompat man;
    @NonNull
    public final Button nextButton;
    @NonNull
    public final AppCompatEditText nickName;
    /**
     * In the Impl this is slot 0, which is the root view itself.
     */
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final Button skipButton;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final TextView titleDateOfBirth;
    @NonNull
    public final TextView titleNickname;
    /**
     * textThree, textOne, tvTip and textWoman are the views whose text the Impl's executeBindings
     * sets from StringsHelper.
     */
    @NonNull
    public final TextView textThree;
    @NonNull
    public final TextView textOne;
    @NonNull
    public final TextView tvTip;
    @NonNull
    public final TextView textWoman;
    @NonNull
    public final LinearLayoutCompat woman;

    @NonNull
    public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a non-null root and attachToRoot true, LayoutInflater adds the inflated tree to
        // root. With a null root, the attach flag has no effect.
        return ViewDataBinding.<ActivityRegistrationBinding>inflateInternal(inflater, com.mingu.live.R.layout._activity_registration, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing no parent and false. The root's layout_ attributes are then not resolved
        // against any parent.
        return ViewDataBinding.<ActivityRegistrationBinding>inflateInternal(inflater, com.mingu.live.R.layout._activity_registration, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRegistrationBinding bind(@NonNull View view) {
        // Binds an already inflated view. The cast assumes that view came from
        // _activity_registration.
        return (ActivityRegistrationBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.mingu.live.R.layout._activity_registration);
    }
}
