/*
 * Keeps the view and presenter that GuardiansActivity creates, so its onDestroy can reach the
 * presenter.
 */
package com.fensara.live.biz.detail.guardian;

import com.fensara.live.biz.detail.guardian.mvp.GuardiansPresenter;
import com.fensara.live.biz.detail.guardian.mvp.GuardiansView;

public class GuardiansAtyHolder {
    public GuardiansView view;
    public GuardiansPresenter presenter;
}
