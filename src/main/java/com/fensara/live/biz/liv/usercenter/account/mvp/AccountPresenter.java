/*
 * Drives account deletion: requestDeleteAccount shows a confirmation dialog, and only its confirm
 * button calls AccountModel to delete the account with an AccountDeleteCallback. That callback's
 * success closes this presenter's activity on the main thread. The dialog's cancel, dismiss and
 * view-ready callbacks do nothing.
 */
package com.fensara.live.biz.liv.usercenter.account.mvp;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.fensara.live.biz.account.AccountModel;
import com.fensara.live.dialogs.AbstractDialog;
import com.fensara.live.dialogs.SimpleContentDialog;
import com.fensara.live.strings.StringsHelper;

public class AccountPresenter implements Contract.Presenter {
    public Activity activity;
    public Contract.View view;

    public AccountPresenter(Activity activity, Contract.View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void requestDeleteAccount() {
        // Each request builds a fresh dialog whose content and button texts come from
        // StringsHelper keys.
        SimpleContentDialog.Builder builder = new SimpleContentDialog.Builder();
        builder.content = StringsHelper.get("account_delete_confirm");
        builder.confirmButtonText = StringsHelper.get("confirm");
        builder.cancelButtonText = StringsHelper.get("cancel");
        AbstractDialog dialog = builder.build();
        dialog.listener = new AbstractDialog.DialogListener() {
            @Override
            public final void onConfirm() {
                AccountModel.INSTANCE.deleteAccount(new AccountDeleteCallback(AccountPresenter.this));
            }

            @Override
            public final void onViewReady(View view) {
            }

            @Override
            public final void onCancel() {
            }

            @Override
            public final void onDismiss() {
            }

            @Override
            public final void onResult(Object data) {
                Void result = (Void) data;
            }
        };
        // The cast requires the activity to be a FragmentActivity; any other Activity throws
        // ClassCastException here.
        dialog.show(((FragmentActivity) activity).getSupportFragmentManager());
    }
}
