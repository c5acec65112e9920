/*
 * Shows a bottom sheet of actions for one user: follow or unfollow, block or unblock, and report.
 * onCreate styles the window, starts with a lone Report row and asks ContactModel to fetch the
 * user through an AnchorMoreDialogCallback. refreshItems rebuilds the rows from the user that
 * ContactModel has cached under userId. onClick dispatches on the tapped row's tag, asks for
 * confirmation through a SimpleContentDialog before block, unblock and unfollow, and then
 * dismisses this sheet. setBlockState and setFriendState write the new state into that cached user
 * and rebuild the rows, so the cache is the state they share.
 */
package com.fensara.live.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.webkit.ValueCallback
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.mingu.live.R
import com.fensara.live.base.image.DrawableMachine
import com.fensara.live.biz.contact.ContactModel
import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.network.ApiService
import com.fensara.live.network.BaseResponse
import com.fensara.live.network.Callback
import com.fensara.live.strings.StringsHelper
import com.fensara.live.strings.StringsModel
import com.fensara.live.utils.ToastUtils

class AnchorMoreDialog : Dialog, View.OnClickListener {
    companion object {
        const val defaultMode = 0

        /**
         * Does nothing when the user is not cached. Otherwise it saves the new isBlock value back
         * through ContactModel and rebuilds the rows, which swaps Block and UnBlock.
         */
        @JvmStatic
        fun setBlockState(dialog: AnchorMoreDialog, ban: Boolean) {
            val info = ContactModel.instance.getCachedUser(dialog.userId)
            info?.let { userInfo ->
                userInfo.isBlock = ban
                ContactModel.instance.cacheUser(dialog.getContext(), userInfo)
                dialog.refreshItems()
            }
        }
    }

    /**
     * Keeps the constructor's context as given; showConfirmDialog needs it to be a
     * FragmentActivity.
     */
    @JvmField
    val context: Context
    var userId: String? = null
    var canFollow: Boolean
    /**
     * Set in onCreate. If refreshItems runs earlier and the user is not cached, reading this
     * throws.
     */
    lateinit var reportItems: ArrayList<String>

    /**
     * Follow is allowed by default. The three-argument constructor sets canFollow to !disableFollow.
     */
    constructor(context: Context, userId: String?) : super(context, R.style.RBDS) {
        this.context = context
        this.userId = userId
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        this.canFollow = true
    }

    constructor(
        context: Context,
        userId: String?,
        disableFollow: Boolean,
    ) : super(
        context,
        R.style.RBDS
    ) {
        this.context = context
        this.userId = userId
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        this.canFollow = !disableFollow
    }

    /**
     * Confirm maps to true and cancel to false; a dismissal that is neither leaves the callback
     * uncalled.
     */
    fun showConfirmDialog(prompt: String, callback: ValueCallback<Boolean>) {
        val builder = SimpleContentDialog.Builder()
        builder.title = "Attention"
        builder.content = prompt
        builder.confirmButtonText = StringsHelper.get("confirm")
        builder.cancelButtonText = StringsHelper.get("cancel")
        val dialog = builder.build()
        dialog.listener = object : AbstractDialog.DialogListener<Void> {
            override fun onViewReady(root: View) {

            }

            override fun onResult(result: Void?) {

            }

            override fun onConfirm() {
                callback.onReceiveValue(true)
            }

            override fun onCancel() {
                callback.onReceiveValue(false)
            }

            override fun onDismiss() {

            }
        }
        // Throws ClassCastException unless the constructor's context is a FragmentActivity.
        dialog.show((context as FragmentActivity).supportFragmentManager)
    }

    override fun onClick(view: View) {
        // The cancel row skips the dispatch and only dismisses. A view whose tag is not a String
        // returns early and leaves the sheet open.
        if (view.id != R.id.tv_dlg_report_cancel) {
            if (view.tag !is String) {
                return
            }
            val tag = view.tag as String
            // The second argument of AnchorMoreDialogCallback selects the action it performs.
            if (TextUtils.equals(tag, "Block")) {
                val prompt = StringsHelper.get("block_tip")
                val callback =
                    AnchorMoreDialogCallback(this, 0) as ValueCallback<Boolean>
                showConfirmDialog(prompt, callback)
            } else if (TextUtils.equals(tag, "UnBlock")) {
                val prompt = StringsHelper.get("unblock_tip")
                val callback =
                    AnchorMoreDialogCallback(this, 1) as ValueCallback<Boolean>
                showConfirmDialog(prompt, callback)
            } else if (TextUtils.equals(tag, "Follow")) {
                // Follow runs at once with no confirmation, unlike the other state changes.
                ContactModel.instance.followUser(userId, null, AnchorMoreDialogCallback(this, 4) as ValueCallback<Boolean?>)
            } else if (TextUtils.equals(tag, "UnFollow")) {
                val prompt = StringsModel.getInstance().lookup("unfollow_tip")
                val callback =
                    AnchorMoreDialogCallback(this, 2) as ValueCallback<Boolean>
                showConfirmDialog(prompt, callback)
            } else if (TextUtils.equals(tag, "Report")) {
                ReportBottomDialog(getContext(), object : ReportBottomDialog.OnItemClickListener {
                    override fun onItemClick(category: String) {
                        ApiService.report(category, "Report", userId, object : Callback<Any>() {
                            override fun onSuccess(rsp: Any?) {
                                // Code 0 shows the success text. Any other code shows the server
                                // message, or nothing if that message is empty. A null response
                                // shows nothing.
                                val response = rsp as BaseResponse<*>?
                                if (response != null) {
                                    var msg: String? = null
                                    if (response.code != 0) {
                                        if (TextUtils.isEmpty(response.msg)) {
                                            return
                                        }
                                        msg = response.msg
                                    } else {
                                        msg = StringsHelper.get("report_success")
                                    }
                                    ToastUtils.show(msg)
                                }
                            }

                            override fun onError(error: Throwable) {
                                ToastUtils.show(StringsHelper.get("error"))
                            }
                        })
                    }

                    override fun onCancel() {
                    }
                }).show()
            }
        }
        // Runs right after a confirmation or report dialog is opened, so that dialog outlives this
        // sheet and its callback acts after the sheet has closed.
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = this.window!!
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // Lays the content out under the status bar, which is made transparent below.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.argb(0, 0, 0, 0)
        setContentView(R.layout._dialog_bottom_report)
        findViewById<View>(R.id.tv_dlg_report_cancel).setOnClickListener(this)
        findViewById<View>(R.id.root)
            .background = DrawableMachine.createTopRoundedDrawable(getContext(), getContext().getColor(R.color.color_1A1A1A))

        // Only "Report" is listed until the user is loaded; refreshItems then adds the follow and
        // block rows.
        reportItems = ArrayList<String>().apply {
            add("Report")
        }

        ContactModel.instance.fetchUserInfo(
            getContext(),
            userId,
            false,
            AnchorMoreDialogCallback(this, 3) as ValueCallback<UserInfo?>
        )
    }

    /**
     * Safe to call repeatedly: the rows are rebuilt from the cached user's follow and block state.
     */
    fun refreshItems() {
        findViewById<View>(android.R.id.content)
            .background = DrawableMachine.createTopRoundedDrawable(getContext(), getContext().getColor(R.color.color_1A1A1A))

        // Cleared first so that a rebuild replaces the rows instead of appending to them.
        val itemList = findViewById<View>(R.id.item_list) as LinearLayout
        itemList.removeAllViews()
        // On a cache miss reportItems keeps its previous list, which is just Report before the
        // user has loaded.
        val info = ContactModel.instance.getCachedUser(userId)
        if (info != null) reportItems = ArrayList<String>().apply {
            // Example: canFollow true, isFriend true and isBlock false give UnFollow, Block,
            // Report. A null isFriend counts as not a friend and gives Follow.
            if (canFollow) add(if (info.isFriend == true) "UnFollow" else "Follow")
            add(if (info.isBlock) "UnBlock" else "Block")
            add("Report")
        }

        for (item in reportItems) {
            // Inflated without a parent, so the row's own layout params are dropped and addView
            // supplies full width and wrap height.
            val itemView = LayoutInflater.from(getContext())
                .inflate(R.layout._dialog_report_item, null) as LinearLayout
            val textView = itemView.findViewById<View>(R.id.textView) as TextView
            textView.text = item
            textView.setTextColor(getContext().getColor(R.color.color_d3d3d3))
            // The tag holds the same label that is shown, and onClick matches on it, so these
            // labels and the strings in onClick must stay identical.
            itemView.tag = item
            itemView.setOnClickListener(this)
            itemList.addView(
                itemView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }
    }

    fun setFriendState(isFriend: Boolean) {
        // Does nothing if the user is not cached.
        val info = ContactModel.instance.getCachedUser(userId) ?: return
        info.isFriend = isFriend
        ContactModel.instance.cacheUser(getContext(), info)
        refreshItems()
    }

    override fun show() {
        val window = this.window
        // With no window, nothing is shown at all.
        if (window != null) {
            super.show()
            // The attributes are set after super.show(): full width, content height and pinned to
            // the bottom, with zero decor padding so the sheet reaches the screen edges.
            val params = window.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.BOTTOM
            window.decorView.setPadding(0, 0, 0, 0)
            window.attributes = params
        }
    }

    interface OptionType

    interface ItemType

    interface OnItemClickListener
}
