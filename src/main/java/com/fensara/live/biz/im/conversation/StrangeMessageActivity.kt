/*
 * Shows a full-screen list of stranger conversations: it styles the status bar, sets a localized
 * title and a back button that finishes, then hosts the chat library's stranger conversation list
 * fragment, which is given this activity's coroutine scope.
 */
package com.fensara.live.biz.im.conversation

import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.mingu.live.R
import com.fensara.live.base.BaseActivity
import com.fensara.live.extension.setStatusBarStyle
import com.fensara.live.strings.StringsHelper
import io.rong.imkit.fragment.StrangerMessageConversationListFragment
import io.rong.imlib.model.Conversation
import kotlinx.coroutines.cancel

class StrangeMessageActivity : BaseActivity() {
    override fun getPageName(): String = "stranger_stay"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarStyle(this, R.color.black, false)
        setContentView(R.layout.fragment_live_sub_conversation)
        finishOnBack = true
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        val tv = findViewById<TextView>(io.rong.imkit.R.id.tv_title)
        tv.text = StringsHelper.get("live_strange_message_title")
        val fragment = StrangerMessageConversationListFragment()
        fragment.setLifecycleScope(lifecycleScope)
        fragment.uri = Uri.parse("rong://${applicationInfo?.packageName}").buildUpon()
            .appendPath("conversationlist")
            .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false").build()
        supportFragmentManager.beginTransaction()
            .add(io.rong.imkit.R.id.container, fragment, null).commit()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the scope handed to the fragment, ending any work it launched there.
        lifecycleScope.cancel()
    }

    companion object
}
