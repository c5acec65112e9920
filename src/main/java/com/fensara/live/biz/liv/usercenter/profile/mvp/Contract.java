/*
 * Marker interfaces binding this screen's view and presenter to the shared Mvp types.
 */
package com.fensara.live.biz.liv.usercenter.profile.mvp;

import com.fensara.live.base.mvp.Mvp;

public class Contract {

    public interface View extends Mvp.View {
    }

    public interface Presenter extends Mvp.Presenter {
    }
}
