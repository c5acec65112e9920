/*
 * Declares an empty class with no constants, fields or methods.
 */
package com.fensara.live.biz.store.purchase;

public class BillingConstants {
}
