package com.fensara.live.databinding;

import androidx.viewbinding.ViewBinding;

public final class DialogCompensateLayoutBinding implements ViewBinding {}
