/*
 * Empty final class with no fields, constants or methods.
 */
package com.fensara.live.biz.live;

public final class LiveResponseCodeKt {
}
