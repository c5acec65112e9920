package com.fensara.live.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding with no members declared here.
 */
public final class MetulivePopupAnchorAuditorListBinding implements ViewBinding {

}
