/*
 * Holds the views of an invite card layout and a bindable LiveInviteCardMsg. Subclasses use the
 * message's status to drive which views are shown. The constructor takes the five views and
 * registers one observable field slot. The message is set through setMsg, which the subclass
 * implements.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.fensara.live.biz.im.message.LiveInviteCardMsg;

public abstract class ViewLiveInviteCardBinding extends ViewDataBinding {

    /**
     * The message last given to setMsg. It may be null, and the subclass reads it during each
     * rebind.
     */
    @Bindable
    public LiveInviteCardMsg mMsg;
    @NonNull
    public final ImageView coverEnd;
    @NonNull
    public final ImageView ivRoomType;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final SVGAImageView svgaLive;
    @NonNull
    public final TextView textView;

    public ViewLiveInviteCardBinding(Object _bindingComponent, View _root,
                                     @NonNull ImageView coverEnd, @NonNull ImageView ivRoomType,
                                     @NonNull ConstraintLayout rootLayout, @NonNull SVGAImageView svgaLive,
                                     @NonNull TextView textView) {
        // The 1 reserves one observable field slot, which the subclass uses for the message's
        // status field.
        super(_bindingComponent, _root, 1);
        this.coverEnd = coverEnd;
        this.ivRoomType = ivRoomType;
        this.rootLayout = rootLayout;
        this.svgaLive = svgaLive;
        this.textView = textView;
    }

    /**
     * Implementations store the message and trigger a rebind. Null is allowed.
     */
    public abstract void setMsg(@Nullable LiveInviteCardMsg msg);

}
