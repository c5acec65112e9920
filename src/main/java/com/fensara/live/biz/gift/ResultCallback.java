/*
 * Single-method callback that hands back one result of type T.
 */
package com.fensara.live.biz.gift;

public interface ResultCallback<T> {
    void onResult(T result);
}
