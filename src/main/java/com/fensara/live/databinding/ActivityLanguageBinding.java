/*
 * Abstract holder for a language screen's confirm TextView, back ImageView and list, stored in
 * constructor order as final fields; the concrete subclass supplies them and keeps its own title
 * view.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityLanguageBinding extends ViewDataBinding {
    @NonNull
    public final TextView confirmButton;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final RecyclerView languageList;

    public ActivityLanguageBinding(Object obj, View view, TextView textView, ImageView imageView, RecyclerView recyclerView) {
        super(obj, view, 0);
        this.confirmButton = textView;
        this.backButton = imageView;
        this.languageList = recyclerView;
    }
}
