/*
 * Bundles one gift ask entry: avatar URL with placeholder drawable, content text, a gift and its
 * resource id, background drawable and uuid.
 */
package com.fensara.live.biz.gift

import android.graphics.drawable.Drawable
import com.galderen.base.annotation.KeepNotProguard

@KeepNotProguard
data class GiftAskModel(var avatarUrl : String? = null, var placeHolder : Drawable?,
                        var content : String , var giftResId : Int , var gift : GiftSend,
                        var containerBgResId : Drawable , var uuid : String)
