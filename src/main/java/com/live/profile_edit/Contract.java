/*
 * Groups the presenter and view interfaces of a profile editing screen built on the shared Mvp
 * base types. The presenter loads, saves and submits the profile, refreshes media and reacts to
 * photo picks. The view shows each field through its show methods and returns the user's current
 * input through its getters, so the presenter reads form values from the view instead of keeping
 * its own copy.
 */
package com.live.profile_edit;

import androidx.compose.runtime.internal.StabilityInferred;

import com.fensara.live.base.mvp.Mvp;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class Contract {
    public interface Presenter extends Mvp.Presenter {
        void onPhotoSelected(@Nullable String path);

        void loadProfile();

        void onSaveClick();

        void refreshMedia();

        void onBackClick();
    }

    public interface View extends Mvp.View {
        void showMyPhotos(@Nullable ArrayList<MpkMediaUpload> list);

        void showIntro(@Nullable String intro);

        @Nullable
        String getIntro();

        void setNicknameInputMaxLength(int len);

        void showNickname(@Nullable String nickname);

        @Nullable
        String getNickname();

        void showBirthday(@Nullable String birthday);

        void showDate(int selectYear, int selectMonth);

        void showSignature(@Nullable String signature);

        @Nullable
        String getSignature();

        void showHobby(@Nullable String hobby);

        @Nullable
        String getLocation();

        void showSchool(@Nullable String school);

        void showJob(@Nullable String job);

        @Nullable
        String getJob();

        /**
         * The number of free photos in the photo list.
         */
        int getGender();

        void showLocation(@Nullable String location, boolean show);

        /**
         * Never null, so the presenter can reach the embedded photo upload widget directly.
         */
        @NotNull
        PhotoUploadView getAvatarUploadView();

        @Nullable
        String getLanguage();

        void showCountry(@NotNull String country);

        void showProgress(int max);

        void showLoading(boolean show);

        void showAvatar(@Nullable String message);

        @Nullable
        String getAvatarUrl();

        void setSaveEnabled(boolean enable);
    }
}
