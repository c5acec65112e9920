package com.fensara.live.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * This view binding exposes no views or root.
 */
public final class MetuliveItemAristocratPrivilegeBinding implements ViewBinding {

    public MetuliveItemAristocratPrivilegeBinding() {
    }
}
