/*
 * Declares an empty final class that has no fields, constructors or methods.
 */
package com.fensara.live.biz.live.luckygift.bean;

public final class FloatMessageWrap {}
