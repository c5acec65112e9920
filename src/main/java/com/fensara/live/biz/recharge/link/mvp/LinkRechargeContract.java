package com.fensara.live.biz.recharge.link.mvp;

import com.fensara.live.base.mvp.Mvp;

import com.fensara.live.biz.entity.StoreGoodsInfo;

import java.util.List;

/**
 * Pairs the link recharge presenter with the view that shows the goods and the sender.
 */
public class LinkRechargeContract {
	public interface Presenter extends Mvp.Presenter{
	}

	public interface View extends Mvp.View{
		void setData(List<StoreGoodsInfo> goodsInfoList);

		void setRechargeLinkSenderTips(String senderName);
	}
}
