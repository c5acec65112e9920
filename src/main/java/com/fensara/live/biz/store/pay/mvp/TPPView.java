/*
 * Builds the payment sheet for one PurchaseItem. The constructor inflates the layout, sets label
 * texts and icons, wires clicks, plays the entry animation and logs the pop-up. Channels arrive
 * later through setChannels, which fills the RecyclerView with a TppAdapter. Choosing a row stores
 * selectedChannel and runs setItemData, which refreshes the bonus line and the price and logs the
 * click.
 */
package com.fensara.live.biz.store.pay.mvp;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mingu.live.R;
import com.fensara.live.base.image.DrawableMachine;
import com.fensara.live.base.mvp.Mvp;
import com.fensara.live.biz.im.callrecord.ErrorLogConsumer;
import com.fensara.live.biz.live.game.views.ViewClickHandler;
import com.fensara.live.biz.live.logger.LiveLogHelper;
import com.fensara.live.biz.live.logger.LiveLogType;
import com.fensara.live.biz.live.logger.LivePaymentMethod;
import com.fensara.live.biz.live.popup.giftpanel.ActionClickListener;
import com.fensara.live.biz.store.pay.info.Channel;
import com.fensara.live.biz.store.pay.info.ChannelInfo;
import com.fensara.live.biz.store.pay.provider.PurchaseItem;
import com.fensara.live.utils.AnimationUtil;


public class TPPView extends FrameLayout implements Contract.View {
  /**
   * A bonus percent equal to this value means the channel gives no bonus, and the discount row is
   * hidden.
   */
  public static final int DEFAULT_VALUE = 0;
  public static final int DEFAULT_INDEX = DEFAULT_VALUE;

  public Activity activity;
  /**
   * The last channel picked in the list. It is null until a row is clicked or auto-selected by the
   * adapter.
   */
  public Channel selectedChannel;


  public ImageView goodsImage;
  public ImageView giftGoodsImage;
  public TextView itemContentText;
  public TextView priceText;
  public TextView discountText;
  public LinearLayout discountLayout;

  public RecyclerView channelRecyclerView;
  public View payButton;

  public View rootView;
  public View bottomView;


  public PurchaseItem purchaseItem;
  public TPPViewPresenter presenter;


  public TPPView(@NonNull Context context, PurchaseItem purchaseItem, Activity activity) {
    super(context);
    this.activity = activity;
    this.purchaseItem = purchaseItem;

    // init view
    final var root = LayoutInflater.from(getContext()).inflate(R.layout._activity_tpp_dialog, this);
    rootView = root.findViewById(R.id.root);

    bottomView = root.findViewById(com.facebook.R.id.bottom);
    payButton = root.findViewById(R.id.tv_pay);

    itemContentText = ((TextView) root.findViewById(R.id.tv_item_content));
    goodsImage = ((ImageView) root.findViewById(R.id.iv_goods));
    giftGoodsImage = ((ImageView) root.findViewById(R.id.iv_gift_goods));
    priceText = ((TextView) root.findViewById(R.id.tv_price_content));
    discountText = ((TextView) root.findViewById(R.id.tv_discount_content));
    discountLayout = ((LinearLayout) root.findViewById(R.id.ll_item_discount));

    channelRecyclerView = root.findViewById(R.id.tp_rc);

    // label texts; each step hands back the view used by the next one
    TextView itemTitle = (TextView) ErrorLogConsumer.setTextAndFindView("payment_method",
        (TextView) root.findViewById(R.id.title_payment_method), root, R.id.tv_item_title);
    TextView priceTitle = (TextView) ErrorLogConsumer.setTextAndFindView("payment_item", itemTitle, root, R.id.tv_price_title);
    TextView itemContent = (TextView) ErrorLogConsumer.setTextAndFindView("payment_price", priceTitle, root, R.id.tv_item_content);
    TextView priceContent = (TextView) ErrorLogConsumer.setTextAndFindView("payment_item", itemContent, root, R.id.tv_price_content);
    TextView pay = (TextView) ErrorLogConsumer.setTextAndFindView("payment_price", priceContent, root, R.id.tv_pay);
    ErrorLogConsumer.setTextAndFindView("payment_pay", pay, root, com.facebook.R.id.content)
        .setBackground(DrawableMachine.createRoundedDrawable(getContext(), getContext().getColor(R.color.color_2B2B2B), 10));
    // Only items flagged presentInCoin swap both goods images to the diamonds icon. Otherwise the
    // layout's own images stay.
    if (purchaseItem.presentInCoin) {
      goodsImage.setImageResource(R.drawable.ic_live_diamonds);
      giftGoodsImage.setImageResource(R.drawable.ic_live_diamonds);
    }
    // the pay click is dispatched by the shared click handler
    payButton.setOnClickListener(new ViewClickHandler(this, 18));
    rootView.setOnClickListener(ActionClickListener.CLOSE_PAY_ACTIVITY);
    // The empty listener makes the sheet consume its own taps, so only taps on the dimmed area
    // outside it reach rootView's close listener.
    bottomView.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
      }
    });

    bottomView.setBackground(DrawableMachine.createTopRoundedDrawable(getContext(), getContext().getColor(R.color.color_1A1A1A)));
    itemContentText.setText(String.valueOf(purchaseItem.getExchangeCoin()));

    // The sheet starts one own height below its place and slides up while the root fades in.
    // dismissWithAnimation in TppAtyHolder plays the reverse.
    AnimationUtil.startTranslateAnimation(bottomView, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0, new AnimationUtil.CusAnimationListener() {
    });
    AnimationUtil.startAlphaAnimation(rootView, 0f, 1f);

    logPaymentMethod(LiveLogType.PaymentMethodPop, null);
  }


  /**
   * channel is null for the pop-up event and holds the chosen pay channel for clicks. The currency
   * label follows presentInCoin.
   */
  public final void logPaymentMethod(LiveLogType eventType, String channel) {
    LiveLogHelper.getInstance().log(eventType,
        new LivePaymentMethod(purchaseItem.presentInCoin ? "diamonds" : "coin", channel));
  }


  private void setItemData(Channel channel) {
    int presentPercent = purchaseItem.resolvePresentPercent(channel);
    if (presentPercent == DEFAULT_VALUE) {
      discountLayout.setVisibility(GONE);
    } else {
      discountLayout.setVisibility(VISIBLE);
      // The bonus amount is exchangeCoin * percent / 100 in integer arithmetic. For example, 1000
      // coins at 15 gives 150, and 99 coins at 15 gives 14 because the remainder is dropped.
      discountText.setText(String.valueOf(purchaseItem.getExchangeCoin() * presentPercent / 100));
    }

    // The price is set in a posted Runnable, so it runs later on the message queue instead of
    // inside the click. That click may itself fire during the adapter's bind pass.
    priceText.post(new Runnable() {
      @Override public void run() {
        priceText.setText(purchaseItem.getPriceText(channel.getPayChannel()));
      }
    });

    logPaymentMethod(LiveLogType.PaymentMethodClick, channel.getPayChannel());
  }

  public void setPresenter(Mvp.Presenter presenter) {
    // Only a TPPViewPresenter is accepted; any other presenter fails the cast with
    // ClassCastException.
    this.presenter = ((TPPViewPresenter) presenter);
  }

  @Override public void setChannels(ChannelInfo data) {
    LiveLogHelper.getInstance().logEvent("channel_pop", null, data);

    LinearLayoutManager manager = new LinearLayoutManager(activity);
    manager.setOrientation(RecyclerView.VERTICAL);
    channelRecyclerView.setLayoutManager(manager);
    // 添加的话就会有 item 被选中
    var purchaseAdapter = new TppAdapter(this.purchaseItem, activity, data, channel -> {
      this.selectedChannel = channel;
      setItemData(channel);
    });
    channelRecyclerView.addItemDecoration(new TPPItemDecoration());

    channelRecyclerView.setAdapter(purchaseAdapter);
  }

}
