/*
 * Inflates the profile edit layout and configures its controls for the current user. It holds the
 * state that the activity, presenter and callbacks share: adapters for the photo and video grids,
 * the upload widgets awaiting a result, and the avatar-pending flag. For users that AppConfig
 * marks special, the video section is shown, and dynamic config plus account grade decide whether
 * the avatar and nickname can be edited; for other users the video section is hidden. Labels come
 * from StringsHelper, and clicks are routed through indexed ProfileEditClickListener instances and
 * one ProfileMediaCallbacks.
 */
package com.fensara.live.biz.liv.usercenter.profile.mvp;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;

import com.mingu.live.R;
import com.galderen.base.device.StatusBarHelper;
import com.fensara.live.app.AppConfig;
import com.fensara.live.biz.account.AccountModel;
import com.fensara.live.biz.dynamicconfig.DynamicConfigManager;
import com.fensara.live.biz.liv.usercenter.profile.adapter.UserPhotoEditAdapter;
import com.fensara.live.biz.liv.usercenter.profile.adapter.UserVideoEditAdapter;
import com.fensara.live.biz.liv.usercenter.profile.widget.PhotoUploadView;
import com.fensara.live.biz.liv.usercenter.profile.widget.VideoUploadView;
import com.fensara.live.databinding.ActivityProfilerEditBinding;
import com.fensara.live.strings.StringsHelper;

public class ProfileEditView implements Contract.View {
    /**
     * Set by ProfileMediaCallbacks when the avatar is clicked; the activity forwards results to
     * the avatar control only while this is true.
     */
    public boolean avatarPending = false;
    public ProfileEditActivity activity;
    public ActivityProfilerEditBinding binding;
    public UserPhotoEditAdapter photoAdapter;
    public PhotoUploadView photoUploadView;
    public ProfileEditPresenter presenter;
    public VideoUploadView videoUploadView;
    public UserVideoEditAdapter videoAdapter;

    public ProfileEditView(ProfileEditActivity activity) {
        this.activity = activity;
        this.binding = (ActivityProfilerEditBinding) DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout._activity_profiler_edit, null, false);
        if (AppConfig.isSpecialUser()) {
            this.binding.videoContainer.setVisibility(View.VISIBLE);
            String config = DynamicConfigManager.getInstance().getString("anchor_avatar_update", "1");
            int avatarLowestGrade = DynamicConfigManager.getInstance().getInt("anchor_avatar_update_lowest_grade", 0);
            // Avatar editing needs the config value "1" (default "1") and a grade at or above the
            // threshold (default 0); for example, grade 3 with threshold 5 disables the click.
            // Progress is hidden in both branches.
            if (!TextUtils.equals("1", config) || AccountModel.INSTANCE.getGrade() < avatarLowestGrade) {
                this.binding.avatar.hideProgress();
                this.binding.avatar.setClickEnabled(false);
            } else {
                this.binding.avatar.setClickEnabled(true);
                this.binding.avatar.hideProgress();
            }
            // The nickname defaults differ: the config default "0" keeps the nickname field
            // non-clickable and non-focusable unless the config returns "1" and the grade meets
            // its own threshold.
            String config2 = DynamicConfigManager.getInstance().getString("anchor_nickname_update", "0");
            int nickNameLowestGrade = DynamicConfigManager.getInstance().getInt("anchor_nickname_update_lowest_grade", 0);
            if (!TextUtils.equals("1", config2) || AccountModel.INSTANCE.getGrade() < nickNameLowestGrade) {
                this.binding.nickName.setClickable(false);
                this.binding.nickName.setFocusable(false);
            }
        } else {
            this.binding.videoContainer.setVisibility(View.GONE);
        }
        // Top padding equal to the status bar height keeps the title below the translucent status
        // bar that the activity sets.
        this.binding.title.setPadding(0, StatusBarHelper.getStatusBarHeight(this.binding.getRoot().getContext()), 0, 0);
        // Both grids start hidden; MediaListCallback2 makes each one visible once its list
        // arrives.
        this.binding.rvPhotos.setVisibility(View.GONE);
        this.binding.rvVideos.setVisibility(View.GONE);
        this.binding.titleTv.setText(StringsHelper.get("persional_information"));
        this.binding.titleMyPhoto.setText(StringsHelper.get("my_photos"));
        this.binding.tvVideo.setText(StringsHelper.get("video"));
        this.binding.titleNickName.setText(StringsHelper.get("nick_name"));
        this.binding.titleDateOfBirth.setText(StringsHelper.get("date_of_birth"));
        this.binding.titleLang.setText(StringsHelper.get("lang"));
        this.binding.titleAboutMe.setText(StringsHelper.get("about_me"));
        this.binding.aboutMe.setHint(StringsHelper.get("hello"));
        this.binding.submit.setText(StringsHelper.get("submit"));
        // This single instance receives avatar clicks and records them on this view.
        ProfileMediaCallbacks callbacks = new ProfileMediaCallbacks(this);
        this.binding.avatar.avatarClickListener = callbacks;
        // Each click listener index selects the action for one control: 0 date of birth,
        // 1 language, 2 about me, 3 submit, 4 back.
        this.binding.languageContainer.setOnClickListener(new ProfileEditClickListener(this, 1));
        this.binding.dateOfBirthContainer.setOnClickListener(new ProfileEditClickListener(this, 0));
        this.binding.aboutMeContainer.setOnClickListener(new ProfileEditClickListener(this, 2));
        // Touches on the about-me field stop the scroll view from intercepting them, which lets
        // the field handle its own scrolling.
        this.binding.aboutMe.setOnTouchListener(new ScrollInterceptTouchListener(this));
        this.binding.submit.setOnClickListener(new ProfileEditClickListener(this, 3));
        this.binding.back.setOnClickListener(new ProfileEditClickListener(this, 4));
    }

    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.binding.getRoot().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(this.binding.nickName.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Shows the about-me length as "len / max"; for example, 12 and 300 give "12 / 300".
     */
    public final void updateWordCount(int len, int max) {
        this.binding.aboutMeLength.setText(len + " / " + max);
    }
}
