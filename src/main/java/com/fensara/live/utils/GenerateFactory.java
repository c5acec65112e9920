/*
 * Generic contract for creating instances of T and releasing one once the caller is finished with
 * it.
 */
package com.fensara.live.utils;

public interface GenerateFactory<T> {
    T create();

    void release(T t);
}
