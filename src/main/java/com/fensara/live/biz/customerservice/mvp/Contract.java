/*
 * Pairs an empty View, typed to its Presenter, with an empty Presenter on the base Mvp interfaces.
 */
package com.fensara.live.biz.customerservice.mvp;

import com.fensara.live.base.mvp.Mvp;

public interface Contract {

   interface View extends Mvp.View<Presenter> {

   }

   interface Presenter extends Mvp.Presenter {

   }

}
