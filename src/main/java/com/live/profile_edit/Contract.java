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

        void submitProfile();
    }

    public interface View extends Mvp.View {
        void showAvatarUrl(@Nullable String url);

        @Nullable
        String getBirthDay();

        void setSaveEnabled(boolean enabled);

        void showNickName(@Nullable String nickName);

        /**
         * Photos and videos are counted separately.
         */
        void showMediaCount(int photoCount, int videoCount);

        void showBirthDay(@Nullable String birthDay);

        @Nullable
        String getDescription();

        void showAvatar(@Nullable String url, boolean reviewing);

        void showLoading(boolean loading);

        void showAge(int age);

        void showMediaList(@Nullable ArrayList<MpkMediaUpload> mediaList);

        void showDescription(@Nullable String description);

        void showInterest(@Nullable String interest);

        @Nullable
        String getInterest();

        @Nullable
        String getLanguage();

        void showLocation(@Nullable String location);

        void showSignature(@Nullable String signature);

        /**
         * Never null, so the presenter can reach the embedded photo upload widget directly.
         */
        @NotNull
        PhotoUploadView getPhotoUploadView();

        void showMessage(@NotNull String message);

        void showLanguage(@Nullable String language);

        void reject(int reason);

        @Nullable
        String getLocation();

        @Nullable
        String getNickName();

        @Nullable
        String getSignature();

        int getAge();
    }
}
