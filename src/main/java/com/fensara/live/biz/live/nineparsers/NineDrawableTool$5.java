package com.fensara.live.biz.live.nineparsers;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

import io.reactivex.functions.Function;

class NineDrawableTool$5
        implements Function<Bitmap, NinePatchDrawable> {
    NineDrawableTool$5() {

    }

    /**
     * Scales the bitmap to eleven times the text height of a sample word measured with a default
     * Paint.
     */
    public final NinePatchDrawable apply(Bitmap bitmap) throws Exception {
        Rect textBounds = new Rect();
        Paint paint = new Paint();
        paint.getTextBounds("Metu", 0, 4, textBounds);
        textBounds.width();
        int h = textBounds.height();

        int oWidth = bitmap.getWidth();
        int oHeight = bitmap.getHeight();
        float r = oWidth * 1.0f / oHeight;
        int maxH = h * 11;
        int w = (int) ((double) maxH * r);
        float scaleW = w * 1.0f / oWidth;
        float scaleH = maxH * 1.0f / oHeight;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleW, scaleH);
        Bitmap mutableBitmap = Bitmap.createBitmap(bitmap, 0, 0, oWidth, oHeight, matrix, true);

        // A null context is passed; the compiled-chunk branch of buildNinePatch calls
        // context.getResources().
        NinePatchDrawable drawable = NinePathSupport.buildNinePatch(NinePathSupport.TYPE.COMMENT_BUBBLE, null, mutableBitmap);
        return drawable;
    }
}
