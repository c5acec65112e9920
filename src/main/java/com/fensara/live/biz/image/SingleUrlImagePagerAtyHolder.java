/*
 * Holds the state shared by SingleUrlImagePagerActivity and its pager adapter: the binding, the
 * list of image strings, the activity and a pool of PhotoView pages. The adapter takes pages from
 * the pool in instantiateItem and returns them in destroyItem. It loads each image only in
 * setPrimaryItem, where it also updates the "current | total" label. The activity must set the
 * public fields binding, images and activity before the adapter runs.
 */
package com.fensara.live.biz.image;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.mingu.live.R;
import com.fensara.live.base.image.GlideApp;
import com.fensara.live.databinding.ActivityGestureImgPagerBinding;
import com.fensara.live.widget.photoview.PhotoView;

import java.util.ArrayList;
import java.util.LinkedList;

public class SingleUrlImagePagerAtyHolder {
    public ActivityGestureImgPagerBinding binding;
    /**
     * Null means no pages, because getCount then reports 0.
     */
    public ArrayList<String> images;
    public SingleUrlImagePagerActivity activity;
    /**
     * Pages removed by destroyItem wait here, and instantiateItem hands them out before creating
     * new ones.
     */
    public LinkedList<PhotoView> recycledViews;
    public PagerAdapter adapter;

    public SingleUrlImagePagerAtyHolder() {
        this.recycledViews = new LinkedList();
        this.adapter = new PagerAdapter() {
            @Override
            public final boolean isViewFromObject(View view, Object object) {
                // Each page object is the PhotoView itself, so an identity comparison is enough.
                return view == object;
            }

            @Override
            public final int getCount() {
                return SingleUrlImagePagerAtyHolder.this.images == null ? 0 : SingleUrlImagePagerAtyHolder.this.images.size();
            }

            @Override
            public final void setPrimaryItem(ViewGroup container, int position, Object object) {
                // Runs whenever the pager sets its current page, so the image load and the label
                // are redone on each call rather than in instantiateItem.
                PhotoView photoView = (PhotoView)object;
                String url = SingleUrlImagePagerAtyHolder.this.images.get(position);
                // URLs starting with "http", which also covers https, are wrapped by
                // OssGlideUrl.fromUrl, and anything else goes to Glide unchanged.
                if (url.startsWith("http")) {
                    GlideApp.with(SingleUrlImagePagerAtyHolder.this.activity)
                            .load(OssGlideUrl.Companion.fromUrl(url)).placeholder(R.drawable._bg_app_icon_grep).into(photoView);
                } else {
                    GlideApp.with(SingleUrlImagePagerAtyHolder.this.activity).load(url).placeholder(R.drawable._bg_app_icon_grep).into(photoView);
                }

                // The position is zero-based, so the second of five images reads "2 | 5".
                String indexText = position + 1 + " | " + SingleUrlImagePagerAtyHolder.this.images.size();
                SingleUrlImagePagerAtyHolder.this.binding.indexText.setText(indexText);
            }

            @Override
            public final Object instantiateItem(ViewGroup container, int position) {
                PhotoView view;
                // A pooled view keeps its earlier drawable until it becomes primary and is loaded
                // again.
                if (SingleUrlImagePagerAtyHolder.this.recycledViews.size() > 0) {
                    view = SingleUrlImagePagerAtyHolder.this.recycledViews.remove();
                } else {
                    view = new PhotoView(SingleUrlImagePagerAtyHolder.this.activity, null);
                }

                container.addView(view);
                return view;
            }

            @Override
            public final void destroyItem(ViewGroup container, int position, Object object) {
                PhotoView view = (PhotoView)object;
                container.removeView(view);
                // The removed view goes back to the pool for the next instantiateItem.
                SingleUrlImagePagerAtyHolder.this.recycledViews.add(view);
            }
        };
    }
}
