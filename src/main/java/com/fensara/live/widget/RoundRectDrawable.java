package com.fensara.live.widget;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

import java.util.Arrays;

public class RoundRectDrawable {
    public static Drawable createRoundRect(int i, float f) {
        // The same radius is used for both x and y of all four corners.
        float[] fArr = new float[8];
        Arrays.fill(fArr, f);
        return createRoundRectWithRadii(i, fArr);
    }

    public static Drawable createHorizontalGradient(int i, int i2, float f) {
        return createGradientRoundRect(i, i2, GradientDrawable.Orientation.LEFT_RIGHT, f);
    }

    public static Drawable createRoundRectWithRadii(int i, float[] fArr) {
        // Passing the outer radii again as inner radii has no effect, because the inset is null
        // and so no inner cutout is drawn.
        RoundRectShape roundRectShape = new RoundRectShape(fArr, null, fArr);
        ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
        shapeDrawable.getPaint().setColor(i);
        shapeDrawable.getPaint().setAntiAlias(true);
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        return shapeDrawable;
    }

    public static Drawable createGradientRoundRect(int i, int i2, GradientDrawable.Orientation orientation, float f) {
        float[] fArr = new float[8];
        Arrays.fill(fArr, f);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadii(fArr);
        gradientDrawable.setOrientation(orientation);
        gradientDrawable.setColors(new int[]{i, i2});
        return gradientDrawable;
    }

    public static Drawable create(int color, float radius) {
        return createRoundRect(color, radius);
    }

    public static Drawable create(int color, float[] radii) {
        return createRoundRectWithRadii(color, radii);
    }

    public static Drawable create(int color, float r1, float r2, float r3, float r4, float r5, float r6, float r7, float r8) {
        return createRoundRectWithRadii(color, new float[]{r1, r2, r3, r4, r5, r6, r7, r8});
    }

    public static Drawable create(int startColor, int endColor, float radius) {
        return createHorizontalGradient(startColor, endColor, radius);
    }

    public static Drawable createWithRadii(int color, float... radii) {
        return createRoundRectWithRadii(color, radii);
    }

    public static Drawable createSolid(int color, float radius) {
        return createRoundRect(color, radius);
    }

    public static Drawable solid(int color, float radius) {
        return createRoundRect(color, radius);
    }

    public static Drawable createGradient(int startColor, int endColor, float radius) {
        return createHorizontalGradient(startColor, endColor, radius);
    }

    public static Drawable gradient(int startColor, int endColor, float radius) {
        return createHorizontalGradient(startColor, endColor, radius);
    }

    public static Drawable createGradient(int startColor, int endColor, GradientDrawable.Orientation orientation, float radius) {
        return createGradientRoundRect(startColor, endColor, orientation, radius);
    }

    public static Drawable gradientVertical(int startColor, int endColor, GradientDrawable.Orientation orientation, float radius) {
        return createGradientRoundRect(startColor, endColor, orientation, radius);
    }

    public static Drawable gradientDiagonal(int startColor, int endColor, float radius) {
        return createGradientRoundRect(startColor, endColor, GradientDrawable.Orientation.TL_BR, radius);
    }
}
