package com.fensara.live.biz.live.bean;

import androidx.room.SharedSQLiteStatement;

/**
 * Clears every stored gift; it takes no arguments.
 */
class GiftListDao_Impl$2 extends SharedSQLiteStatement {
    protected GiftListDao_Impl$2() {
        super(null);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM GiftItemBean";
    }
}
