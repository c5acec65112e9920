/*
 * A BaseEvent with no fields, so receivers can tell it apart only by its type.
 */
package com.fensara.live.biz.liv.usercenter.event;

import androidx.compose.runtime.internal.StabilityInferred;

import com.fensara.live.events.BaseEvent;

@StabilityInferred(parameters = 0)
public final class UpdateBalanceEvent implements BaseEvent {
}
