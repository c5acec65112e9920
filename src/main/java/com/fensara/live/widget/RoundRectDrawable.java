/*
 * Static factories for filled rounded-rectangle drawables. Solid colours go through
 * createRoundRectWithRadii into an antialiased ShapeDrawable, and two-colour gradients go through
 * createGradientRoundRect into a GradientDrawable. Every other method is an alias that fills one
 * radius into all corners or fixes an orientation before it delegates: LEFT_RIGHT for the
 * horizontal forms and TL_BR for the diagonal one.
 */
package com.fensara.live.widget;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

import java.util.Arrays;

public class RoundRectDrawable {
    public static Drawable createRoundRect(int color, float radius) {
        // The eight entries are x and y radius pairs for the top-left, top-right, bottom-right and
        // bottom-left corners; filling all of them with 8 gives circular 8-pixel corners.
        float[] radii = new float[8];
        Arrays.fill(radii, radius);
        return createRoundRectWithRadii(color, radii);
    }

    public static Drawable createHorizontalGradient(int startColor, int endColor, float radius) {
        return createGradientRoundRect(startColor, endColor, GradientDrawable.Orientation.LEFT_RIGHT, radius);
    }

    public static Drawable createRoundRectWithRadii(int color, float[] radii) {
        // With a null inset there is no inner cut-out, so the shape is drawn solid and the third
        // argument has no effect.
        RoundRectShape roundRectShape = new RoundRectShape(radii, null, radii);
        ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
        // The colour is set on the ShapeDrawable's own paint, and the FILL style paints the whole
        // interior instead of only an outline.
        shapeDrawable.getPaint().setColor(color);
        shapeDrawable.getPaint().setAntiAlias(true);
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        return shapeDrawable;
    }

    public static Drawable createGradientRoundRect(int startColor, int endColor, GradientDrawable.Orientation orientation, float radius) {
        float[] radii = new float[8];
        Arrays.fill(radii, radius);
        GradientDrawable gradientDrawable = new GradientDrawable();
        // setCornerRadii uses the same eight-value corner layout as RoundRectShape.
        gradientDrawable.setCornerRadii(radii);
        gradientDrawable.setOrientation(orientation);
        // The two colours blend from start to end along the given orientation; LEFT_RIGHT runs
        // from the left edge to the right edge.
        gradientDrawable.setColors(new int[]{startColor, endColor});
        return gradientDrawable;
    }

    public static Drawable create(int color, float radius) {
        return createRoundRect(color, radius);
    }

    public static Drawable create(int color, float[] radii) {
        return createRoundRectWithRadii(color, radii);
    }

    public static Drawable create(int color, float r1, float r2, float r3, float r4, float r5, float r6, float r7, float r8) {
        // The arguments go in order r1 to r8, so r1 and r2 are the top-left x and y radii and r7
        // and r8 the bottom-left ones.
        return createRoundRectWithRadii(color, new float[]{r1, r2, r3, r4, r5, r6, r7, r8});
    }

    public static Drawable create(int startColor, int endColor, float radius) {
        return createHorizontalGradient(startColor, endColor, radius);
    }

    /**
     * The varargs array is passed through as is, so callers should supply all eight corner values.
     */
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

    /**
     * The caller's orientation is used as is, so a vertical gradient needs TOP_BOTTOM or
     * BOTTOM_TOP passed in.
     */
    public static Drawable gradientVertical(int startColor, int endColor, GradientDrawable.Orientation orientation, float radius) {
        return createGradientRoundRect(startColor, endColor, orientation, radius);
    }

    public static Drawable gradientDiagonal(int startColor, int endColor, float radius) {
        // TL_BR runs the gradient from the top-left corner towards the bottom-right.
        return createGradientRoundRect(startColor, endColor, GradientDrawable.Orientation.TL_BR, radius);
    }
}
