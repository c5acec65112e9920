package com.fensara.live.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding with no members exposed.
 */
public final class ItemRankRichNo1Binding implements ViewBinding {}
