/*
 * Concrete subclass of AbstractSku that adds no fields or methods of its own.
 */
package com.fensara.live.biz.store.purchase.sku;

public class InAppSku extends AbstractSku {
}
