package com.fensara.live.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the follow prompt dialog.
 */
public final class DialogLiveInduceFollowBinding implements ViewBinding {
}
