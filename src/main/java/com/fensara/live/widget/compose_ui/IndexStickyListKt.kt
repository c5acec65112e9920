/*
 * Both lists walk the same map, so group order follows the map's iteration order, and the key
 * column shares no scroll state with the main list.
 */
package com.fensara.live.widget.compose_ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Grouped list with a sticky header per group, overlaid by a column of the group keys.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun IndexStickyList(
    modifier: Modifier,
    data: Map<Any, List<Any>>,
    stickyItem: @Composable LazyItemScope.(Any) -> Unit,
    itemContent: @Composable LazyItemScope.(Any) -> Unit,
    indexItem: @Composable LazyItemScope.(Any) -> Unit,
) {



    Box(modifier = modifier.fillMaxSize()) {
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            data.forEach { entry ->
                stickyHeader { stickyItem(entry.key) }
                // Items are emitted by count and read back by position, so an empty group shows
                // only its sticky header.
                items(entry.value.size) { index ->
                    itemContent(entry.value[index])
                }
            }
        }
        // Declared after the main list, so the Box draws it on top, centred over the grouped
        // content.
        LazyColumn(modifier = Modifier.align(Alignment.Center)) {
            data.keys.forEach{ key ->
                item { indexItem(key) }
            }
        }
    }

}
