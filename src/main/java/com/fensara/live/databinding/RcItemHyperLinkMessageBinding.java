package com.fensara.live.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Empty ViewBinding holder. No view fields are declared for this layout.
 */
public final class RcItemHyperLinkMessageBinding implements ViewBinding {

}
