/*
 * Member-less interface; implementers gain only the type.
 */
package com.fensara.live.framework.viewmodel;

public interface ILoadingAction {
}
