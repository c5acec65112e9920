/*
 * Binds a list of image URLs into full-size PhotoView pages of a youth Banner, loading each
 * through Glide with one shared transformation. A parallel list of flags, read by the same
 * position, decides for each page whether the image is blurred and enlarged or shown plainly. Each
 * bind also tags the view with its position and sets a fresh click listener.
 */
package com.fensara.live.biz.detail.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.mingu.live.R;
import com.fensara.live.base.image.GlideApp;
import com.fensara.live.biz.image.OssGlideUrl;
import com.fensara.live.widget.photoview.PhotoView;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class DetailImageAdapter extends BannerAdapter<String, DetailImageAdapter.ImageHolder> {

    /**
     * Applied to every page; on highlighted pages it runs after the blur.
     */
    public BitmapTransformation transformation;
    public Context context;
    /**
     * Read by position in onBindView, so it must be at least as long as the URL list.
     */
    public List<Boolean> highlighted;

    public static class ImageHolder extends RecyclerView.ViewHolder {
        public PhotoView photoView;

        public ImageHolder(@NonNull View view) {
            super(view);
            photoView = (PhotoView) view;

        }
    }

    public DetailImageAdapter(Context context, BitmapTransformation transformation, List<String> urls, List<Boolean> h) {
        super(urls);
        this.context = context;
        this.transformation = transformation;
        highlighted = h;
    }

    @Override
    public final ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        PhotoView photoView = new PhotoView(parent.getContext(), null);
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        photoView.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        photoView.setClickable(true);
        photoView.setFocusable(true);
        photoView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                v.setPivotX((right - left) / 2f));
        return new ImageHolder(photoView);
    }

    @Override
    public final void onBindView(ImageHolder holder, String url, int position, int size) {
        // Highlighted pages get BlurTransformation(25, 4) and a 1.2 scale pivoted at the
        // horizontal centre and the top edge, so the image grows equally left and right but only
        // downwards.
        if (highlighted.get(position)){
            GlideApp.withContext(context)
                    .load(OssGlideUrl.Companion.fromUrl(url))
                    .placeholder(R.drawable._bg_app_icon_grep)
                    .transform(new BlurTransformation(25, 4), transformation)
                    .into(holder.photoView);
            holder.photoView.setPivotX(holder.photoView.getWidth() / 2);
            holder.photoView.setScaleX(1.2f);
            holder.photoView.setPivotY(0);
        }else {
            GlideApp.withContext(context)
                    .load(OssGlideUrl.Companion.fromUrl(url))
                    .placeholder(R.drawable._bg_app_icon_grep)
                    .transform(transformation)
                    .into(holder.photoView);
            // Holders are recycled, so a page that last showed a highlighted image must have its
            // scale reset to 1; the old pivot has no effect at scale 1.
            holder.photoView.setScaleX(1);
        }
        // Keeps the aspect ratio in both branches: 1.2 × 1.2 when highlighted, 1 × 1 otherwise.
        holder.photoView.setScaleY(holder.photoView.getScaleX());
        // Rewritten on every bind because the holder moves between pages.
        holder.photoView.setTag(position);
        // A tap on the picture closes the viewer, as a tap on the frame around it does.
        holder.photoView.setOnClickListener(v -> {
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        });
    }

    public interface OnItemClickListener {

    }

}
