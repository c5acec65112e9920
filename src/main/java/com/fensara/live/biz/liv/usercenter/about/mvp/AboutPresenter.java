/*
 * Presenter for the about screen that holds only an activity reference.
 */
package com.fensara.live.biz.liv.usercenter.about.mvp;

import android.app.Activity;

public class AboutPresenter implements Contract.Presenter {
    public Activity activity;
}
