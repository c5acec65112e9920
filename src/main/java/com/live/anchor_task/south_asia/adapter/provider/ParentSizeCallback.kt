/*
 * Writes the element's measured pixel size into shared state each time layout reports coordinates,
 * so readers of that state, such as a parentSize width, see the latest size.
 */
package com.live.anchor_task.south_asia.adapter.provider

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize

private class ParentSizeCallback(
    private val parentSize: MutableState<IntSize>
) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(element: LayoutCoordinates) {
        parentSize.value = element.size
    }
}
