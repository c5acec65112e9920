/*
 * Declares empty View and Presenter interfaces on top of the Mvp base types.
 */
package com.fensara.live.biz.liv.usercenter;

import com.fensara.live.base.mvp.Mvp;

public class Contract {
    public interface View extends Mvp.View {

    }

    public interface Presenter extends Mvp.Presenter {

    }
}
