/*
 * Shows an invite dialog with a title, two plan sections, the invite code, and close and copy
 * buttons. The constructor only stores the values, and onCreate sets the layout before filling its
 * views, so every lookup depends on that order. Labels come from StringsHelper by key, and
 * backgrounds are built in code as rounded rectangles. Each button hands its clicks to an
 * InviteDialogClickListener that holds this dialog and the button's own index.
 */
package com.fensara.live.biz.live.agent

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.mingu.live.R
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.dp
import com.fensara.live.widget.RoundRectDrawable

class AgentInviteUserDialog : Dialog {

    private val activity: Activity
    val inviteCode: String?
    private val title: String?
    val subtitle: String?

    constructor(activity: Activity,inviteCode: String?, subtitle: String?, title : String?) : super(activity, R.style.RBDS) {
        this.activity = activity
        this.inviteCode = inviteCode
        this.subtitle = subtitle
        this.title = title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_agent_invite_user)

        // A null title falls back to the localized default, while a non-null title, even a blank
        // one, is shown as given.
        findViewById<TextView>(io.rong.imkit.R.id.tv_title).text = title?: StringsHelper.getString("agent_invite_user_title")

        findViewById<TextView>(R.id.tv_plan_a_label).text = StringsHelper.getString("plan_a")
        val tvPlanATitle = findViewById<TextView>(R.id.tv_plan_a_title)
        tvPlanATitle.text = StringsHelper.getString("plan_a_title")

        findViewById<TextView>(R.id.tv_plan_a).apply {
            text = StringsHelper.getString("plan_a_content")
            background = RoundRectDrawable.create(Color.WHITE, dp(12))
        }

        findViewById<TextView>(R.id.tv_plan_b_label).text = StringsHelper.getString("plan_b")
        val tvPlanBTitle = findViewById<TextView>(R.id.tv_plan_b_title)
        tvPlanBTitle.text = StringsHelper.getString("plan_b_title")

        findViewById<TextView>(R.id.tv_plan_b).apply {
            text = StringsHelper.getString("plan_b_content")
            background = RoundRectDrawable.create(Color.WHITE, dp(12))
        }

        findViewById<TextView>(R.id.tv_invite_code).apply {
            // A null code leaves the field empty.
            text = inviteCode
        }

        // Indexes tell the buttons apart: 0 is close, 1 is copy link and 2 is copy code.
        findViewById<View>(R.id.btn_close).setOnClickListener(InviteDialogClickListener(this, 0))
        findViewById<TextView>(R.id.btn_copy_link).apply {
            text = StringsHelper.getString("copy")
            background = RoundRectDrawable.create(Color.parseColor("#FF7C42FA"), dp(6))
            // Inside apply, this is the TextView, so the dialog has to be named explicitly.
            setOnClickListener(InviteDialogClickListener(this@AgentInviteUserDialog, 1))
        }

        findViewById<TextView>(R.id.btn_copy_code).apply {
            text = StringsHelper.getString("copy")
            background = RoundRectDrawable.create(Color.parseColor("#FF7C42FA"), dp(6))
            setOnClickListener(InviteDialogClickListener(this@AgentInviteUserDialog, 2))
        }
    }
}
