/*
 * Screen that sells VIP plans. onCreate binds the views, shows the expiry date for members, and
 * fills a horizontal plan list and a banner from the StrategyManager strategy. It also wires the
 * subscribe and restore buttons to VipPurchaseClickListener, which reads the tapped plan index
 * from selectedPlan when it starts a purchase. A VipSubscribeCallback is added to PurchaseManager
 * in onCreate, removed in onDestroy, and refreshes this screen once a subscription completes.
 */
package com.fensara.live.biz.vip;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mingu.live.R;
import com.fensara.live.base.AppBarActivity;
import com.fensara.live.biz.account.AccountModel;
import com.fensara.live.biz.live.popup.giftpanel.ActionClickListener;
import com.fensara.live.biz.store.purchase.PurchaseManager;
import com.fensara.live.biz.strategy.StrategyManager;
import com.fensara.live.strings.StringsHelper;
import com.fensara.live.utils.iBlinkDateUtil;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import app.kit.UiHelpers;

import java.util.ArrayList;
import java.util.LinkedList;

import org.jetbrains.annotations.Nullable;

@Route(path = "/user/vip")
public class VipActivity extends AppBarActivity {

    /**
     * The public views and fields below are read and changed by VipPurchaseClickListener and
     * VipSubscribeCallback.
     */
    public AppCompatTextView subscribeText;

    public AppCompatTextView serviceText;

    public AppCompatTextView policyText;

    public RecyclerView vipRecyclerView;

    public RelativeLayout subscribeLayout;

    public AppCompatTextView restorePurchaseText;

    /**
     * Index into vipInfos of the plan to buy. It is set to 1 in onCreate and to the tapped
     * position afterwards.
     */
    public int selectedPlan;

    public VipSubscribeCallback subscribeCallback;

    public static final int DEFAULT_INDEX = 0;

    /**
     * May be null when the strategy carries no plans; the list then gets no adapter and purchase
     * clicks do nothing.
     */
    public ArrayList<VipInfo> vipInfos;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String title = StringsHelper.get("iblink_vip");
        TextView titleView = this.titleView;
        if (titleView != null) {
            titleView.setText(title);
        }
        Banner banner = findViewById(R.id.vip_banner);
        vipRecyclerView = findViewById(R.id.vip_rc);
        subscribeLayout = findViewById(R.id.vip_bt_rl);
        serviceText = findViewById(R.id._vip_service_tv);
        policyText = findViewById(R.id._vip_polocy_tv);
        subscribeText = findViewById(R.id.vip_bt_tv);
        restorePurchaseText = findViewById(R.id._vip_rp_tv);
        // The underline flag on the paint draws the restore-purchase text underlined.
        restorePurchaseText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        restorePurchaseText.getPaint().setAntiAlias(true);

        // Members see no plan list, only their expiry date on the button.
        if (AccountModel.INSTANCE.isVip()) {
            vipRecyclerView.setVisibility(View.GONE);
            subscribeText.setText(UiHelpers.newBuilder("Valid until ").append(iBlinkDateUtil.formatDate(AccountModel.INSTANCE.getVipExpiryTime())).toString());
        } else {
            subscribeText.setText(StringsHelper.get("subscribe"));
        }

        vipInfos = StrategyManager.getInstance().getStrategy().vipInfos;

        if (vipInfos != null) {
            //  构造适配器
            VipRcAdapter adapter = new VipRcAdapter(VipActivity.this, vipInfos);
            //  设置适配器
            vipRecyclerView.setAdapter(adapter);
            // The adapter's highlight and the activity's selection are set together so the
            // purchase matches what is shown.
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
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            vipRecyclerView.addItemDecoration(new HorizontalDecoration(15));
            vipRecyclerView.setLayoutManager(linearLayoutManager);

            // The second plan starts out selected on both the adapter and the activity.
            selectedPlan = 1;
            adapter.selectedPosition = 1;
            adapter.notifyDataSetChanged();
        }


        CircleIndicator circleIndicator = new CircleIndicator(this);
        // VipBannerAdapter casts each banner entry to Drawable, so getBanners must hold drawables.
        // The lifecycle observer ties the banner to this activity's lifecycle.
        banner.addBannerLifecycleObserver(this).setAdapter(new VipBannerAdapter(StrategyManager.getInstance().getStrategy().getVipBanners())).setIndicator(circleIndicator).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
            }
        });
        circleIndicator.getIndicatorConfig().setSelectedColor(
                VipActivity.this.getColor(R.color.color_primary));

        // Kind 0 marks the subscribe button and kind 1 the restore text, though both share one
        // purchase path.
        subscribeLayout.setOnClickListener(new VipPurchaseClickListener(this, 0));
        serviceText.setOnClickListener(ActionClickListener.OPEN_VIP_PRIMARY);
        policyText.setOnClickListener(ActionClickListener.OPEN_VIP_SECONDARY);
        restorePurchaseText.setOnClickListener(new VipPurchaseClickListener(this, 1));

        // Registration writes straight into PurchaseManager's callback list under its lock. A null
        // list skips registration, and onDestroy removes the same instance.
        subscribeCallback = new VipSubscribeCallback(this, 0);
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
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout._activity_vip_layout;
    }

    @NonNull
    @Override
    public final String getPageName() {
        return "my_vip_stay";
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregistering stops PurchaseManager from calling back into a destroyed activity.
        PurchaseManager.getInstance().removeSubscribeCallBack(subscribeCallback);
    }
}
