/*
 * Dialog in the RBDS style that shows gameInfo.gameRule in its rule text view. A click on tv_send
 * goes to a ViewClickHandler built with this dialog and 0.
 */
package com.fensara.live.biz.live.game.views

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.mingu.live.R
import com.fensara.live.biz.live.GameInfo

class GameRuleDialog(context: Context, var gameInfo: GameInfo):Dialog(context, R.style.RBDS) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.metulive_room_gamerule_dialog)
        findViewById<View>(R.id.tv_send).setOnClickListener(ViewClickHandler(this,0));
        // The !! throws if the layout has no tv_gift_rule view.
        val tvRule = findViewById<TextView>(R.id.tv_gift_rule)!!
        tvRule.text=gameInfo.gameRule

    }



}
