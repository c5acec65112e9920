/*
 * Account screen contract; its Presenter adds requestDeleteAccount, which
 * AccountActionClickListener calls.
 */
package com.fensara.live.biz.liv.usercenter.account.mvp;

import com.fensara.live.base.mvp.Mvp;

public class Contract {
    public interface View extends Mvp.View {

    }

    public interface Presenter extends Mvp.Presenter {
        void requestDeleteAccount();
    }
}
