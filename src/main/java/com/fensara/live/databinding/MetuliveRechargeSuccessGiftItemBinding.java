/*
 * Implements ViewBinding with a single getRoot method and keeps no view fields at all.
 */
package com.fensara.live.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MetuliveRechargeSuccessGiftItemBinding
  implements ViewBinding
{
    @NonNull
    @Override
    public View getRoot() {
        return null;
    }
}
