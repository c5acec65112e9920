/*
 * Empty abstract base type that InAppSku and SubscribeSku extend; it declares no members.
 */
package com.fensara.live.biz.store.purchase.sku;

public abstract class AbstractSku {
}
