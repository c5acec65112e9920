/*
 * Lists the guardians from second place down, with one ItemGuardiansBinding row per GuardianItem.
 * Avatars are looked up by user ID in avatarUrls. A row whose user is missing from the map shows a
 * default head image and starts a user-info request; a row whose user is found loads the stored
 * URL through Glide. The signed-in user's own row is highlighted.
 */
package com.fensara.live.biz.detail.guardian.mvp;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.mingu.live.R;
import com.fensara.live.base.bindingadapter.SingleItemBaseRecyclerViewAdapter;
import com.fensara.live.base.image.DrawableMachine;
import com.fensara.live.base.image.GlideApp;
import com.fensara.live.biz.account.AccountModel;
import com.fensara.live.biz.block.adapter.AvatarLoadConsumer;
import com.fensara.live.biz.block.adapter.RongUserInfoConsumer;
import com.fensara.live.biz.detail.GuardianItem;
import com.fensara.live.biz.image.OssGlideUrl;
import com.fensara.live.databinding.ItemGuardiansBinding;
import com.fensara.live.network.ApiService;
import com.uc.common.util.os.ApplicationContext;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public class GuardiansAdapter extends SingleItemBaseRecyclerViewAdapter {

    /**
     * Maps user ID to avatar URL. This class only reads it, so a user ID missing from the map
     * causes a new request on every bind.
     */
    public HashMap<String, String> avatarUrls = new HashMap<>();
    /**
     * Holds the avatar requests started from bindItem.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    public GuardiansAdapter(@NotNull Context context, @NotNull ArrayList data) {
        super(context, data);
    }

    @Override
    public final int getLayoutId() {
        return R.layout._item_guardians;
    }

    @NotNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        ItemGuardiansBinding binding = (ItemGuardiansBinding) inflateBinding(parent);
        return new GuardiansVH(binding.getRoot(), binding);
    }

    public class GuardiansVH extends BaseViewHolder{

        public ItemGuardiansBinding binding;
        public GuardiansVH(@NotNull View itemView, ItemGuardiansBinding b) {
            super(itemView, b);
            binding = b;
        }

        @Override
        public final void bindItem(@NotNull Context context, int position, int viewType, Object o) {
            GuardianItem item = (GuardianItem) o;
            ItemGuardiansBinding binding = this.binding;
            // Position 0 shows rank 2 because GuardiansView removes the first guardian before
            // building this adapter; for example, position 3 shows "5".
            binding.primaryText.setText(String.valueOf(position + 2));
            if (!avatarUrls.containsKey(item.getUserId())){
                binding.ivIcon.setImageDrawable(DrawableMachine.loadBitmapDrawable("_match_headimg_male_default.png"));
                // Observed on the main thread. The result goes to AvatarLoadConsumer together with
                // this adapter, the item and the row position, and errors go to
                // RongUserInfoConsumer.errorNoop2.
                disposables.add(ApiService.INSTANCE.getUserInfo(item.getUserId())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AvatarLoadConsumer(GuardiansAdapter.this, item, position, 1),  RongUserInfoConsumer.errorNoop2, Functions.EMPTY_ACTION));
            }else {
                GlideApp.withContext(itemView.getContext())
                        .load(OssGlideUrl.Companion.fromUrl(avatarUrls.get(item.getUserId())))
                        .placeholder(DrawableMachine.loadBitmapDrawable("_match_headimg_male_default.png"))
                        .apply(RequestOptions.centerCropTransform())
                        .into(binding.ivIcon);
            }
            binding.secondaryText.setText(item.getNickname());
            // Background and text colours are set on every bind because rows are recycled. The
            // signed-in user's row gets a color_primary background with black text; other rows get
            // color_1A1A1A with color_primary and color_d3d3d3 text.
            binding.getRoot().setBackgroundColor(ContextCompat.getColor(ApplicationContext.get(), TextUtils.equals(AccountModel.INSTANCE.getUserId(), item.getUserId()) ? R.color.color_primary : R.color.color_1A1A1A));
            if (TextUtils.equals(AccountModel.INSTANCE.getUserId(), item.getUserId())) {
                binding.primaryText.setTextColor(Color.BLACK);
                binding.secondaryText.setTextColor(Color.BLACK);
            } else {
                binding.primaryText.setTextColor(GuardiansAdapter.this.getContext().getColor(R.color.color_primary));
                binding.secondaryText.setTextColor(GuardiansAdapter.this.getContext().getColor(R.color.color_d3d3d3));
            }
        }
    }
}
