/*
 * Shows a full-screen, swipeable pager of images, opened through the "/user/image_pager" route.
 * onCreate fills a SingleUrlImagePagerAtyHolder with the activity, the view binding and the
 * "images" list from the intent. It then attaches the holder's adapter and moves to the "position"
 * extra. Binding and images must be set before the adapter is attached, because the adapter reads
 * both.
 */
package com.fensara.live.biz.image;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mingu.live.R;
import com.galderen.base.device.StatusBarHelper;
import com.fensara.live.base.BaseActivity;
import com.fensara.live.base.image.DrawableMachine;
import com.fensara.live.databinding.ActivityGestureImgPagerBinding;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

@Route(
        path = "/user/image_pager"
)
public class SingleUrlImagePagerActivity extends BaseActivity {
    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        SingleUrlImagePagerAtyHolder holder = new SingleUrlImagePagerAtyHolder();
        holder.activity = this;
        customStatusBar = true;
        StatusBarHelper.Companion.initStatusBar(this);
        StatusBarHelper.setLightStatusBar(holder.activity.getWindow(), true);
        holder.binding = ActivityGestureImgPagerBinding.inflate(holder.activity.getLayoutInflater(), null, false, null);
        holder.activity.setContentView(holder.binding.getRoot());
        // The extra must be a serializable ArrayList of String, because the adapter casts each
        // entry to String when that page becomes primary.
        ArrayList images = (ArrayList)holder.activity.getIntent().getSerializableExtra("images");
        holder.images = images;
        // Without an images extra, the layout is shown with no adapter and no back handler.
        if (images != null) {
            // Defaults to the first image when the caller gives no position.
            int p = holder.activity.getIntent().getIntExtra("position", 0);
            holder.binding.pager.setAdapter(holder.adapter);
            holder.binding.pager.setCurrentItem(p);
            holder.binding.backFrame.setOnClickListener(view -> holder.activity.finish());
            DrawableMachine.showImage(holder.binding.backIcon, "_ic_back_detail.png");
            View indexText = holder.binding.indexText;
            Context context = (Context)holder.activity;
            // The index label gets a rounded background in its own color.
            indexText.setBackground(DrawableMachine.createRoundedDrawable(context, context.getColor(R.color.color_qsYW6d), 30));
        }

    }
}
