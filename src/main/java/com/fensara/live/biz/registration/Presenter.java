/*
 * Registration presenter type, adding no members to Mvp.Presenter.
 */
package com.fensara.live.biz.registration;

import com.fensara.live.base.mvp.Mvp;

public interface Presenter extends Mvp.Presenter {
}
