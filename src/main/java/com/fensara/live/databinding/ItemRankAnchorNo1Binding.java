package com.fensara.live.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding with no members exposed.
 */
public final class ItemRankAnchorNo1Binding implements ViewBinding {}
