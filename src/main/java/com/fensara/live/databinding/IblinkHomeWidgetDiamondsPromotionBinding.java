package com.fensara.live.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the diamonds promotion widget, with no fields of its own.
 */
public final class IblinkHomeWidgetDiamondsPromotionBinding implements ViewBinding {
}
