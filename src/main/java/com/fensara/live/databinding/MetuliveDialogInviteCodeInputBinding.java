package com.fensara.live.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding with no members in this class.
 */
public final class MetuliveDialogInviteCodeInputBinding implements ViewBinding {

}
