package com.fensara.live.databinding;

import androidx.viewbinding.ViewBinding;

public final class DialogBottomReportBinding implements ViewBinding {}
