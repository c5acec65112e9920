/*
 * Empty marker interface that CallRecordUpdateEvent, EarthIconEvent and RegionUpdateEvent
 * implement as their common type.
 */
package com.fensara.live.events;

public interface BaseEvent {}
