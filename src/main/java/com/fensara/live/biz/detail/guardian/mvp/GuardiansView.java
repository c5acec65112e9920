/*
 * Renders the guardians screen from an ActivityGuardiansBinding: a header for the top guardian, a
 * list for the rest and a bottom bar with the signed-in user's rank and contribution. The
 * presenter calls its show and set methods. The only call back is the back frame's click, which
 * reaches presenter.close through GuardiansClickListener with kind 1.
 */
package com.fensara.live.biz.detail.guardian.mvp;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.request.RequestOptions;
import com.galderen.base.device.StatusBarHelper;
import com.fensara.live.base.image.DrawableMachine;
import com.fensara.live.base.image.GlideApp;
import com.fensara.live.biz.account.AccountModel;
import com.fensara.live.biz.detail.GuardianItem;
import com.fensara.live.biz.image.OssGlideUrl;
import com.fensara.live.databinding.ActivityGuardiansBinding;
import com.fensara.live.strings.StringsHelper;

import java.util.ArrayList;

public class GuardiansView implements Contract.View {

    public Activity activity;

    public Contract.Presenter presenter;
    public final ActivityGuardiansBinding binding;

    public GuardiansAdapter adapter;

    public GuardiansView(Activity activity){
        this.activity = activity;

        binding = ActivityGuardiansBinding.inflate(activity.getLayoutInflater());
        binding.backFrame.setOnClickListener(new GuardiansClickListener(this, 1));

        DrawableMachine.showImage(binding.crownIcon, "_guardian_crown_big.png");
        DrawableMachine.showImage(binding.guardianLine, "_guardian_line.png");
        DrawableMachine.showImage(binding.secondaryIcon, "_guardian_no1_big.png");
        DrawableMachine.showImage(binding.wingIcon, "_guardian_wing_big.png");

        // Pushes the title below the status bar, which GuardiansActivity makes transparent.
        binding.titleLayout.setPadding(
                0,
                StatusBarHelper.getStatusBarHeight(binding.getRoot().getContext()),
                0,
                0
        );
    }

    @Override
    public final void showAvatar(String avatarUrl) {
        GlideApp.withActivity(activity).load(OssGlideUrl.Companion.fromUrl(avatarUrl))
                .placeholder(DrawableMachine.loadBitmapDrawable("_match_headimg_male_default.png"))
                .apply(RequestOptions.centerCropTransform())
                .into(binding.guardianAvatar);
    }

    @Override
    public final void setNickname(String nickname) {
        if(TextUtils.isEmpty(nickname)) {
            nickname = "";
        }
        binding.no1NicknameText.setText(nickname);
    }

    @Override
    public final void showGuardians(ArrayList<GuardianItem> data) {
        // With one guardian or fewer, nothing goes below the header. Otherwise the first entry,
        // already shown in the header, is removed from the caller's own list, so 5 entries leave 4
        // rows.
        if (data.size() <= 1)
            return;
        data.remove(0);
        // The adapter, layout manager and decoration are set up only on the first call.
        if(adapter == null) {
            adapter = new GuardiansAdapter(activity, data);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            binding.guardianList.addItemDecoration(new GuardianItemDecoration());
            binding.guardianList.setLayoutManager(layoutManager);
            binding.guardianList.setAdapter(adapter);
        }
    }

    @Override
    public final void setTitle(String nickname) {
        if(TextUtils.isEmpty(nickname)) {
            nickname = "";
        }
        // The nickname "Sky" gives "Sky's Guardian knights"; an empty or null nickname gives "'s
        // Guardian knights".
        binding.titleText.setText(nickname + "'s " + "Guardian knights");
    }

    @Override
    public final void showContribution(String rank, int contribution) {
        // A contribution of zero or less hides the bottom bar, rank, text and own avatar.
        // Otherwise it shows the rank, such as "30+", then the "my_contribution" string followed
        // by ": 250", and the account's avatar.
        if(contribution <= 0) {
            binding.bottomBar.setVisibility(View.GONE);
            binding.indexText.setVisibility(View.GONE);
            binding.contributionsText.setVisibility(View.GONE);
            binding.selfAvatar.setVisibility(View.GONE);
            return;
        }
        binding.indexText.setText(rank);
        binding.contributionsText.setText(StringsHelper.get("my_contribution") + ": " + contribution);
        GlideApp.withActivity(activity).load(OssGlideUrl.Companion.fromUrl(AccountModel.INSTANCE.getAvatarThumbUrl()))
                .placeholder(DrawableMachine.loadBitmapDrawable("_match_headimg_male_default.png"))
                .apply(RequestOptions.centerCropTransform())
                .into(binding.selfAvatar);
    }
}
