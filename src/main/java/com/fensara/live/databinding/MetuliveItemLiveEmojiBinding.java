package com.fensara.live.databinding;

import androidx.viewbinding.ViewBinding;

public final class MetuliveItemLiveEmojiBinding implements ViewBinding {
}
