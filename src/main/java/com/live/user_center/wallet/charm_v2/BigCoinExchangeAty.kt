/*
 * The charm-to-diamond exchange screen opened from the wallet header's exchange area: it shows
 * CharmFlowExchangeFragment full screen.
 */
package com.live.user_center.wallet.charm_v2

import android.os.Bundle
import com.fensara.live.base.BaseActivity

class BigCoinExchangeAty : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, CharmFlowExchangeFragment())
                .commit()
        }
    }
}
