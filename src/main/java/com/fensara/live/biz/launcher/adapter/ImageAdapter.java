/*
 * Feeds a banner with a list of drawable resource IDs. onCreateHolder builds one full-size
 * ImageView page that scales its picture to fit inside it. onBindView then sets the resource ID
 * for the page's position on that view. ImageHolder keeps the view already cast to ImageView, so
 * binding needs no lookup.
 */
package com.fensara.live.biz.launcher.adapter;

import android.view.View;
import java.util.List;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;

public class ImageAdapter extends BannerAdapter<Integer,ImageAdapter.ImageHolder> {
    @Override
    public final ImageHolder onCreateHolder(ViewGroup viewGroup, int i) {
        ImageView iv=new ImageView(viewGroup.getContext());
        ViewGroup.MarginLayoutParams params =new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        // These vertical margins are raw pixels, not dp, so the gap looks different on screens of
        // different density.
        params.setMargins(0,55,0,55);
        iv.setLayoutParams(params);
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new ImageHolder(iv);
    }


    @Override
    public final void onBindView(ImageHolder imageHolder, Integer resImg, int position, int size) {
        imageHolder.imageView.setImageResource(resImg);
    }

    protected ImageAdapter() {
        super(null);
    }

    public ImageAdapter(List<Integer> images) {
        super(images);
    }

    public static class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageHolder(@NonNull View itemView) {
            super(itemView);
            // The cast holds because onCreateHolder only ever passes an ImageView.
            this.imageView = (ImageView) itemView;
        }
    }
}
