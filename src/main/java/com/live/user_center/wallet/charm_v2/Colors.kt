/*
 * Compose colours of the charm wallet forms.
 */
package com.live.user_center.wallet.charm_v2

import androidx.compose.ui.graphics.Color

internal object Colors {
    /** Error icon and message, the same red as an invalid field's border. */
    val text_bad_4 = Color(0xFFFF4242)
}
