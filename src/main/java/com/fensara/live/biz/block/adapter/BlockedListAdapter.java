/*
 * Shows the blocked-user list in a RecyclerView. Each row binds a BlockItem: avatar, nickname,
 * gender tag, age, country, a row click and an unblock button, with both clicks going out through
 * BlockItemClickListener. Avatar URLs are not part of BlockItem. The first bind of a broadcaster
 * id shows a gender default image and requests that user's info. AvatarLoadConsumer then stores
 * the URL in avatarUrls and refreshes the row, so the next bind loads the real image. Each request
 * is kept in disposables.
 */
package com.fensara.live.biz.block.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.fensara.live.base.bindingadapter.SingleItemBaseRecyclerViewAdapter;
import com.fensara.live.base.image.DrawableMachine;
import com.fensara.live.base.image.GlideApp;
import com.fensara.live.biz.block.mvp.BlockItem;
import com.fensara.live.databinding.ItemBlockedListBinding;
import com.fensara.live.network.ApiService;
import com.fensara.live.strings.StringsHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

/**
 * 屏蔽列表 adapter
 */
public class BlockedListAdapter extends SingleItemBaseRecyclerViewAdapter {

    /**
     * ViewHolder
     */
    public class ViewHolder extends BaseViewHolder {
        /**
         * Typed binding of the row, set once in the constructor.
         */
        public ItemBlockedListBinding binding2;
        /**
         * Lets BlockItemClickListener reach the adapter's listener and items from a holder.
         */
        final BlockedListAdapter outer = BlockedListAdapter.this;

        @Override
        public final void bindItem(@NotNull final Context context, final int position, int viewType, final Object data) {
            BlockItem item = (BlockItem) data;
            String broadcasterId = item.getBroadcasterId();
            int gender = item.getGender();
            // Clearing Glide first stops an image still loading for a recycled row from landing
            // here; gender 1 gets the male default, any other value the female one.
            if (!avatarUrls.containsKey(broadcasterId)) {
                GlideApp.with(this.itemView.getContext()).clear(this.binding2.ivAvatar);
                if (gender == 1){
                    this.binding2.ivAvatar.setImageDrawable(DrawableMachine.loadBitmapDrawable("_match_headimg_male_default.png"));
                }else{
                    this.binding2.ivAvatar.setImageDrawable(DrawableMachine.loadBitmapDrawable("_match_headimg_female_default.png"));
                }
                // Requests are not deduplicated, so each bind made while the id is still missing
                // sends another one; results arrive on the main thread, and errors are dropped by
                // errorNoop0.
                disposables.add(ApiService.INSTANCE.getUserInfo(broadcasterId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AvatarLoadConsumer(BlockedListAdapter.this, broadcasterId, position, 0), RongUserInfoConsumer.errorNoop0, Functions.EMPTY_ACTION));
            } else {
                // A stored but null or empty URL means the server had no thumbnail, so the default
                // stays and no request is made.
                if (TextUtils.isEmpty(avatarUrls.get(broadcasterId))){
                    GlideApp.with(this.itemView.getContext()).clear(this.binding2.ivAvatar);
                    if (gender == 1){
                        this.binding2.ivAvatar.setImageDrawable(DrawableMachine.loadBitmapDrawable("_match_headimg_male_default.png"));
                    }else{
                        this.binding2.ivAvatar.setImageDrawable(DrawableMachine.loadBitmapDrawable("_match_headimg_female_default.png"));
                    }
                }else{
                    GlideApp.with(this.itemView.getContext())
                            .load(avatarUrls.get(broadcasterId))
                            .apply(RequestOptions.centerCropTransform())
                            .into(this.binding2.ivAvatar);
                }

            }
            // The gender icon and tag background follow the same rule as the avatar: 1 male,
            // anything else female.
            this.binding2.tvNickname.setText(item.getNickName());
            if (item.getGender() == 1){
                this.binding2.ivGenderIcon.setImageDrawable(DrawableMachine.loadBitmapDrawable("_male_white.png"));
                this.binding2.llMaleFemaleRoot.setBackgroundResource(com.mingu.live.R.drawable._male_tag_bg);
            }else{
                this.binding2.ivGenderIcon.setImageDrawable(DrawableMachine.loadBitmapDrawable("_female_white.png"));
                this.binding2.llMaleFemaleRoot.setBackgroundResource(com.mingu.live.R.drawable._female_tag_bg);
            }
            // Converted to text because setText with an int would be taken as a string resource
            // id.
            this.binding2.tvAge.setText(String.valueOf(item.getAge()));
            this.binding2.tvLocation.setText(item.getRegisterCountry());
            // Listeners are rebuilt on every bind so they carry the current position.
            this.binding2.clRoot.setOnClickListener(new BlockItemClickListener(this, position, 0));
            this.binding2.tvRestore.setOnClickListener(new BlockItemClickListener(this, position, 1));
            DrawableMachine.showImage(this.binding2.ivLocationIcon,"_dizhi.png");
        }

        /**
         * The unblock label is set once per holder because it is the same for every row.
         */
        public ViewHolder(@NotNull View view, ItemBlockedListBinding dataBinding) {
            super(view, dataBinding);
            this.binding2 = dataBinding;
            this.binding2.tvRestore.setText(StringsHelper.get("unblock"));
        }
    }

    /**
     * Avatar URL per broadcaster id; a present key means a code-0 response arrived, even when its
     * value is null or empty.
     */
    public HashMap<String, String> avatarUrls = new HashMap<>();
    /**
     * Created in the constructor and holds every avatar request started by bindItem.
     */
    public CompositeDisposable disposables;
    /**
     * When null, row and unblock clicks are ignored.
     */
    public BlockedListAdapter.OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, BlockItem data);

        void onUnblockClick(int position, BlockItem data);
    }

    @Override
    public final int getLayoutId() {
        return com.mingu.live.R.layout._item_blocked_list;
    }

    @NotNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, final int viewType) {
        // The base class inflates the layout from getLayoutId; the cast relies on that layout
        // producing an ItemBlockedListBinding.
        ItemBlockedListBinding binding = (ItemBlockedListBinding) this.inflateBinding(parent);
        return new BlockedListAdapter.ViewHolder(binding.getRoot(), binding);
    }

    public BlockedListAdapter(@NotNull Context context, @NotNull ArrayList list) {
        super(context, list);
        this.disposables = new CompositeDisposable();
    }
}
