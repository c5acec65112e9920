/*
 * Exposes the single ImageView of an emoji message layout, which a subclass passes in. With 0 the
 * binding registers no observable fields.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewLiveEmojiMsgBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivEmoji;

    public ViewLiveEmojiMsgBinding(Object _bindingComponent, View _root,
                                   ImageView ivEmoji) {
        super(_bindingComponent, _root, 0);
        this.ivEmoji = ivEmoji;
    }

}
