/*
 * Registration view type, adding no members to Mvp.View.
 */
package com.fensara.live.biz.registration;

import com.fensara.live.base.mvp.Mvp;

public interface View extends Mvp.View {
}
