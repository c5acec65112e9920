/*
 * Holds reusable composable lambdas as fields of singleton objects, so each lambda is created once
 * when its object initializes and every reference gets that same instance. The nested objects
 * group three divider slots, a loading-item slot, two localized button-styled labels and two empty
 * slots.
 */
package com.fensara.live.widget.compose_ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.fensara.live.strings.StringsHelper

internal object ComposableSingletons {

    internal object CustomTabRowKt {
        /**
         * The three divider lambdas are separate instances with identical bodies, and each draws a
         * default Divider.
         */
        @JvmField
        val customTabDivider1: @Composable () -> Unit = {
            Divider()
        }
        @JvmField
        val customTabDivider2: @Composable () -> Unit = {
            Divider()
        }
        @JvmField
        val customTabDivider3: @Composable () -> Unit = {
            Divider()
        }
    }

    internal object SwipeRefreshListKt {

        @JvmField
        val loadingItem: @Composable LazyItemScope.() -> Unit = {
            LoadingItem()
        }

        /**
         * The string is looked up by key each time the lambda composes, not when the field is
         * created.
         */
        @JvmField
        val retryText: @Composable (RowScope.() -> Unit) = {
            Text(
                text = StringsHelper.getString("retry"),
                style = CuiTextStyle.buttonText()
            )
        }
        @JvmField
        val noMoreDataTopText: @Composable (RowScope.() -> Unit) = {
            Text(
                text = StringsHelper.getString("no_more_data_top"),
                style = CuiTextStyle.buttonText()
            )
        }
    }

    internal object TabAndPagerKt {
        // Empty composable slots
        @JvmField
        val emptyContent1: @Composable () -> Unit = {
        }
        @JvmField
        val emptyContent2: @Composable () -> Unit = {
        }
    }
}
