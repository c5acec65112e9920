package com.fensara.live.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding with no fields or methods declared.
 */
public final class MetuliveRechargeVipGoodsItemBinding
  implements ViewBinding
{}
