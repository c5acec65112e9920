package com.fensara.live.databinding;

import androidx.viewbinding.ViewBinding;

public final class MetuliveItemMetalsBinding implements ViewBinding {
}
