/*
 * Shows gifts as pages of a banner, where each page is a list of gifts laid out in eight fixed
 * icon-and-price slots. onCreateHolder inflates one page and caches its eight image views and
 * eight text views in a GiftHolder. onBindView clears every slot and then fills slot i from
 * element i of the page's list through bindGiftItem. A page with fewer than eight gifts leaves its
 * later slots blank, and elements past index 7 are not shown. Each icon comes either from a
 * network thumbnail or from a bundled mipmap, chosen by the gift code, and clicks go to a
 * ClickDispatchListener that is built with this adapter and the gift.
 */
package com.fensara.live.biz.gift;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mingu.live.R;
import com.fensara.live.App;
import com.fensara.live.base.image.GlideRequests;
import com.fensara.live.biz.image.OssGlideUrl;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import ads.ClickDispatchListener;

public class GiftAdapter extends BannerAdapter<List<GiftSend>, GiftAdapter.GiftHolder> {

    protected GiftAdapter() {
        // Passes no initial page list to BannerAdapter.
        super(null);
    }

    @Override
    public final GiftHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout._item_gift_list, parent, false);
        GiftHolder holder = new GiftHolder(itemView);

        // Each img_n is paired with tv_n to form slot n. Looking them up once here means each bind
        // only sets values and does no view lookups.
        holder.icon1 = (AppCompatImageView) itemView.findViewById(R.id.img_1);
        holder.price1 = (AppCompatTextView) itemView.findViewById(R.id.tv_1);

        holder.icon2 = (AppCompatImageView) itemView.findViewById(R.id.img_2);
        holder.price2 = (AppCompatTextView) itemView.findViewById(R.id.tv_2);

        holder.icon3 = (AppCompatImageView) itemView.findViewById(R.id.img_3);
        holder.price3 = (AppCompatTextView) itemView.findViewById(R.id.tv_3);

        holder.icon4 = (AppCompatImageView) itemView.findViewById(R.id.img_4);
        holder.price4 = (AppCompatTextView) itemView.findViewById(R.id.tv_4);

        holder.icon5 = (AppCompatImageView) itemView.findViewById(R.id.img_5);
        holder.price5 = (AppCompatTextView) itemView.findViewById(R.id.tv_5);

        holder.icon6 = (AppCompatImageView) itemView.findViewById(R.id.img_6);
        holder.price6 = (AppCompatTextView) itemView.findViewById(R.id.tv_6);

        holder.icon7 = (AppCompatImageView) itemView.findViewById(R.id.img_7);
        holder.price7 = (AppCompatTextView) itemView.findViewById(R.id.tv_7);

        holder.icon8 = (AppCompatImageView) itemView.findViewById(R.id.img_8);
        holder.price8 = (AppCompatTextView) itemView.findViewById(R.id.tv_8);

        return holder;
    }

    @Override
    public final void onBindView(GiftHolder holder, List<GiftSend> data, int position, int size) {
        // 首先重置所有视图
        holder.icon1.setImageDrawable(null);
        holder.price1.setText("");
        holder.icon2.setImageDrawable(null);
        holder.price2.setText("");
        holder.icon3.setImageDrawable(null);
        holder.price3.setText("");
        holder.icon4.setImageDrawable(null);
        holder.price4.setText("");
        holder.icon5.setImageDrawable(null);
        holder.price5.setText("");
        holder.icon6.setImageDrawable(null);
        holder.price6.setText("");
        holder.icon7.setImageDrawable(null);
        holder.price7.setText("");
        holder.icon8.setImageDrawable(null);
        holder.price8.setText("");

        // Holders are recycled, so the reset above matters. A 3-gift page bound after an 8-gift
        // page fills slots 1–3, and slots 4–8 keep the cleared state instead of showing the
        // previous page's gifts. Indexes 8 and above match no case and are skipped.
        for (int i = 0; i < data.size(); i++) {
            GiftSend gift = data.get(i);
            switch (i) {
                case 0:
                    bindGiftItem(holder.icon1, holder.price1, gift);
                    break;
                case 1:
                    bindGiftItem(holder.icon2, holder.price2, gift);
                    break;
                case 2:
                    bindGiftItem(holder.icon3, holder.price3, gift);
                    break;
                case 3:
                    bindGiftItem(holder.icon4, holder.price4, gift);
                    break;
                case 4:
                    bindGiftItem(holder.icon5, holder.price5, gift);
                    break;
                case 5:
                    bindGiftItem(holder.icon6, holder.price6, gift);
                    break;
                case 6:
                    bindGiftItem(holder.icon7, holder.price7, gift);
                    break;
                case 7:
                    bindGiftItem(holder.icon8, holder.price8, gift);
                    break;
            }
        }
    }

    /* 绑定单个礼物数据 */
    public final void bindGiftItem(ImageView iconView, TextView priceView, GiftSend gift) {
        // Special (activity) gift codes load a thumbnail over the network; all others use a
        // bundled mipmap resource.
        if (gift != null) {
            if (GiftModel.INSTANCE.isSpecialGiftCode(gift.getCode())){
                String iconPath = gift.getIconThumbPath();
                if (!TextUtils.isEmpty(iconPath)) {
                    // Any exception while starting the load is dropped, so the slot keeps the null
                    // drawable set in onBindView.
                    try {
                        GlideRequests requests = (GlideRequests) Glide.with(iconView);

                        // The request loads the thumbnail URL that OssGlideUrl builds from the
                        // icon path, and it fills the view later rather than during this bind.
                        requests.load(OssGlideUrl.Companion.getThumbnail(iconPath))
                                .into(iconView);
                    } catch (Exception ignored) {
                    }
                }
            }else {
                // For the other gift codes, GiftModel's display map gives an entry whose image id
                // is a resource name, not a numeric id.
                String iconPath = GiftModel.INSTANCE.getGiftDisplayMap().get(gift.getCode()).getImageId();
                // getIdentifier resolves that name to a mipmap id at runtime, in the app's own
                // package.
                iconView.setImageResource(App.instance.getResources().getIdentifier(iconPath, "mipmap", App.instance.getPackageName()));
            }



        }

        // Every bind sets a new listener, so a recycled view never dispatches a click for the gift
        // it showed before.
        iconView.setOnClickListener(new ClickDispatchListener(this, gift, 1));

        // The price slot shows the gift's coin price as a plain decimal string.
        priceView.setText(String.valueOf(gift.getCoinPrice()));
    }

    /**
     * The public slot fields are filled only by onCreateHolder. A holder made any other way has
     * them null.
     */
    public static class GiftHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView icon1, icon2, icon3, icon4;
        public AppCompatImageView icon5, icon6, icon7, icon8;
        public AppCompatTextView price1, price2, price3, price4;
        public AppCompatTextView price5, price6, price7, price8;

        public GiftHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface OnGiftClickListener {
    }
}
