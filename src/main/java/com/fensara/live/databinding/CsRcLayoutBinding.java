package com.fensara.live.databinding;

import androidx.viewbinding.ViewBinding;

public final class CsRcLayoutBinding implements ViewBinding {}
