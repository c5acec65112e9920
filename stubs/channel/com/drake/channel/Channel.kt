// Stand-in for drake's Channel (com.github.liangjingkanji:Channel, JitPack only): an in-process event bus over a
// coroutine SharedFlow. sendEvent() posts an event with an optional tag; receiveEvent() (tied to a lifecycle
// owner) and receiveEventHandler() (until its Job is cancelled) run their block for every event of the given
// type whose tag is one of theirs (any tag when none is given).
package com.drake.channel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/** One event on the channel. */
class ChannelEvent<T>(val event: T, val tag: String?)

@PublishedApi
internal val channel = MutableSharedFlow<ChannelEvent<Any>>(extraBufferCapacity = 64)

fun sendEvent(event: Any, tag: String? = null): Job =
    CoroutineScope(Dispatchers.Main.immediate).launch { channel.emit(ChannelEvent(event, tag)) }

/** A scope on the main thread, cancelled when the owner reaches lifeEvent (when an owner is given). */
class ChannelScope(owner: LifecycleOwner? = null, lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY) :
    CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate) {
    init {
        owner?.lifecycle?.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == lifeEvent) {
                    source.lifecycle.removeObserver(this)
                    cancel()
                }
            }
        })
    }
}

inline fun <reified T> LifecycleOwner.receiveEvent(
    vararg tags: String? = emptyArray(),
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    noinline block: suspend CoroutineScope.(event: T) -> Unit
): Job {
    val scope = ChannelScope(this, lifeEvent)
    return scope.launch {
        channel.collect {
            if (it.event is T && (tags.isEmpty() || tags.contains(it.tag))) block(it.event)
        }
    }
}

inline fun <reified T> receiveEventHandler(
    vararg tags: String? = emptyArray(),
    noinline block: suspend CoroutineScope.(event: T) -> Unit
): Job {
    val scope = ChannelScope()
    return scope.launch {
        channel.collect {
            if (it.event is T && (tags.isEmpty() || tags.contains(it.tag))) block(it.event)
        }
    }
}
