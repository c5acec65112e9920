/*
 * Declares no methods, so implementers gain a type and nothing else.
 */
package com.fensara.live.framework.start;

public interface OnGetMonitorRecordCallback {
}
