/*
 * Lists payment channels for the dialog and reports the chosen one through OnClickChannel. The
 * constructor shows non-Etc channels and holds Etc channels back, except the first one, which is
 * appended as the last row and drawn as an expand button until clicked. Each normal row shows an
 * icon, a title and a bonus label, and only one row's status icon is selected at a time.
 */
package com.fensara.live.biz.store.pay.mvp;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mingu.live.R;
import com.fensara.live.biz.store.pay.info.Channel;
import com.fensara.live.biz.store.pay.info.ChannelInfo;
import com.fensara.live.biz.store.pay.provider.PurchaseItem;
import com.fensara.live.databinding.ItemTppMethodRecentlyBinding;

import java.util.ArrayList;


public class TppAdapter extends RecyclerView.Adapter {

  /**
   * When the item is presentInCoin, sets the diamonds icon on both percent labels.
   * setCompoundDrawables uses the bounds already set on the drawable, hence setBounds to its
   * minimum size. A null drawable leaves both labels without an icon.
   */
  public class TppRvHolder extends RecyclerView.ViewHolder {
    public ItemTppMethodRecentlyBinding binding;

    public TppRvHolder(@NonNull View itemView, ItemTppMethodRecentlyBinding binding) {
      super(itemView);
      this.binding = binding;
      if (purchaseItem.presentInCoin) {
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_live_diamonds);
        if (drawable == null) return;

        int minimumWidth = drawable.getMinimumWidth();
        int minimumHeight = drawable.getMinimumHeight();
        drawable.setBounds(0, 0, minimumWidth, minimumHeight);
        binding.percentText.setCompoundDrawables(drawable, null, null, null);
        binding.percentRecentlyText.setCompoundDrawables(drawable, null, null, null);
      }
    }

    public final int getBonusPercent(Channel channel) {
      return purchaseItem.resolvePresentPercent(channel);
    }
  }

  /**
   * The status icon of the row selected last. It is cleared when another row is clicked, so at
   * most one icon shows as selected.
   */
  public ImageView selectedIcon = null;

  public Context context;
  public PurchaseItem purchaseItem;
  public ChannelInfo channelInfo;

  public ArrayList<Channel> visibleChannels;
  public ArrayList<Channel> hiddenChannels;

  public boolean hasHiddenChannels = false;


  public OnClickChannel listener;


  public TppAdapter(PurchaseItem purchaseItem, Context context, ChannelInfo channelInfo, OnClickChannel onClickChannel) {
    this.context = context;
    this.purchaseItem = purchaseItem;
    this.listener = onClickChannel;
    this.channelInfo = channelInfo;
    this.visibleChannels = new ArrayList<>();
    this.hiddenChannels = new ArrayList<>();
    for (final var channel : channelInfo.getChannelList()) {
      if (channel.getItemType() != ChannelStatus.Etc) {
        this.visibleChannels.add(channel);
      } else {
        this.hiddenChannels.add(channel);
      }
    }
    // For example, [Hot A, Etc B, Bonus C, Etc D] gives visible [A, C, B] and hidden [D], with B
    // standing in for the expand row at position 2.
    if (!hiddenChannels.isEmpty()) {
      final var moreChannel = hiddenChannels.get(0);
      visibleChannels.add(moreChannel);
      hiddenChannels.remove(0);
      hasHiddenChannels = true;
    }
  }

  @NonNull @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    ItemTppMethodRecentlyBinding binding = ItemTppMethodRecentlyBinding.inflate(LayoutInflater.from(context));
    return new TppRvHolder(binding.getRoot(), binding);
  }

  @Override public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    TppRvHolder rvHolder = (TppRvHolder) holder;

    final var channel = visibleChannels.get(position);

    // While hasHiddenChannels is true, the expand row is always the last position, and its channel
    // is not drawn there.
    if (hasHiddenChannels && position == (getItemCount() - 1)) {
      rvHolder.binding.normalLayout.setVisibility(View.GONE);
      rvHolder.binding.giveupLayout.setVisibility(View.VISIBLE);
      rvHolder.binding.giveupLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Clicking appends the remaining hidden channels and clears the flag. After the rebind,
          // the placeholder is drawn as an ordinary channel; in the example the list becomes [A,
          // C, B, D].
          hasHiddenChannels = false;
          visibleChannels.addAll(hiddenChannels);
          notifyDataSetChanged();
        }
      });
    } else {
      rvHolder.binding.normalLayout.setVisibility(View.VISIBLE);
      rvHolder.binding.giveupLayout.setVisibility(View.GONE);
      Glide.with(context).load(channel.getIconUrl()).into(rvHolder.binding.logoImage);
      rvHolder.binding.titleText.setText(channel.getTitle());
      // Hot rows get the long "More Coins/Diamonds" text plus the recommend line, and Bonus rows
      // get the short "+n%" text. Other types set neither label.
      if (rvHolder.getBonusPercent(channel) > 0) {
        if (channel.getItemType() == ChannelStatus.Hot) {

          rvHolder.binding.percentRecentlyText.setVisibility(View.VISIBLE);
          rvHolder.binding.percentText.setVisibility(View.GONE);
          if (purchaseItem.presentInCoin) {
            rvHolder.binding.percentRecentlyText.setText("+" + rvHolder.getBonusPercent(channel) + "% More Diamonds");

          } else {
            rvHolder.binding.percentRecentlyText.setText("+" + rvHolder.getBonusPercent(channel) + "% More Coins");

          }

          rvHolder.binding.recommendText.setVisibility(View.VISIBLE);

          // recommendText is made visible even when the reason is empty. It then keeps whatever
          // text the layout or an earlier bind left in it.
          if (!TextUtils.isEmpty(channel.getRecommendReason())) {
            rvHolder.binding.recommendText.setText(channel.getRecommendReason());
          }

        } else if (channel.getItemType() == ChannelStatus.Bonus) {
          rvHolder.binding.percentText.setVisibility(View.VISIBLE);
          rvHolder.binding.percentRecentlyText.setVisibility(View.GONE);

          rvHolder.binding.percentText.setText("+" + rvHolder.getBonusPercent(channel) + "%");
        }
      }

      rvHolder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Deselects the previous row's icon before selecting this one, then notifies the
          // listener, which in TPPView stores the channel and updates the price.
          if (selectedIcon != null) {
            selectedIcon.setSelected(false);
          }
          selectedIcon = rvHolder.binding.statusImage;
          rvHolder.binding.statusImage.setSelected(true);
          if (listener != null) {
            listener.onChannelClick(channel);
          }
        }
      });

      rvHolder.binding.statusImage.setTag(channel.getPayChannel());

      // A row whose pay channel equals channelInfo's extra chooseChannel clicks itself on every
      // bind. This selects it and calls the listener without any user input.
      if (TextUtils.equals(channelInfo.getExtra().getChooseChannel(), channel.getPayChannel())) {
        rvHolder.binding.getRoot().callOnClick();
      }
    }

  }

  @Override public final int getItemCount() {
    return visibleChannels.size();
  }

  public interface OnClickChannel {
    void onChannelClick(Channel channel);
  }

  /**
   * Values compared with Channel.getItemType(). Hot and Bonus choose the bonus label, and Etc
   * hides the channel behind the expand row.
   */
  public interface ChannelStatus {
    int Etc = 3;
    int Bonus = 2;
    int Hot = 1;
  }
}
