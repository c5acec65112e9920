/*
 * Turns a single long into a SQLiteEventStore.Function that passes the long and the input to one
 * of two static SQLiteEventStore methods.
 */
package com.google.android.datatransport.runtime.scheduling.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class ATEcbd_2 implements SQLiteEventStore.Function {

    public final long EVCzZv;
    // 0 applies to a database, any other value to a cursor.
    public final int ATEcbd;

    public ATEcbd_2(long l, int i){
        ATEcbd = i;
        EVCzZv = l;
    }


    @Override
    public Object apply(Object input) {
        // The input must match the kind. For example, a Cursor given with kind 0 fails the
        // SQLiteDatabase cast with ClassCastException.
        switch (ATEcbd){
            case 0:
                return SQLiteEventStore.YIox(EVCzZv, (SQLiteDatabase) input);
            default:
                return SQLiteEventStore.Aek(EVCzZv, (Cursor) input);
        }
    }
}
