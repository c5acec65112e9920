/*
 * Banner adapter that shows each data item, which must be a Drawable, as the background of an
 * image view on a full-size page.
 */
package com.fensara.live.biz.vip;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.mingu.live.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * VIP的Banner适配器
 *
 */
public class VipBannerAdapter extends BannerAdapter {

    public VipBannerAdapter(List datas) {
        super(datas);
    }

    @Override
    public final Object onCreateHolder(ViewGroup parent, int viewType) {
        // Inflating with no parent drops the layout parameters from the XML, so MATCH_PARENT on
        // both sides is set by hand.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout._banner_sub_layout, null);
        inflate.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new VH(inflate);
    }

    @Override
    public final void onBindView(Object holder, Object data, int position, int size) {
        // The data item must be a Drawable, or the cast throws.
        VH newHolder = (VH) holder;
        newHolder.image.setBackground((Drawable) data);
    }

    public static class VH extends RecyclerView.ViewHolder {
        public final AppCompatImageView image;

        public VH(View view) {
            super(view);

            // Caches the image view so binding avoids a lookup on every page.
            image = view.findViewById(R.id.banner_iv);
        }
    }
}
