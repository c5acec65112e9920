/*
 * Room DAO interface that declares no query methods; its nested DefaultImpls class is empty.
 */
package com.fensara.live.biz.live.bean;

import androidx.room.Dao;

@Dao
public interface GiftListDao {
    final class DefaultImpls {
    }
}
