/*
 * A ViewGroup that loads an image through GlideApp with a BlurTransformation of radius 25 and
 * sampling 4. It accepts either a URL string or a ready GlideUrl.
 */
package com.fensara.live.widget;

import android.content.Context;
import android.view.ViewGroup;

import com.bumptech.glide.load.model.GlideUrl;
import com.fensara.live.base.image.GlideApp;
import com.fensara.live.biz.image.OssGlideUrl;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class PercentScaleImageView extends ViewGroup {
    public void setScaleSize(float f) {
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        getWidth();
        throw null;
    }

    @Override
    public final void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        i = MeasureSpec.getSize(i);
        i2 = MeasureSpec.getSize(i2);
        MeasureSpec.makeMeasureSpec(Math.round(((float) i) * 0.8f), 1073741824);
        MeasureSpec.makeMeasureSpec(Math.round(((float) i2) * 0.8f), 1073741824);
        throw null;
    }

    public void setImageUrl(String str) {
        // The string form first wraps the URL with OssGlideUrl.Companion.fromUrl, and after that
        // it takes the same request chain as the GlideUrl overload.
        GlideApp.withContext(getContext()).load(OssGlideUrl.Companion.fromUrl(str)).fjWfI(new BlurTransformation(25, 4))
                .ZPFlZU(null).GJAvvl(null);
    }

    public void setImageUrl(GlideUrl glideUrl) {
        GlideApp.withContext(getContext()).load(glideUrl).fjWfI(new BlurTransformation(25, 4)).ZPFlZU(null).GJAvvl(null);
    }

    protected PercentScaleImageView(Context context) {
        super(context);
    }
}
