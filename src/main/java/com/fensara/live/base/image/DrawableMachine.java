package com.fensara.live.base.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import com.fensara.live.App;
import com.fensara.live.widget.Utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class DrawableMachine {
    public static String baseDir = "";

    /**
     * Keyed by key alone, not baseDir, so a bitmap cached before baseDir changes is still returned
     * afterwards; entries are never removed.
     */
    public static final HashMap<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();

    public static Drawable loadBitmapDrawable(String key) {

        Bitmap bitmap = null;
        if (bitmapCache.containsKey(key)) {
            bitmap = bitmapCache.get(key);
        }
        if (null != bitmap) {
            return new BitmapDrawable(App.instance.getResources(), bitmap);
        }

        InputStream is = null;
        try {
            // Only the prefix is tested: the rest of baseDir is ignored and the fixed asset folder
            // is used, so key a.png opens minglive/drawable/a.png.
            if (baseDir.startsWith("file://")) {
                String defaultImageDir = "minglive/drawable";
                is = App.instance.getAssets().open(defaultImageDir + "/" + key);
            } else {
                // With the default empty baseDir this becomes /a.png for key a.png.
                String path = baseDir + "/" + key;
                is = new FileInputStream(path);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // When decoding yields null the bitmap is not cached, so a later call with the same key
        // retries the load.
        try {
            bitmap = BitmapFactory.decodeStream(is);
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (null != bitmap) {
            bitmapCache.put(key, bitmap);
        }
        return new BitmapDrawable(App.instance.getResources(), bitmap);
    }

    public static void showImage(ImageView imageView, String key) {
        imageView.setImageDrawable(loadBitmapDrawable(key));
    }

    public static GradientDrawable createTopRoundedDrawable(Context context, int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        float cornerRadius = Utils.dpToPx(context, 10);

        // setCornerRadii takes x,y pairs for top-left, top-right, bottom-right, bottom-left, so
        // only the two top corners are rounded.
        float[] radii = new float[8];
        radii[0] = cornerRadius;
        radii[1] = cornerRadius;
        radii[2] = cornerRadius;
        radii[3] = cornerRadius;
        radii[4] = 0;
        radii[5] = 0;
        radii[6] = 0;
        radii[7] = 0;
        gradientDrawable.setCornerRadii(radii);
        return gradientDrawable;
    }

    public static GradientDrawable createRoundedDrawable(Context context, int color, int cornerRadiusDp) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(Utils.dpToPx(context, cornerRadiusDp));
        return gradientDrawable;
    }

    public static GradientDrawable createRoundDrawable(Context context, int color, int cornerRadiusDp) {
        return createRoundedDrawable(context, color, cornerRadiusDp);
    }

    public static GradientDrawable createBackground(Context context, int color, int cornerRadiusDp) {
        return createRoundedDrawable(context, color, cornerRadiusDp);
    }

    public static Drawable getDrawable(String key) {
        return loadBitmapDrawable(key);
    }

    /**
     * Where the unpacked image of the key lies.
     */
    public static String getImagePath(String key) {
        return baseDir + "/" + key;
    }
}
