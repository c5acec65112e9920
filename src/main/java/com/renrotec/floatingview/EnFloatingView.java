package com.renrotec.floatingview;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.facebook.R;

public class EnFloatingView extends FloatingMagnetView {

    public final ImageView iconView;


    public EnFloatingView(@NonNull Context context) {
        super(context);
        inflate(context, 0, this);
        // This lookup must follow inflation; if no child has this id, iconView is null and
        // setIconImage throws NullPointerException.
        iconView = findViewById(R.id.icon);
    }

    /**
     * Changes the icon image shown by this view.
     *
     * @param iconRes drawable resource to show
     */
    public void setIconImage(@DrawableRes int iconRes) {
        iconView.setImageResource(iconRes);
    }


}
