/*
 * Keeps a pending migration offer and shows it in a modal dialog that compares the current app
 * with the offered one. init sends the request through ApiService, and UserMigrateInitCallback
 * stores the offer in pendingMigrate and calls showMigrate. showMigrate either builds a
 * MigrateDialog or reports completion at once. The dialog fills its binding in onCreate, sizes its
 * window in show, and in dismiss clears the binding and calls the NextTaskCallback, so the next
 * task waits until the dialog is gone or could not be shown.
 */
package com.fensara.live.app.db.migrate

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.WindowManager
import android.view.animation.AnimationUtils
import com.mingu.live.R
import com.fensara.live.base.image.DrawableMachine
import com.fensara.live.base.image.GlideApp
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.databinding.DialogMigrateBinding
import com.fensara.live.network.ApiService
import com.fensara.live.strings.StringsHelper
import com.uc.common.util.device.DisplayUtil
import app.migrate.MigrateDialogClickListener

object UserMigrate {

    /**
     * Shared state set by UserMigrateInitCallback and never cleared here, so a later showMigrate
     * call shows the last stored offer again.
     */
    var pendingMigrate: Migratebean? = null

    /**
     * Signals that the migration step is over so the caller can go on to its next task.
     */
    interface NextTaskCallback {
        fun onComplete()
    }

    /**
     * Asks the server for a pending migration; UserMigrateInitCallback then shows it or moves on.
     */
    fun init(context: Context, nextTaskCallback: NextTaskCallback) {
        ApiService.getUserMigrate(UserMigrateInitCallback(nextTaskCallback, context))
    }

    /**
     * A null callback is allowed; then nothing is reported when the step ends.
     */
    fun showMigrate(context: Context, nextTaskCallback: NextTaskCallback?) {
        if (pendingMigrate != null) {
            MigrateDialog(context, pendingMigrate!!, nextTaskCallback).show()
        } else {
            nextTaskCallback?.onComplete()
        }
    }

    /**
     * Keeps the offer bean and the optional completion callback for as long as the dialog lives.
     */
    class MigrateDialog(
        val mContext: Context,
        val bean: Migratebean,
        val callback: NextTaskCallback?
    ) : Dialog(mContext, R.style.RBDS) {

        /**
         * Set in onCreate and reset to null in dismiss; MigrateDialogValueCallback checks it
         * before touching any view.
         */
        var binding: DialogMigrateBinding? = null

        init {
            // Taps outside the window do not close the dialog.
            setCanceledOnTouchOutside(false)
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            binding = DialogMigrateBinding.inflate(layoutInflater)
            setContentView(binding!!.root)

            // 初始化视图
            binding!!.curIcon.setImageResource(R.drawable._ic_launcher)
            // The offered app's icon is loaded from bean.inIcon, while the current app shows its
            // bundled launcher icon.
            GlideApp.with(mContext).load(bean.inIcon).into(binding!!.newIcon)
            binding!!.curAppName.setText(context.getString(R.string.app_name))
            binding!!.newAppName.setText(bean.inPkgName)
            // A null bean.content adds nothing to the text. The invite paragraph is
            // appended only for a non-empty inviteCode.
            binding!!.content.text = (
                bean.content.orEmpty() + StringsHelper.get("migrate_content")
                    .replace("<myCoins/>", AccountModel.getCoins().toString())
                    .replace("<curAppName/>", context.getString(R.string.app_name))
                    .replace("<appName/>", bean.inPkgName.orEmpty())
                    .replace("<newCoins/>", bean.rewardCoins.toString())
                        + // 若邀请码存在, 则追加对应的内容
                        (if (!bean.inviteCode.isNullOrEmpty()) {
                            // 加入邀请码, 并替换对应的关键字
                            StringsHelper.get("migrate_content_invite")
                                .replace("<inviCode/>", bean.inviteCode.toString())
                                .replace("<curAppName/>", context.getString(R.string.app_name))
                                .replace("<appName/>", bean.inPkgName.orEmpty())
                        } else {
                            // 邀请码为空时, 返回空, 不拼接
                            ""
                        })
            ).let { string ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Placeholders are replaced before parsing, e.g. with 120 account coins and
                    // rewardCoins 500, <myCoins/> becomes 120 and <newCoins/> becomes 500; from
                    // Android N the compact mode puts single line breaks between blocks.
                    Html.fromHtml(string, Html.FROM_HTML_MODE_COMPACT)
                } else {
                    // Older Android versions only offer the single-argument form.
                    Html.fromHtml(string)
                }
            }

            // 初始化按钮文字
            binding!!.downloadButton.setText(StringsHelper.get("download_and_get_free_coins"))
            binding!!.nextTimeButton.setText(StringsHelper.get("next_time"))
            binding!!.translateText.setText(StringsHelper.get("click_to_translate"))

            // 加载翻译图标
            DrawableMachine.showImage(binding!!.arrowRight, "_ic_arrow_right_white.png")
            DrawableMachine.showImage(binding!!.translationLogo, "_ic_google_translation.png")

            // 加载动画
            val rippleAnimation = AnimationUtils.loadAnimation(context, R.anim._anim_ripple)
            binding!!.viewRipple.startAnimation(rippleAnimation)

            // 初始化点击事件
            binding!!.downloadButton.setOnClickListener(MigrateDialogClickListener(this, 0))
            // Every clickable view gets the same listener class with its own index, and index 1
            // goes to the translate row that MigrateDialogValueCallback hides once a value
            // arrives.
            binding!!.translateLayout.setOnClickListener(MigrateDialogClickListener(this, 1))
            binding!!.nextTimeButton.setOnClickListener(MigrateDialogClickListener(this, 2))
        }

        /**
         * Clearing the binding before reporting completion means a late translation value finds it
         * null; every dismiss call reports completion again.
         */
        override fun dismiss() {
            // 释放视图绑定
            binding = null
            // 弹窗关闭时的回调
            callback?.onComplete()
            // 父类关闭
            super.dismiss()
        }

        /**
         * Shows the dialog only when a window exists, then sizes it to 90% of the screen width and
         * its content height, centred.
         */
        override fun show() {
            val window = window
            if (window != null) {
                super.show()
                // 修改宽度
                val attributes = window.attributes
                // For example, a 1080-pixel-wide screen gives 972 pixels; toInt drops any
                // fraction.
                attributes.width = (DisplayUtil.getScreenWidth() * 0.9f).toInt()
                // 修改高度
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
                // 修改位置
                attributes.gravity = Gravity.CENTER
                // Assigning the attributes back is what applies the new size and position to the
                // shown window.
                window.attributes = attributes
            } else {
                // 弹窗显示失败的情况下，执行关闭弹窗回调
                callback?.onComplete()
            }
        }
    }
}
