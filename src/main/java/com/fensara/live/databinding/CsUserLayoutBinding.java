package com.fensara.live.databinding;

import androidx.viewbinding.ViewBinding;

public final class CsUserLayoutBinding implements ViewBinding {}
