/*
 * Builds the about screen UI in its constructor: inflates the layout binding, fills the labels
 * from localized string keys plus a fixed version label, and attaches click listeners for terms,
 * policy, rate and back, where back finishes the activity.
 */
package com.fensara.live.biz.liv.usercenter.about.mvp;

import com.galderen.base.device.StatusBarHelper;
import com.fensara.live.databinding.ActivityAboutBinding;
import com.fensara.live.strings.StringsHelper;

public class AboutView implements Contract.View {
    public AboutActivity activity;
    public ActivityAboutBinding binding;

    public AboutView(AboutActivity activity) {
        this.activity = activity;

        binding = ActivityAboutBinding.inflate(activity.getLayoutInflater());
        // Top padding equals the status bar height, so the title bar clears the status bar that
        // the activity makes transparent.
        binding.titleBar.setPadding(0, StatusBarHelper.getStatusBarHeight(binding.getRoot().getContext()), 0, 0);

        binding.titleText.setText(StringsHelper.get("user_center_about"));
        binding.versionText.setText("v1.1.2");
        binding.termsText.setText(StringsHelper.get("vip_terms"));
        binding.policyText.setText(StringsHelper.get("vip_policy"));
        binding.rateText.setText(StringsHelper.get("rate_us"));

        binding.termsText.setOnClickListener(new TermsClickListener());
        binding.policyText.setOnClickListener(new PolicyClickListener());
        binding.rateText.setOnClickListener(new RateClickListener(this));
        binding.backButton.setOnClickListener(new AboutFinishClickListener(this));
    }
}
