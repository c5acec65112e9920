/*
 * Holds the chat pad layout's two views, a RoomChatPadLayerView and the FrameLayout containing it,
 * for FragmentAnchorChatPadBindingImpl.
 */
package com.fensara.live.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.live.chat_pad.widget.RoomChatPadLayerView;

public abstract class FragmentAnchorChatPadBinding extends ViewDataBinding {
    @NonNull
    public final RoomChatPadLayerView chatPad;
    @NonNull
    public final FrameLayout container;

    /**
     * The 0 local field count means no observable fields are tracked.
     */
    public FragmentAnchorChatPadBinding(Object _bindingComponent, View _root,
            RoomChatPadLayerView chatPad, FrameLayout container) {
        super(_bindingComponent, _root, 0);
        this.chatPad = chatPad;
        this.container = container;
    }
}
