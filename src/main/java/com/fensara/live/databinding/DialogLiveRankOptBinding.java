package com.fensara.live.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the rank option dialog.
 */
public final class DialogLiveRankOptBinding implements ViewBinding {
}
