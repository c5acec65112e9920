/*
 * Holds one process-wide ConcurrentHashMap, created on the first getInstance call through the
 * holder class idiom, so entries can be shared across threads.
 */
package com.fensara.live.biz.store.pay.provider;

import java.util.concurrent.ConcurrentHashMap;

public class PurchaseItemCache {

    public final ConcurrentHashMap cache = new ConcurrentHashMap();

    public static class Holder {
        public static PurchaseItemCache instance = new PurchaseItemCache();
    }

    public static final PurchaseItemCache getInstance() {
        return Holder.instance;
    }
}
