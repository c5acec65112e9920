/*
 * Base binding for a layout with no variables or exposed views; the 0 passed up tracks no
 * observable fields.
 */
package com.fensara.live.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class IblinkLiveGiftPagersBinding extends ViewDataBinding {

    public IblinkLiveGiftPagersBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0
            );
    }

}
