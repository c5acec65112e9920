/*
 * Implements LiveGiftAdapter's gift click listener and adds no members of its own.
 */
package com.fensara.live.biz.live.popup.giftpanel

class GiftClickListener : LiveGiftAdapter.OnGiftClickListener
