package com.fensara.live.databinding;

import androidx.viewbinding.ViewBinding;

public final class CsReplyLayoutBinding implements ViewBinding {}
