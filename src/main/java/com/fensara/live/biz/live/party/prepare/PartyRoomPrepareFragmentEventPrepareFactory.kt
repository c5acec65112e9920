package com.fensara.live.biz.live.party.prepare

import com.fensara.live.biz.live.SearchLiveRoomItem

import kotlinx.coroutines.flow.MutableSharedFlow

/** Lazily creates the fragment's flow of prepared rooms. */
internal val eventPrepareFactory: () -> MutableSharedFlow<SearchLiveRoomItem> = { MutableSharedFlow() }
