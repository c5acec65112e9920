/*
 * Adapter for a row of media thumbnails that also serves as a banner Indicator. When the banner
 * calls onPageSelected, the white border moves from the old row to the new one and the listener
 * gets that media's lock state and coin cost. Bound holders are kept by position in holderMap, so
 * selection changes and loadThumbnail can reach their views. Holders are made non-recyclable, so a
 * holder is not reused for another row while still mapped. Locked media show a lock icon over a
 * blurred thumbnail until loadThumbnail unlocks them.
 */
package com.fensara.live.biz.detail;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mingu.live.R;
import com.fensara.live.base.image.DrawableMachine;
import com.fensara.live.biz.customerservice.DispatchClickListener;
import com.fensara.live.biz.entity.Media;
import com.fensara.live.biz.image.OssGlideUrl;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.Indicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class DetailPictureIndicator extends RecyclerView.Adapter implements Indicator {

   /**
    * Index of the highlighted row; starting at 0 means the first row is highlighted when bound,
    * before any page is selected.
    */
   public int currentPosition = 0;
   public IndicatorConfig indicatorConfig = new IndicatorConfig();
   public ArrayList<Media> mediaList = new ArrayList<>();
   /**
    * Maps a position to the last holder bound there; it is filled only in onBindViewHolder, so
    * rows never bound give null.
    */
   public HashMap<Integer, DetailPictureViewHolder> holderMap = new HashMap<>();
   public Context context;

   public interface IndicatorClickListener{
      void onItemClick(int imageId);
      void onMediaSelected(boolean isLock, int costCoins);
   }
   public IndicatorClickListener listener;

   /**
    * The items are copied into this adapter's own list, so later changes to the caller's list are
    * not seen here.
    */
   public DetailPictureIndicator(Context context, List<Media> mediaUrl, IndicatorClickListener listener) {
      mediaList.addAll(mediaUrl);
      this.context = context;
      this.listener = listener;
   }

   @Override
   public IndicatorConfig getIndicatorConfig() {
      return indicatorConfig;
   }

   @NonNull
   @Override
   public View getIndicatorView() {
      return null;
   }

   @Override
   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

   }

   @Override
   public void onPageSelected(int position) {
      // Rows not bound yet get their highlight on bind, so only bound holders are updated here.
      indicatorConfig.setCurrentPosition(position);
      // previously selected item goes back to the default state
      DetailPictureViewHolder previous = holderMap.get(currentPosition);
      // Example: moving from page 0 to 2 clears the border on holder 0, whitens holder 2, then
      // sets currentPosition to 2.
      if (previous != null) DetailPictureViewHolder.setHighlighted(previous, false);
      // and this item change to highlighted state
      DetailPictureViewHolder selected = holderMap.get(position);
      if (selected != null) DetailPictureViewHolder.setHighlighted(selected, true);
      currentPosition = position;
      // The banner can select a page before this list is filled (DetailV2Activity fills it after
      // setCurrentItem); that row is highlighted when bound.
      if (position >= mediaList.size()) return;
      listener.onMediaSelected(mediaList.get(position).isLock(), mediaList.get(position).getCoins());
   }

   @Override
   public void onPageScrollStateChanged(int state) {

   }

   @Override
   public void onPageChanged(int count, int currentItem) {
      // Only the config is updated here; the row highlight changes only through onPageSelected.
      indicatorConfig.setIndicatorSize(count);
      indicatorConfig.setCurrentPosition(currentItem);
   }

   @NonNull
   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
       return new DetailPictureViewHolder(LayoutInflater.from(context).inflate(R.layout._item_detail_picture, parent, false));
   }

   @Override
   public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
      DetailPictureViewHolder holder = (DetailPictureViewHolder) viewHolder;
      Media media = mediaList.get(position);

      holder.bindData(media);
      // Binding reapplies the highlight, so a row bound after a selection still shows the right
      // state.
      if (position == currentPosition) {
         DetailPictureViewHolder.setHighlighted(holder, true);
      } else {
         DetailPictureViewHolder.setHighlighted(holder, false);
      }

      // Each bind makes a new listener with this adapter, the row position and the code 2.
      holder.itemView.setOnClickListener(new DispatchClickListener(this, position, 2));
      holderMap.put(position, holder);
   }

   @Override
   public int getItemCount() {
      return mediaList.size();
   }

   public class DetailPictureViewHolder extends RecyclerView.ViewHolder {

      public static final int DEFAULT_INDEX = 0;

      public RoundedImageView image;
      public ImageView lockIcon;

      public DetailPictureViewHolder(@NonNull View itemView) {
         super(itemView);
         image = itemView.findViewById(R.id.image);
         lockIcon = itemView.findViewById(R.id.iv_lock);
         // Holders stay tied to their row, which keeps the holderMap entries pointing at live
         // views.
         setIsRecyclable(false);
         // The lock image is set once per holder; bindData only toggles its visibility.
         DrawableMachine.showImage(lockIcon, "_ic_lock_small.png");
      }

      /**
       * The null check skips layouts without an image view, and the border colour alone marks the
       * selection.
       */
      public static void setHighlighted(DetailPictureViewHolder holder, boolean highlighted) {
         if (holder.image != null) {
            holder.image.setBorderColor(highlighted ? Color.WHITE : Color.TRANSPARENT);
         }
      }

      public void bindData(Media media) {
         if(media.isLock()){// lock state, show lock icon and a blurred thumbnail
            lockIcon.setVisibility(View.VISIBLE);
            // The locked branch blurs and center-crops the image, while the unlocked one fits it
            // inside the view, so the two states scale differently.
            Glide.with(context).asBitmap()
               .load(OssGlideUrl.Companion.thumbnailUrl(media.getThumbUrl()))
               .transform(new BlurTransformation(25, 4), new CenterCrop())
               .into(image);
         }else{ // unlock state, show the plain thumbnail
            lockIcon.setVisibility(View.GONE);
            Glide.with(context).load(OssGlideUrl.Companion.thumbnailUrl(media.getThumbUrl()))
               .transform(new FitCenter()).into(image);
         }
      }
   }

   // unlocks the media at position and shows its plain thumbnail
   public void loadThumbnail(int position){
      // The position must already be bound and inside the list; otherwise holder is null or get
      // throws.
      DetailPictureViewHolder holder = holderMap.get(position);
      Media media = mediaList.get(position);

      holder.lockIcon.setVisibility(View.GONE);
      Glide.with(context).load(OssGlideUrl.Companion.thumbnailUrl(media.getThumbUrl()))
              .transform(new FitCenter()).into(holder.image);
      // Clearing the flag makes later binds and selections treat this media as unlocked.
      mediaList.get(position).setLock(false);
   }
}
