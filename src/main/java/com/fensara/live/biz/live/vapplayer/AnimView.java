// The VAP animation player's AnimView: a FrameLayout that plays an MP4 alpha animation through its
// AnimPlayer into an InnerTextureView it adds on prepare(). No GPU surface is waited for: the
// player counts as ready once the texture view is in place.
package com.fensara.live.biz.live.vapplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fensara.live.biz.live.chatpad.ActionRunnable;
import com.fensara.live.biz.live.manager.DispatchRunnable;
import com.fensara.live.biz.live.vapplayer.file.FileContainer;
import com.fensara.live.biz.live.vapplayer.inter.IAnimListener;
import com.fensara.live.biz.live.vapplayer.textureview.InnerTextureView;
import com.fensara.live.biz.live.vapplayer.util.ScaleType;
import com.fensara.live.biz.live.vapplayer.util.ScaleTypeUtil;

import java.io.File;

/**
 * The view hosts its player and listens for texture events. Surface availability and destruction
 * are passed straight to the player, while size and update callbacks are ignored.
 */
public class AnimView extends FrameLayout implements IAnimView, TextureView.SurfaceTextureListener {
    /**
     * One player per view, created with it and kept for the view's whole life.
     */
    private final AnimPlayer player = new AnimPlayer(this);
    /**
     * Holds the chosen scale type and, through onSizeChanged, the view's current layout size.
     */
    private final ScaleTypeUtil scaleTypeUtil = new ScaleTypeUtil();
    @Nullable
    private InnerTextureView textureView;

    public AnimView(@NonNull Context context) {
        this(context, null);
    }

    public AnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AnimPlayer getPlayer() {
        return player;
    }

    @Nullable
    public InnerTextureView getTextureView() {
        return textureView;
    }

    public void setTextureView(@Nullable InnerTextureView textureView) {
        this.textureView = textureView;
    }

    public ScaleTypeUtil getScaleTypeUtil() {
        return scaleTypeUtil;
    }

    public ScaleType getScaleType() {
        return scaleTypeUtil.getCurrentScaleType();
    }

    public void setScaleType(ScaleType type) {
        scaleTypeUtil.setCurrentScaleType(type);
    }

    /** Play count the caller asks for; the stand-in's decoder plays each file once. */
    private int loop = 1;

    public void setLoop(int loop) {
        this.loop = loop;
    }

    public void setAnimListener(@Nullable IAnimListener listener) {
        player.setListener(listener);
    }

    /**
     * Wraps the file in a FileContainer for the player. play(File) is the same call.
     */
    public void startPlay(@NonNull File file) {
        player.play(new FileContainer(file));
    }

    public void play(@NonNull File file) {
        startPlay(file);
    }

    /**
     * Returns false before the first play, while the player has no decoder.
     */
    public boolean isRunning() {
        HardDecoder decoder = player.getDecoder();
        return decoder != null && decoder.isRunning();
    }

    @Override
    public void prepare() {
        // Posting defers the work until the view has been laid out, so getWidth and getHeight
        // report real sizes. The kind 10 runnable runs first, then the player is told the surface
        // is ready at that size.
        post(() -> {
            new ActionRunnable(this, getContext(), 10).run();
            player.onSurfaceTextureAvailable(getWidth(), getHeight());
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The new size is kept so scale calculations use the view's current bounds.
        scaleTypeUtil.setLayoutWidth(w);
        scaleTypeUtil.setLayoutHeight(h);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The player stops first. The kind 9 runnable is posted to the main looper, so it runs
        // after onDetachedFromWindow has returned.
        player.stop();
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(this, 9));
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
        // Forwards only the size; the SurfaceTexture itself is not handed to the player here.
        player.onSurfaceTextureAvailable(width, height);
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
        player.stop();
        // Returning true tells TextureView to release the SurfaceTexture itself once the player
        // has stopped.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
    }
}
