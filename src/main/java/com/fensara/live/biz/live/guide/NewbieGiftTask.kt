/*
 * Drives a newbie gift guide as integer steps emitted on a replaying shared flow, with a counter
 * kept in a state flow. start emits step 1 and advances once; advanceStep moves through steps 1 to
 * 6 and then to 11, and error emits 10. A collector started at construction turns giftVisible on
 * when step 10 or 11 arrives.
 */
package com.fensara.live.biz.live.guide

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class NewbieGiftTask(private val scope: CoroutineScope) {

    companion object{

    }

    /**
     * 新手礼物任务引导
     * 0     没有开始
     * 1-9   三星引导
     * 10    结束引导
     * 11    七星引导
     */
    private val eventFlow = MutableSharedFlow<Int>(replay = 16)




    private var stepFlow = eventFlow

    private var mutableGiftVisible = MutableStateFlow(false)
    val giftVisible: StateFlow<Boolean> = mutableGiftVisible

    private var markCount = MutableStateFlow(0)

    init {
        scope.launch {
            // The flow replays up to 16 values, so this collector also sees steps that were
            // emitted before it subscribed.
            eventFlow.collect {
                val count = markCount.value
                if (it == 10 || it == 11) {
                    mutableGiftVisible.emit(true)
                }
            }
        }
    }

    suspend fun doOnRunning(block: () -> Unit) {
        // Thrown from inside the collector to stop collecting once the block has run
        val breakException = Exception("exit")
        try {
            // Each change of the count re-checks progress. A state flow never completes, so
            // throwing the sentinel is the only way this loop ends normally.
            markCount.collectLatest {
                if (isInProgress()) {
                    block()
                    throw breakException
                }
            }
        } catch (e: Exception) {
            if (breakException != e)
                throw e
        }

    }

    fun advanceStep() {
        val step = when (currentStep()) {
            1 -> 2
            2 -> 3
            3 -> 4
            4 -> 5
            5 -> 6
            6 -> 11
            else -> null
        }
        step?.let { scope.launch { stepFlow.emit(it) } }
    }

    /**
     * Reads the latest entry in the replay cache, or 0 when nothing has been emitted yet.
     */
    private fun currentStep(): Int = stepFlow.replayCache.lastOrNull() ?: 0

    fun incrementCount() {
        scope.launch {
            markCount.emit(markCount.value + 1)
        }
    }

    fun start() {
        if (currentStep() != 0) return
        scope.launch {
            stepFlow.emit(1)
            advanceStep()
        }
    }

    fun isInProgress(): Boolean = currentStep() in 1..9 && markCount.value > 0

    fun error() {
        scope.launch {
            stepFlow.emit(10)
        }
    }

}
