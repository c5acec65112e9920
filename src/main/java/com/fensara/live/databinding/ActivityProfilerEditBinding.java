/*
 * Abstract holder for the profile-edit screen's views. A subclass looks up each widget and passes
 * it to the single positional constructor. That constructor reports zero observable fields to
 * ViewDataBinding and stores every reference in a final public field. Callers reach the views
 * through those fields or through the two accessors for the language text and the back button.
 * Nothing here inflates a layout, so ActivityProfilerEditBindingImpl must supply the views in
 * exactly this parameter order.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fensara.live.biz.liv.usercenter.widget.AvatarUploadView;

public abstract class ActivityProfilerEditBinding extends ViewDataBinding {

    /**
     * Kept at zero, matching the literal 0 passed to the super constructor: no observable fields
     * are tracked.
     */
    public static final int LOCAL_FIELD_COUNT;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Eight parameters are TextView and several more are AppCompatTextView or ConstraintLayout. A
     * swapped argument still compiles and silently stores the wrong view in a field.
     */
    public ActivityProfilerEditBinding(Object _bindingComponent, View _root,
        AppCompatEditText aboutMe,
        LinearLayout aboutMeContainer,
        AppCompatTextView aboutMeLength,
        AvatarUploadView avatar,
        FrameLayout back,
        AppCompatTextView dateOfBirth,
        ConstraintLayout dateOfBirthContainer,
        AppCompatTextView language,
        ConstraintLayout languageContainer,
        AppCompatEditText nickName,
        RecyclerView rvPhotos,
        RecyclerView rvVideos,
        ScrollView scrollView,
        TextView submit,
        ConstraintLayout title,
        TextView titleAboutMe,
        TextView titleDateOfBirth,
        TextView titleLang,
        TextView titleMyPhoto,
        AppCompatTextView titleTv,
        TextView tv1,
        TextView tvVideo,
        RelativeLayout videoContainer, android.widget.TextView titleNickName
    ) {
        // The super call must come first in Java, so the view fields are assigned only after
        // ViewDataBinding is set up with the root.
        super(_bindingComponent, _root, 0);
        this.aboutMe = aboutMe;
        this.aboutMeContainer = aboutMeContainer;
        this.aboutMeLength = aboutMeLength;
        this.avatar = avatar;
        this.back = back;
        this.dateOfBirth = dateOfBirth;
        this.dateOfBirthContainer = dateOfBirthContainer;
        this.language = language;
        this.languageContainer = languageContainer;
        this.nickName = nickName;
        this.rvPhotos = rvPhotos;
        this.rvVideos = rvVideos;
        this.scrollView = scrollView;
        this.submit = submit;
        this.title = title;
        this.titleAboutMe = titleAboutMe;
        this.titleDateOfBirth = titleDateOfBirth;
        this.titleLang = titleLang;
        this.titleMyPhoto = titleMyPhoto;
        this.titleTv = titleTv;
        this.tv1 = tv1;
        this.tvVideo = tvVideo;
        this.videoContainer = videoContainer;
        this.titleNickName = titleNickName;
    }

    @NonNull
    public final AppCompatEditText aboutMe;
    @NonNull
    public final LinearLayout aboutMeContainer;
    @NonNull
    public final AppCompatTextView aboutMeLength;
    @NonNull
    public final AvatarUploadView avatar;
    @NonNull
    public final FrameLayout back;
    @NonNull
    public final AppCompatTextView dateOfBirth;
    @NonNull
    public final ConstraintLayout dateOfBirthContainer;
    @NonNull
    public final AppCompatTextView language;
    @NonNull
    public final ConstraintLayout languageContainer;
    @NonNull
    public final AppCompatEditText nickName;
    /**
     * rvPhotos and rvVideos share a type, so their order here decides which list view each field
     * holds.
     */
    @NonNull
    public final RecyclerView rvPhotos;
    @NonNull
    public final RecyclerView rvVideos;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView submit;
    @NonNull
    public final ConstraintLayout title;
    @NonNull
    public final TextView titleAboutMe;
    @NonNull
    public final TextView titleDateOfBirth;
    @NonNull
    public final TextView titleLang;
    @NonNull
    public final TextView titleMyPhoto;
    @NonNull
    public final AppCompatTextView titleTv;
    @NonNull
    public final TextView tv1;
    @NonNull
    public final TextView tvVideo;
    @NonNull
    public final RelativeLayout videoContainer;
    /**
     * Written with the fully qualified name, but it is the same android.widget.TextView type as
     * the other text fields.
     */
    @NonNull
    public final android.widget.TextView titleNickName;

    @NonNull
    public AppCompatTextView getLanguageText() {
        // Returns the same object as the public language field, under a different name.
        return language;
    }

    @NonNull
    public FrameLayout getBackButton() {
        // Returns the back field, which the Impl fills with the FrameLayout from slot 2.
        return back;
    }
}
