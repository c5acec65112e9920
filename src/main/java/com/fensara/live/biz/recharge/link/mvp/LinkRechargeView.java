/*
 * Full-screen recharge overlay that slides in a bottom panel of goods and a coin image, fades in
 * its root, and shows a sender tip and an extra-coin percent. The presenter pushes data in through
 * setData and setRechargeLinkSenderTips. The first setData builds the adapter, layout manager and
 * spacing decoration, and later calls only replace the adapter's list. A tap on the root runs the
 * close action, while the bottom panel has its own listener, so taps on the panel are consumed
 * there and never reach the root.
 */
package com.fensara.live.biz.recharge.link.mvp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.inputmethod.InputMethodCallbacks;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mingu.live.R;
import com.fensara.live.base.image.DrawableMachine;
import com.fensara.live.base.mvp.Mvp;
import com.fensara.live.biz.entity.StoreGoodsInfo;
import com.fensara.live.biz.live.popup.giftpanel.ActionClickListener;
import com.fensara.live.strings.StringsModel;
import com.fensara.live.utils.AnimationUtil;
import com.fensara.live.widget.Utils;

import java.util.List;

public class LinkRechargeView extends FrameLayout implements LinkRechargeContract.View{

    /**
     * Percent shown when setData gets an empty list.
     */
    public static final int DEFAULT_PERCENT = 0;
    public LinearLayout bottomLayout;
    public AppCompatImageView coinIcon;
    public TextView senderTipsView;
    public TextView percentView;
    public RecyclerView recyclerView;
    public LinkRechargeRvAdapter adapter;
    public LinkRechargeViewPresenter presenter;
    public ConstraintLayout rootLayout;

    public LinkRechargeView(@NonNull Context context) {
        super(context);

        // Inflating with this as root attaches the layout to this view and returns this, so view
        // and the following setLayoutParams refer to the LinkRechargeView itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout._activity_link_recharge,this);
        // MATCH_PARENT in both directions, so the overlay fills its parent.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

        senderTipsView = view.findViewById(io.rong.imkit.R.id.tv_title);
        percentView = view.findViewById(R.id.tv_percent_give);
        coinIcon = view.findViewById(R.id.icon_float_coin);
        recyclerView = view.findViewById(R.id.recycler);
        rootLayout = view.findViewById(R.id.root);
        bottomLayout = view.findViewById(com.facebook.R.id.bottom);

        // Slides the bottom panel from an offset of 1.0 relative to its own size to 0.0, with an
        // empty animation listener.
        AnimationUtil.startTranslateAnimation(bottomLayout, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, new AnimationUtil.CusAnimationListener() {
        });
        // The coin image starts 1.0 relative to the parent away, so it travels a longer distance
        // than the panel before settling at 0.0.
        AnimationUtil.startTranslateAnimation(coinIcon, Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, new AnimationUtil.CusAnimationListener() {
        });
        // Fades the whole overlay from fully transparent to opaque while the two slides run.
        AnimationUtil.startAlphaAnimation(rootLayout, 0.0f, 1.0f);

        rootLayout.setOnClickListener(ActionClickListener.CLOSE_RECHARGE_ACTIVITY);
        bottomLayout.setOnClickListener(ActionClickListener.NO_OP_RECHARGE);

        // Rounded-top background in color_1A1A1A, replacing whatever the layout set on the panel.
        bottomLayout.setBackground(DrawableMachine.createTopRoundedDrawable(getContext(), getContext().getColor(R.color.color_1A1A1A)));
        DrawableMachine.showImage(coinIcon, "_chatting_balance_bg_coin.png");

    }
    /**
     * goodsInfoList must not be null, since isEmpty is called on it first; for example, a first
     * item with extra percent 20 makes the label show "20%".
     */
    @Override
    public void setData(List<StoreGoodsInfo> goodsInfoList) {

        // The first item sets the offer percent; an empty list falls back to DEFAULT_PERCENT.
        setSpecialOfferPercent(goodsInfoList.isEmpty() ? DEFAULT_PERCENT : goodsInfoList.get(0).getExtraCoinPercent());
        /**
         * if adapter is not null do not new, update the data
         */
        if(adapter != null) {
            // Clearing and refilling in place keeps the adapter's list object, and
            // notifyDataSetChanged then rebinds every row.
            adapter.goodsList.clear();
            adapter.goodsList.addAll(goodsInfoList);

            adapter.notifyDataSetChanged();
        } else {
            /**
             * dp to pix
             */
            int margin = (int) Utils.dpToPx(getContext(), 5.5f);

            /**
             * set recyclerview
             */
            adapter = new LinkRechargeRvAdapter(getContext());
            // The adapter is filled before it is attached, so the first layout already shows the
            // goods.
            adapter.goodsList.addAll(goodsInfoList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            // Added only on the first call; because RecyclerView adds up the offsets of all
            // decorations, adding one per call would stack the bottom margins.
            recyclerView.addItemDecoration(new LinkRechargeItemDecoration(margin));
            // The adapter's click listener is an InputMethodCallbacks built from this view and 19.
            adapter.onClickListener = new InputMethodCallbacks(this, 19);
        }


    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Any presenter that is not a LinkRechargeViewPresenter makes the cast throw
     * ClassCastException.
     */
    public void setPresenter(Mvp.Presenter presenter) {
        this.presenter = ((LinkRechargeViewPresenter) presenter);
    }

    @Override
    public void setRechargeLinkSenderTips(String senderName) {
        // Inserts the sender name into the looked-up "special_offer_from" text.
        senderTipsView.setText(String.format(StringsModel.getInstance().lookup("special_offer_from"), senderName));
    }

    public void setSpecialOfferPercent(int percent) {
        // Appends "%" before formatting, so 15 becomes "15%" inside the "get_more_coins" text.
        percentView.setText(String.format(StringsModel.getInstance().lookup("get_more_coins"),percent+"%"));
    }
}
