/*
 * Drives the recharge overlay from the launching activity's intent, which supplies the sender id
 * and the source id. The constructor starts two fetches: one for the sender's user info and one
 * for the goods list of that source. Each goods result replaces the presenter's list and passes it
 * to the view's setData. showSenderTips puts a user's nickname into the view's sender tip.
 */
package com.fensara.live.biz.recharge.link.mvp;

import android.app.Activity;
import android.content.Context;
import android.webkit.ValueCallback;

import com.fensara.live.biz.contact.ContactModel;
import com.fensara.live.biz.entity.StoreGoodsInfo;
import com.fensara.live.biz.entity.UserInfo;
import com.fensara.live.biz.im.callrecord.ReceiveValueHandler;
import com.fensara.live.biz.store.StoreGoodsModel;

import java.util.ArrayList;
import java.util.List;

public class LinkRechargeViewPresenter implements LinkRechargeContract.Presenter {


    public Context context;
    public Activity activity;
    public LinkRechargeContract.View view;
    public String senderId;
    public String sourceId;
    /**
     * A raw list reused across callbacks; it is cleared before refilling, so the view always gets
     * the same list object.
     */
    public ArrayList goods = new ArrayList();

    public LinkRechargeViewPresenter(Activity activity,Context context,LinkRechargeContract.View view){
        this.context = context;
        this.activity = activity;
        this.view = view;
        // getStringExtra returns null when the extra is absent, and that null is passed on to both
        // fetches.
        this.senderId = activity.getIntent().getStringExtra("recharge_link_sender");
        this.sourceId = activity.getIntent().getStringExtra("sourceId");

        ContactModel.getInstance().fetchUserInfo(context, senderId, false, (ValueCallback) new ReceiveValueHandler(this,2));

        /**
         * fetch goods list
         */
        StoreGoodsModel.getInstance().getGoodsList(sourceId, new StoreGoodsModel.GetGoodsListCallback() {
            @Override
            public final void onGoodsLoaded(List<? extends StoreGoodsInfo> goodsInfoList) {
                LinkRechargeViewPresenter.this.goods.clear();
                LinkRechargeViewPresenter.this.goods.addAll(goodsInfoList);
                // The view copies these items into its adapter's own list and does not keep this
                // list.
                LinkRechargeViewPresenter.this.view.setData(LinkRechargeViewPresenter.this.goods);
            }
        });
    }

    /**
     * Static helper that takes the presenter explicitly and pushes the nickname from info to the
     * view.
     */
    public static void showSenderTips(LinkRechargeViewPresenter presenter, UserInfo info) {
        presenter.view.setRechargeLinkSenderTips(info.getNickname());
    }
}
