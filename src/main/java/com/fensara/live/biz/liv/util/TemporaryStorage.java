/*
 * Its constructor builds a ConcurrentHashMap, and initialising the nested Holder class runs that
 * constructor.
 */
package com.fensara.live.biz.liv.util;

import java.util.concurrent.ConcurrentHashMap;

public class TemporaryStorage {

    public TemporaryStorage() {
        new ConcurrentHashMap<>();
    }


    public static class Holder {
        static {
            new TemporaryStorage();
        }
    }
}
