/*
 * Binds a SQLiteEventStore and a TransportContext into a Function applied to a SQLiteDatabase,
 * which runs one of two static store methods for that context.
 */
package com.google.android.datatransport.runtime.scheduling.persistence;

import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.TransportContext;

public final class  FQtfp implements SQLiteEventStore.Function {
    public final TransportContext Iil;
    public final SQLiteEventStore EVCzZv;
    // Selects which SQLiteEventStore query runs: 0 or any other value.
    public final int ATEcbd;

    public FQtfp(SQLiteEventStore sqLiteEventStore, TransportContext transportContext, int i){
        ATEcbd = i;
        this.EVCzZv = sqLiteEventStore;
        Iil = transportContext;
    }


    @Override
    public Object apply(Object input) {
        // Both branches cast the input to SQLiteDatabase, so any kind other than 0 still needs a
        // database and selects IcObJ.
        switch (ATEcbd){
            case 0:
                return SQLiteEventStore.MXbs(EVCzZv, Iil, (SQLiteDatabase) input);
            default:
                return SQLiteEventStore.IcObJ(EVCzZv, Iil, (SQLiteDatabase) input);
        }
    }
}
