package com.fensara.live.biz.recharge.mvp;

import com.fensara.live.base.mvp.Mvp;

/**
 * Empty marker contract pairing the recharge presenter and view types.
 */
public class Contract {
	public interface Presenter extends Mvp.Presenter{
	}

	public interface View extends Mvp.View{
	}
}
