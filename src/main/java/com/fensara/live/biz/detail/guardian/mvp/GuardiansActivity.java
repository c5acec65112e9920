/*
 * Screen at the route the entrance click opens. It builds a GuardiansView, then a
 * GuardiansPresenter on that view, links the two and shows the view's layout.
 */
package com.fensara.live.biz.detail.guardian.mvp;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galderen.base.device.StatusBarHelper;
import com.fensara.live.base.BaseActivity;
import com.fensara.live.biz.detail.guardian.GuardiansAtyHolder;

import org.jetbrains.annotations.Nullable;

@Route(path = "/user/guardians")
public class GuardiansActivity extends BaseActivity{

    public GuardiansAtyHolder holder;
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        holder = new GuardiansAtyHolder();
        StatusBarHelper.setStatusBarLightMode(getWindow(), false);
        StatusBarHelper.setTransparent(this);
        setFinishOnBack(true);
        // The view must exist first because the presenter's constructor calls view methods right
        // away. view.presenter is set afterwards and is only read when the back frame is tapped.
        holder.view = new GuardiansView(this);
        holder.presenter = new GuardiansPresenter(this, holder.view);
        holder.view.presenter = holder.presenter;
        setContentView(holder.view.binding.getRoot());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        holder.presenter.disposables.dispose();
    }
}
