/*
 * Shows the about screen at the router path /user/about: onCreate makes back presses finish the
 * activity and sets a transparent status bar. It then builds an AboutView, which inflates and
 * wires the whole layout, and installs that view's root as the content.
 */
package com.fensara.live.biz.liv.usercenter.about.mvp;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galderen.base.device.StatusBarHelper;
import com.fensara.live.base.BaseActivity;

@Route(path = "/user/about")
public class AboutActivity extends BaseActivity {
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setFinishOnBack(true);

        StatusBarHelper.setLightStatusBar(getWindow(), false);
        StatusBarHelper.setTransparent(this);

        AboutView view = new AboutView(this);

        setContentView(view.binding.getRoot());
    }

    @NonNull
    @Override
    public final String getPageName() {
        return "my_about_stay";
    }
}
