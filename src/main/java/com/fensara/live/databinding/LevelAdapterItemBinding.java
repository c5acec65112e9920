/*
 * Abstract data-binding base that holds four views of a level list item: gold, grade and icon text
 * views plus an icon image. It registers no observable fields.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class LevelAdapterItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView goldText;
    @NonNull
    public final AppCompatTextView gradeText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final AppCompatTextView iconText;

    /**
     * Parameter order is gold text, grade text, icon image, icon text, and the subclass must
     * follow it when casting the mapped slots.
     */
    public LevelAdapterItemBinding(Object obj, View view, AppCompatTextView appCompatTextView,
                                   AppCompatTextView appCompatTextView2, ImageView imageView, AppCompatTextView appCompatTextView3) {
        super(obj, view, 0);
        this.goldText = appCompatTextView;
        this.gradeText = appCompatTextView2;
        this.iconImage = imageView;
        this.iconText = appCompatTextView3;
    }
}
