/*
 * Hosts the account deletion screen: builds an AccountView, then an AccountPresenter bound to this
 * activity and that view. It links the two and shows the view's root as the content.
 */
package com.fensara.live.biz.liv.usercenter.account.mvp;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.galderen.base.device.StatusBarHelper;
import com.fensara.live.base.BaseActivity;

public class AccountActivity extends BaseActivity {
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setFinishOnBack(true);

        StatusBarHelper.setLightStatusBar(getWindow(), false);
        StatusBarHelper.setTransparent(this);

        AccountView view = new AccountView(this);
        AccountPresenter presenter = new AccountPresenter(this, view);
        // This assignment must happen before any click, because the action listener reads
        // view.presenter only when it is clicked.
        view.presenter = presenter;

        setContentView(view.binding.getRoot());
    }
}
