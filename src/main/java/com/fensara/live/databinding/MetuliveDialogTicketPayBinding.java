package com.fensara.live.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Declares no members; callers reach it only through the ViewBinding interface.
 */
public final class MetuliveDialogTicketPayBinding implements ViewBinding {
}
