/*
 * Draws one of several views inside a Box, chosen by the Result's code. Successful draws the
 * caller's content, the two error codes draw ErrorContent, Null draws NoMoreData filling the box,
 * and Loading draws a centred LoadingItem. Any other code leaves the box empty.
 */
package com.fensara.live.widget.compose_ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fensara.live.dialogs.activity_banner.Result
import com.fensara.live.dialogs.activity_banner.ResultCode
import com.fensara.live.strings.StringsHelper

@Composable
fun <T> LocalLoadingView(
    modifier: Modifier = Modifier,
    result: Result<T>,
    retry: (() -> Unit)? = null,
    content: @Composable BoxScope.() -> Unit
) {
    Box(modifier = modifier) {
        when (result.code) {
            ResultCode.Successful -> {
                content()
            }

            // Both error codes share this branch. A null msg falls back to a localized
            // network-failure string, and a null retry becomes a no-op lambda so ErrorContent
            // always gets a callback.
            ResultCode.Error, ResultCode.LimitError -> {
                val msg = result.msg
                    ?: StringsHelper.getString("request_failed_please_check_the_network")
                ErrorContent(
                    Modifier.align(Alignment.Center),
                    PaddingValues(0.dp),
                    msg,
                    retry ?: {}
                )
            }

            ResultCode.Null -> {
                NoMoreData(Modifier.fillMaxSize(), PaddingValues())
            }

            ResultCode.Loading -> {
                LoadingItem(modifier = Modifier.align(Alignment.Center))
            }

            else -> {}
        }
    }

}
