package com.fensara.live.biz.live.party.prepare

import kotlinx.coroutines.flow.MutableSharedFlow

/** Lazily creates the fragment's exit event flow. */
internal val eventExitFactory: () -> MutableSharedFlow<Unit> = { MutableSharedFlow() }
