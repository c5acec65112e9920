/*
 * Declares no members, so it serves only as a type.
 */
package com.fensara.live.biz.live.logger;

public interface LogServerProxy {
}
