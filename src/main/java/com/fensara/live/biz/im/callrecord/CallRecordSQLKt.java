/*
 * Declares an empty final class with no members or behavior.
 */
package com.fensara.live.biz.im.callrecord;

public final class CallRecordSQLKt {}
