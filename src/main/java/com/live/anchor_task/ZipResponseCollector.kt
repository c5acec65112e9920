/*
 * Collects a flow of responses into a shared Ref holder that the caller reads once collection
 * ends.
 */
package com.live.anchor_task

import com.fensara.live.network.BaseResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class ZipResponseCollector(private val responseRef: Ref.ObjectRef<BaseResponse<List<String>>>) : FlowCollector<BaseResponse<List<String>>> {
    override suspend fun emit(value: BaseResponse<List<String>>) {
        // Each emit overwrites the element, so only the last response is kept, and an empty flow
        // leaves the element as it was.
        responseRef.element = value
    }
}
