/*
 * Plain holder for the tpp card's views; bindView fills it through lookups on every bind and does
 * not keep it between binds.
 */
package com.fensara.live.biz.im.provider;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public class TppViewHolder {

    public LinearLayout root;
    public ConstraintLayout tppRoot;
    public TextView tppTitle;
    public ImageView tppImage;
    public TextView tppButton;
}
