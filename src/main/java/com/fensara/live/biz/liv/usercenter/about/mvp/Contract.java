/*
 * Empty View and Presenter interfaces for the about screen, extending Mvp's.
 */
package com.fensara.live.biz.liv.usercenter.about.mvp;

import com.fensara.live.base.mvp.Mvp;

public class Contract {
    public interface View extends Mvp.View {

    }

    public interface Presenter extends Mvp.Presenter {

    }
}
