package com.fensara.live.databinding;

import androidx.viewbinding.ViewBinding;

public final class MetuliveRoomGameruleDialogBinding implements ViewBinding {
}
