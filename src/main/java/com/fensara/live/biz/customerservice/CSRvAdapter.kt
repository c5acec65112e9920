/*
 * Renders a customer service chat from a mutable items list that starts as a copy of the given
 * list and only grows. Each item's runtime type picks one of three row kinds: a CsInfo greeting
 * card that hosts a nested FAQ list, a UserEventHandle echo of a tapped question, and an
 * AnswerInfo reply. Tapping a FAQ entry appends a question row and an answer row, refreshes the
 * whole list, then calls the recharge listener, which the activity uses to scroll to the bottom.
 * Each holder looks up only the views of its own row kind, so its nullable view fields are filled
 * only for the matching type.
 */
package com.fensara.live.biz.customerservice

import com.alibaba.android.arouter.launcher.ARouter
import android.app.Activity
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.mingu.live.R
import com.galderen.base.widget.setDebouncedOnClickListener
import com.fensara.live.App
import com.fensara.live.app.stat.StatHelper
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.contact.ContactModel
import com.fensara.live.biz.customerservice.info.AnswerInfo
import com.fensara.live.biz.customerservice.info.CsInfo
import com.fensara.live.biz.customerservice.info.FaqInfo
import com.fensara.live.biz.customerservice.info.UserEventHandle
import com.fensara.live.biz.live.utils.LiveStrategyModel
import com.fensara.live.utils.logger.LogType
import com.fensara.live.utils.logger.PartyTrack

/**
 * Shows a customer service conversation: one greeting card with a FAQ list, then alternating
 * question and answer rows appended as FAQ entries are tapped.
 */
class CSRvAdapter(
    cslist: List<Any>,
    var rechargeListener: RechargeItemListener?,
    private var activity: Activity?, val callServiceAction: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows shown by the adapter; in this code they are only ever appended, never removed or
     * reordered.
     */
    val items: ArrayList<Any> = ArrayList()

    init {
        // The constructor list is copied into a new list, so rows appended on FAQ taps do not
        // change the caller's list.
        items.addAll(cslist)
    }


    /**
     * View type codes returned by getItemViewType and passed to CSRvHolder to decide which views
     * it looks up.
     */
    interface CsItemType {
        companion object {
            const val CS_RC = 1
            const val CS_USER = 2
            const val CS_REPLY = 3
        }
    }

    /**
     * Called after any row tap and after a FAQ answer is appended; the activity's implementation
     * scrolls to the last row.
     */
    interface RechargeItemListener {
        fun onRechargeFinished()
    }

    /**
     * Anything that is neither CsInfo nor AnswerInfo, UserEventHandle included, maps to the user
     * row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is CsInfo -> CsItemType.CS_RC
            is AnswerInfo -> CsItemType.CS_REPLY
            else -> CsItemType.CS_USER
        }
    }

    /**
     * Any type other than CS_RC or CS_USER falls through to the reply layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            CsItemType.CS_RC -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout._cs_rc_layout, parent, false)
                CSRvHolder(view, viewType)
            }
            CsItemType.CS_USER -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout._cs_user_layout, parent, false)
                CSRvHolder(view, viewType)
            }
            else -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout._cs_reply_layout, parent, false)
                CSRvHolder(view, viewType)
            }
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder made by onCreateViewHolder is a CSRvHolder, so this cast holds for this
        // adapter's own holders.
        val csRvHolder = holder as CSRvHolder
        // Tapping any row also calls the listener, which scrolls the list to its last row.
        csRvHolder.itemView.setOnClickListener { rechargeListener?.onRechargeFinished() }
        when (val csItem = items[position]) {
            is CsInfo -> {
                csRvHolder.contentTextView!!.text = csItem.content
                // A new layout manager and FAQ adapter are built on every bind of the greeting
                // row, using the currently resumed activity as context.
                val layoutManager = LinearLayoutManager(App.getResumedActivity())
                layoutManager.orientation = LinearLayoutManager.VERTICAL
                csRvHolder.listView!!.layoutManager = layoutManager
                val questionAdapter = CsContentAdapter(App.getResumedActivity(), csItem.faqInfoList)
                csRvHolder.listView!!.adapter = questionAdapter
                questionAdapter.onItemClickListener =
                    object : CsContentAdapter.OnItemClickListener {
                        override fun onItemClick(position: Int) {
                            // position indexes the nested FAQ list, not items.
                            val faqInfo = csItem.faqInfoList[position]
                            // The echoed question is added before the answer, so the question row
                            // sits above the answer row. Tapping the same entry again appends
                            // another pair; duplicates are not checked.
                            items.add(UserEventHandle(faqInfo.question))
                            items.add(AnswerInfo(faqInfo))
                            // The full refresh rebinds every row, so the greeting card rebuilds
                            // its FAQ adapter each time an entry is tapped.
                            notifyDataSetChanged()
                            // Runs after the append, so the listener's itemCount - 1 points at the
                            // new answer row.
                            rechargeListener?.onRechargeFinished()
                        }
                    }
            }
            is UserEventHandle -> {
                // Destructuring takes the first component of UserEventHandle as the question text.
                val (userTx) = csItem
                csRvHolder.userTextView!!.text = userTx

            }
            is AnswerInfo -> {
                // component1 yields the FAQ entry this AnswerInfo was built from in onItemClick.
                val info = csItem.component1()
                // Plain text is set first and stays when there is no event handle or no match.
                csRvHolder.contentTextView!!.text = info.messageAnswer.content
                val messageAnswer = info.messageAnswer
                // Only the first event handle is used, even when the list holds more.
                if (messageAnswer.answerEventHandleList.size > 0) {
                    val builder = SpannableStringBuilder()
                    builder.replace(0, 0, messageAnswer.content)
                    val matchStr = messageAnswer.answerEventHandleList[0].matchStr
                    // If matchStr does not occur in the content, indexOf returns -1 and no link
                    // is added. Only the first occurrence is linked.
                    val start = messageAnswer.content.indexOf(matchStr)
                    // Example: content "Contact us now" with matchStr "us" gives start 8 and end
                    // 10.
                    val end = start + messageAnswer.answerEventHandleList[0].matchStr.length
                    // The matched text becomes a link that opens the customer service contact
                    if (start >= 0) {
                    builder.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // Fetches user info for the customer service id from the tapped view's
                            // context, tagged USER_LOGIN.
                            ContactModel.getInstance()
                                .fetchUserInfo(widget.context, LiveStrategyModel.csUserId, false, ValueCallbackDispatcher.USER_LOGIN)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            // The link is drawn orange and underlined over the default link paint.
                            ds.color = Color.parseColor("#FF971E")
                            ds.isUnderlineText = true
                        }
                    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // The spanned text replaces the plain text set above.
                    csRvHolder.contentTextView!!.text = builder
                    // LinkMovementMethod is needed for taps on the ClickableSpan to reach onClick.
                    csRvHolder.contentTextView!!.movementMethod = LinkMovementMethod.getInstance()
                    }
                }
                // Comparing with true treats a null flag as false, so the button is hidden.
                if (info.isViewExample == true) {
                    csRvHolder.viewExampleTextView!!.visibility = View.VISIBLE
                    csRvHolder.viewExampleTextView!!.setOnClickListener {
                        // The entry's example picture opens in the example page.
                        ARouter.getInstance().build("/user/example").withString("url", info.imageUrl).navigation()
                        StatHelper.getInstance().log(LogType.TppGlobalEvent, PartyTrack("show", "", "", "", "", "", "faq-view-example"))
                    }

                } else {
                    // Hidden explicitly because a holder may be rebound from an answer that showed
                    // the button.
                    csRvHolder.viewExampleTextView!!.visibility = View.GONE
                }

            }
        }

    }


    /**
     * Grows by two after each FAQ tap.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Inner so the greeting row's button can call the adapter's callServiceAction.
     */
    inner class CSRvHolder(view: View, viewType: Int) : RecyclerView.ViewHolder(view) {
        var contentTextView: AppCompatTextView? = null
        var userTextView: AppCompatTextView? = null
        var viewExampleTextView: AppCompatTextView? = null
        var listView: RecyclerView? = null

        private var avatarView: ImageView? = null

        init {
            // The user avatar is loaded once, when the holder is created, and is not loaded again
            // on bind. The account's avatar is used, with the default avatar when it is missing or fails.
            if (viewType != CsItemType.CS_RC && viewType != CsItemType.CS_REPLY) {
                userTextView = view.findViewById(R.id.cs_user_tv)
                avatarView = view.findViewById(R.id.iv_avatar)
                Glide.with(avatarView!!.context)
                    .load(AccountModel.getAvatarUrl())
                    .apply(
                        RequestOptions.centerCropTransform()
                            .error(R.drawable.ic_default_avatar_male_1)
                            .fallback(R.drawable.ic_default_avatar_male_1)
                    ).into(avatarView!!)
            } else {
                // Greeting and reply rows share the content text and avatar ids; only the greeting
                // row adds the FAQ list and online service button, and only the reply row adds the
                // example button.
                contentTextView = view.findViewById(R.id.cs_rc_content_tv)
                if (viewType == CsItemType.CS_RC) {
                    listView = view.findViewById(R.id.cs_rc_list_rc)
                    val avatarTx = view.findViewById<ImageView>(R.id.cs_rc_avatar_img)
                    avatarTx.setImageResource(R.drawable.customer_service)
                    val llButton: LinearLayoutCompat = view.findViewById(R.id.ll_online_service)
                    // The online service button hands control to the host through
                    // callServiceAction.
                    llButton.setDebouncedOnClickListener {
                        callServiceAction()
                    }
                } else {
                    viewExampleTextView = view.findViewById(R.id.cs_rc_view_example_tv)
                    val avatarTx = view.findViewById<ImageView>(R.id.cs_rc_avatar_img)
                    avatarTx.setImageResource(R.drawable.customer_service)
                }
            }
        }
    }
}
