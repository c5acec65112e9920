package com.fensara.live.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * This view binding exposes no views or root.
 */
public final class MetuliveGiftDecoratorDialogBinding implements ViewBinding {

    public MetuliveGiftDecoratorDialogBinding() {
    }
}
