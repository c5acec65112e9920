/*
 * Builds the account deletion screen in its constructor: inflates the binding, fills the texts
 * from localized string keys, loads the image by file name, and wires the back and delete clicks
 * to AccountActionClickListener.
 */
package com.fensara.live.biz.liv.usercenter.account.mvp;

import com.galderen.base.device.StatusBarHelper;
import com.fensara.live.base.image.DrawableMachine;
import com.fensara.live.databinding.ActivityAccountBinding;
import com.fensara.live.strings.StringsHelper;

public class AccountView implements Contract.View {
    public Contract.Presenter presenter;
    public AccountActivity activity;
    public ActivityAccountBinding binding;

    public AccountView(AccountActivity activity) {
        this.activity = activity;

        binding = ActivityAccountBinding.inflate(activity.getLayoutInflater());
        // Top padding equals the status bar height, so the title bar clears the status bar that
        // the activity makes transparent.
        binding.titleBar.setPadding(0, StatusBarHelper.getStatusBarHeight(binding.getRoot().getContext()), 0, 0);

        binding.titleText.setText(StringsHelper.get("delete_account"));
        binding.headingText.setText(StringsHelper.get("account_delete_heading"));
        binding.contentText.setText(StringsHelper.get("account_delete_content"));
        binding.deleteText.setText(StringsHelper.get("apply_to_delete"));
        binding.imageView.setImageDrawable(DrawableMachine.loadBitmapDrawable("_ic_account.png"));

        // Action 0 finishes the activity; action 1 requests deletion through the presenter, which
        // is assigned after this constructor returns.
        binding.backButton.setOnClickListener(new AccountActionClickListener(this, 0));
        binding.deleteText.setOnClickListener(new AccountActionClickListener(this, 1));
    }
}
