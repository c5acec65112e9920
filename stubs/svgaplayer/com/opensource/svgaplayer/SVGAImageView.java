// Stand-in for SVGAPlayer-Android's SVGAImageView: an ImageView that plays an SVGAVideoEntity by the clock. It
// steps through the movie's frames at its fps on the main thread and reports onStep / onRepeat / onFinished /
// onPause to its callback, counting loops (0 or less = forever). Frames are not drawn.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.opensource.svgaplayer.utils.SVGARange;

/**
 * Plays a movie with a main-thread Handler that posts one step per frame, 1000/fps ms apart.
 * startAnimation clips the requested range to the movie's frames, and the step runnable moves the
 * current frame forward or back and wraps it at the range's end, counting loops against loops.
 * Every stop first removes the pending step, so the ticker is only cleared there.
 */
public class SVGAImageView extends ImageView {

    public enum FillMode { Backward, Forward, Clear }

    private int loops;
    private boolean clearsAfterStop = true;
    private boolean clearsAfterDetached = true;
    private FillMode fillMode = FillMode.Forward;
    private SVGACallback callback;
    private boolean animating;

    private final Handler ticker = new Handler(Looper.getMainLooper());
    private int startFrame;
    private int endFrame;
    private boolean reverse;
    private int playedLoops;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (!(getDrawable() instanceof SVGADrawable)) return;
            SVGADrawable drawable = (SVGADrawable) getDrawable();
            int next = drawable.getCurrentFrame() + (reverse ? -1 : 1);
            if (next >= startFrame && next <= endFrame) {
                drawable.setCurrentFrame(next);
                if (callback != null) {
                    callback.onStep(next, (next + 1) / (double) drawable.getVideoItem().getFrames());
                }
                ticker.postDelayed(this, frameMillis(drawable));
                return;
            }
            playedLoops++;
            if (loops > 0 && playedLoops >= loops) {
                stopAnimation();
                if (callback != null) callback.onFinished();
            } else {
                if (callback != null) callback.onRepeat();
                drawable.setCurrentFrame(reverse ? endFrame : startFrame);
                ticker.postDelayed(this, frameMillis(drawable));
            }
        }
    };

    public SVGAImageView(Context context) {
        this(context, null);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private static long frameMillis(SVGADrawable drawable) {
        int fps = drawable.getVideoItem().getFPS();
        return fps > 0 ? 1000L / fps : 0L;
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public boolean getClearsAfterStop() {
        return clearsAfterStop;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public boolean getClearsAfterDetached() {
        return clearsAfterDetached;
    }

    public void setClearsAfterDetached(boolean clearsAfterDetached) {
        this.clearsAfterDetached = clearsAfterDetached;
    }

    public FillMode getFillMode() {
        return fillMode;
    }

    public void setFillMode(FillMode fillMode) {
        this.fillMode = fillMode;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setVideoItem(videoItem, new SVGADynamicEntity());
    }

    public void setVideoItem(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicItem) {
        if (videoItem == null) {
            setImageDrawable(null);
            return;
        }
        setImageDrawable(new SVGADrawable(videoItem, dynamicItem != null ? dynamicItem : new SVGADynamicEntity()));
    }

    public void startAnimation() {
        startAnimation(null, false);
    }

    public void startAnimation(SVGARange range, boolean reverse) {
        stopAnimation(false);
        if (!(getDrawable() instanceof SVGADrawable)) return;
        SVGADrawable drawable = (SVGADrawable) getDrawable();
        int lastFrame = drawable.getVideoItem().getFrames() - 1;
        int location = range != null ? range.getLocation() : 0;
        long length = range != null ? range.getLength() : Integer.MAX_VALUE;
        startFrame = Math.max(0, location);
        endFrame = (int) Math.min(lastFrame, location + length - 1);
        if (endFrame < startFrame) endFrame = startFrame;
        this.reverse = reverse;
        playedLoops = 0;
        animating = true;
        drawable.setCurrentFrame(reverse ? endFrame : startFrame);
        ticker.postDelayed(step, frameMillis(drawable));
    }

    public void pauseAnimation() {
        stopAnimation(false);
        if (callback != null) callback.onPause();
    }

    public void stopAnimation() {
        stopAnimation(clearsAfterStop);
    }

    public void stopAnimation(boolean clear) {
        ticker.removeCallbacks(step);
        animating = false;
        if (!(getDrawable() instanceof SVGADrawable)) return;
        SVGADrawable drawable = (SVGADrawable) getDrawable();
        if (clear) {
            // A clearing stop here removes the drawable from the view, so startAnimation does
            // nothing until setVideoItem is called again; the library's view only marks its
            // drawable cleared and keeps the movie.
            setImageDrawable(null);
        } else if (fillMode == FillMode.Backward) {
            drawable.setCurrentFrame(startFrame);
        }
    }

    public void stepToFrame(int frame, boolean andPlay) {
        pauseAnimation();
        if (!(getDrawable() instanceof SVGADrawable)) return;
        SVGADrawable drawable = (SVGADrawable) getDrawable();
        drawable.setCurrentFrame(frame);
        if (andPlay) startAnimation(new SVGARange(frame, drawable.getVideoItem().getFrames() - frame), false);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation(clearsAfterDetached);
    }
}
