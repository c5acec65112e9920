/*
 * Shared click handler for the account screen whose integer action picks the effect: 0 finishes
 * the activity, and any other value asks the presenter to confirm account deletion.
 */
package com.fensara.live.biz.liv.usercenter.account.mvp;

import android.view.View;

public final class AccountActionClickListener implements View.OnClickListener {
    public final int action;

    public final AccountView view;

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                this.view.activity.finish();
                return;
            default:
                this.view.presenter.requestDeleteAccount();
                return;
        }
    }

    public AccountActionClickListener(AccountView view, int action) {
        this.action = action;
        this.view = view;
    }
}
