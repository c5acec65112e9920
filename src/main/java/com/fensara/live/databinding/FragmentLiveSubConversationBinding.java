package com.fensara.live.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding type with no view fields or methods of its own.
 */
public final class FragmentLiveSubConversationBinding implements ViewBinding {
}
