/*
 * Wraps a callback as a no-argument function that runs it when invoked.
 */
package com.fensara.live.biz.lucky_bag

class RecordOrDetailTitleAction(
    private val event: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        event()
    }
}
