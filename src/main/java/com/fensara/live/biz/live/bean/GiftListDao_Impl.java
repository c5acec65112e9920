package com.fensara.live.biz.live.bean;

/**
 * Room implementation of the dao. The interface has no methods, so there is nothing to implement.
 */
public final class GiftListDao_Impl implements GiftListDao {
}
