/*
 * Dialog version of the VIP page, built from a plan list and banner drawables passed in by the
 * caller. onCreate sizes the window, fills the horizontal plan list and the banner, and makes the
 * subscribe button buy the selected plan through PurchaseManager. onStart preselects the second
 * plan each time the dialog is shown. A VipSubscribeCallback of kind 1 is registered in onCreate
 * so a finished subscription dismisses the dialog, and dismiss unregisters it.
 */
package com.fensara.live.biz.vip;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mingu.live.R;
import com.fensara.live.App;
import com.fensara.live.biz.account.AccountModel;
import com.fensara.live.biz.store.purchase.PurchaseManager;
import com.fensara.live.utils.ToastUtils;
import com.fensara.live.utils.iBlinkDateUtil;
import com.uc.common.util.device.DisplayUtil;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import app.kit.UiHelpers;

import java.util.ArrayList;
import java.util.LinkedList;

public class VipDialog extends Dialog {
    public final Context context;
    /**
     * Index into vipInfos of the plan to buy, shared between the item listener and the subscribe
     * click.
     */
    public int selectedPlan;
    public Banner banner;
    public VipRcAdapter adapter;
    public RecyclerView vipRecyclerView;
    public RelativeLayout subscribeLayout;
    public final ArrayList<VipInfo> vipInfos;
    public final ArrayList<Drawable> bannerDrawables;
    public VipSubscribeCallback subscribeCallback;
    public AppCompatTextView subscribeText;

    public static final int DEFAULT_INDEX = 0;

    /**
     * vipInfos is used without a null check, so callers must pass a list, and onStart expects it
     * to hold at least two plans.
     */
    public VipDialog(@NonNull Context context, ArrayList<VipInfo> vipInfos, ArrayList<Drawable> bannerDrawables) {
        super(context);
        this.context = context;
        this.vipInfos = vipInfos;
        this.bannerDrawables = bannerDrawables;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._dialog_vip_layout);
        // The transparent window background lets the layout's own shape show. The width is 93% of
        // the screen, so a 1080 px screen gives (int) 1004.4 = 1004, and the height wraps its
        // content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout((int) (DisplayUtil.getScreenWidth() * 0.93), WindowManager.LayoutParams.WRAP_CONTENT);
        banner = findViewById(R.id.aty_banner);
        vipRecyclerView = findViewById(R.id.aty_rc);
        subscribeLayout = findViewById(R.id.aty_bt_rl);
        subscribeText = findViewById(R.id.aty_bt_tv);

        // Non-members keep the button text from the layout.
        if (AccountModel.INSTANCE.isVip()) {
            subscribeText.setText(UiHelpers.newBuilder("Valid until ").append(
                    iBlinkDateUtil.formatDate(AccountModel.INSTANCE.getVipExpiryTime())).toString());
        }

        adapter = new VipRcAdapter(context, vipInfos);
        vipRecyclerView.setAdapter(adapter);
        // The highlight and selectedPlan change together so the purchase matches what is shown.
        adapter.itemClickListener = new VipRcAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //  选中的position 转换为 vip信息列表对应位置的item
                adapter.selectedPosition = position;
                adapter.notifyDataSetChanged();
                selectedPlan = position;
            }
        };
        //  设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // A spacing of 30 gives 15 px on each side of every plan and 30 between neighbours.
        vipRecyclerView.addItemDecoration(new HorizontalDecoration(30));
        vipRecyclerView.setLayoutManager(linearLayoutManager);

        subscribeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AccountModel.INSTANCE.isVip()) {
                    ToastUtils.Companion.show("You are already VIP.");
                } else {
                    // The purchase runs against the activity that App reports as resumed, not
                    // against the dialog's context.
                    PurchaseManager.getInstance().purchase(App.Companion.getResumedActivity(), vipInfos.get(selectedPlan).getCode(), vipInfos.get(selectedPlan).getPrice());
                }
            }
        });

        CircleIndicator circleIndicator = new CircleIndicator(getContext());
        // getOwnerActivity is cast to LifecycleOwner, so the owner must be an activity that
        // implements it.
        banner
                .addBannerLifecycleObserver((LifecycleOwner) getOwnerActivity())//添加生命周期观察者
                .setAdapter(new VipBannerAdapter(bannerDrawables)).setIndicator(circleIndicator)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                    }
                });


        circleIndicator.getIndicatorConfig().setSelectedColor(
                getContext().getColor(R.color.color_primary));

        // Kind 1 makes the callback dismiss this dialog when a subscription finishes.
        subscribeCallback = new VipSubscribeCallback(this, 1);
        PurchaseManager purchaseManager = PurchaseManager.getInstance();
        VipSubscribeCallback callback = subscribeCallback;
        if (callback != null) {
            synchronized (purchaseManager.lock) {
                LinkedList<PurchaseManager.SubscribeFinishCallBack> callbacks = purchaseManager.subscribeCallbacks;
                if (callbacks != null) {
                    callbacks.add(callback);
                }
            }
        }
        // Members see no plan list, only the expiry text set above.
        if (AccountModel.INSTANCE.isVip()) {
            vipRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Automatically select the second package
        selectedPlan = 1;
        adapter.selectedPosition = 1;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // Removing the callback here pairs with its registration in onCreate.
        PurchaseManager.getInstance().removeSubscribeCallBack(subscribeCallback);
    }
}
