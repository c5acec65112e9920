/*
 * Pairs a DelegateActivity with the delegate it hosts; both are set in its onCreate.
 */
package com.fensara.live.widget.delegate;

public class DelegateAtyHolder {
    public DelegateActivity activity;
    /**
     * @apiNote 代理
     */
    public DelegateActivityManager.Delegate delegate;

}
