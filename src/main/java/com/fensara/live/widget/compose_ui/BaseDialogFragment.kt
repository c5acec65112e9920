/*
 * Hosts a Compose-built dialog inside a dialog fragment. onCreateView returns a ComposeView whose
 * BaseView draws a full-screen scrim and puts the subclass Content on top of it. onViewCreated
 * stretches the dialog window to full screen so the scrim covers everything. A tap on the scrim
 * goes through canDismiss, while a tap inside the content is swallowed by an empty clickable.
 * Gift-pack dialogs are bottom-aligned in both the window and the Box, the newbie-gift dialog is
 * made non-cancelable, and onDismiss forwards to dismissListener.
 */
package com.fensara.live.widget.compose_ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.WindowCompat
import com.fensara.live.biz.live.gift_packs.GiftPacksContentsDialog
import com.fensara.live.biz.live.guide.InduceSendNewbieGiftDialog
import com.fensara.live.biz.live.party.popup.WeakDialogFragment
import me.jessyan.autosize.AutoSizeCompat

/**
 * 弹窗基类，所有基于 Compose 的弹窗都继承此类。
 *
 * 特性：
 * - 自带全屏半透明遮罩，点击遮罩默认可关闭弹窗（可通过 [dismissible] 关闭）
 * - 内容区域根据 [Dialog] 类型自动决定对齐方式
 * - 通过 [isGiftPacksDialog] 控制底部对齐，其他弹窗水平/垂直居中
 * - 支持自定义遮罩颜色（[onScrimColorCreate]）和每个弹窗的独立关闭监听
 */
abstract class BaseDialogFragment : WeakDialogFragment() {
    /** 是否允许点击遮罩关闭，默认 true */
    var dismissible: Boolean = true

    /** 每个弹窗的 dismiss 监听，在 onDismiss 时通过 invoke 回调 */
    var dismissListener: (() -> Unit)? = null

    /**
     * 遮罩颜色，默认为纯黑色 70% 不透明度。
     *
     * 子类可以在 onCreateView 之前修改此字段来改变遮罩外观
     */
    var scrimColor: Color = Color.Black.copy(alpha = 0.7f)

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // 撤销 AutoSize 的全局适配，确保 Compose 弹窗使用原始像素尺寸
        AutoSizeCompat.cancelAdapt(inflater.context.resources)
        // Runs before the ComposeView exists, so a subclass can set scrimColor or dismissible here
        // and the first composition reads the new values; scrimColor is a plain field, not Compose
        // state, so changing it later does not redraw the scrim.
        onBeforeCreateView()
        return ComposeView(requireContext()).apply {
            // Fragment 的 View 销毁时自动释放 Compose 内部的所有资源
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                BaseView()
            }
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.apply {
            WindowCompat.setDecorFitsSystemWindows(this, false)

            // 关闭系统默认的窗口背景变暗效果
            setDimAmount(0f)

            // 去掉 DecorView 的默认内边距
            decorView?.setPadding(0, 0, 0, 0)

            // 窗口宽高设为 MATCH_PARENT 以占满全屏
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )

            // 礼物弹窗需要底部对齐
            if (isGiftPacksDialog()) {
                // Pairs with the BottomCenter content alignment chosen in BaseView, so gift-pack
                // content sits at the bottom in both the window and the composition.
                setGravity(Gravity.BOTTOM)
            }
        }

        // 新手礼物引导弹窗不可点击遮罩外部关闭
        if (isNewbieGiftDialog()) {
            // This stops the dialog being cancelled by back press or by a touch outside the
            // window; a tap on the scrim is a separate path that only consults canDismiss.
            dialog?.setCancelable(false)
        }
    }

    @Composable
    fun BaseView() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                // 半透明遮罩层
                .background(onScrimColorCreate())
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {
                        if (canDismiss()) {
                            // dismiss() ends in onDismiss, which then calls dismissListener.
                            dismiss()
                        }
                    },
                ),
            contentAlignment = if (isGiftPacksDialog()) Alignment.BottomCenter else Alignment.Center
        ) {
            // 内容区域拦截点击，避免点击内容时关闭弹窗
            Box(
                Modifier
                    .wrapContentSize()
                    .clickable(remember { MutableInteractionSource() }, indication = null) {}
            ) {
                // Content is composed inside the inner Box, whose empty clickable consumes taps so
                // they never reach the scrim's dismiss handler.
                Content()
            }
        }
    }

    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The listener runs after the base fragment's dismiss handling and is not cleared, so it
        // fires on every dismissal of this instance.
        dismissListener?.invoke()
    }

    /**
     * 决定是否允许关闭弹窗。
     *
     * 子类可覆写此方法以实现条件式关闭（例如需要防止用户在某个步骤中意外关闭）。
     *
     * @return true 表示允许关闭，false 表示不允许
     */
    open fun canDismiss(): Boolean = dismissible

    /**
     * 子类重写此方法以定制弹窗内容。
     */
    @Composable
    abstract fun Content()

    /**
     * 是否为礼物弹窗。礼物弹窗底部对齐。
     */
    open fun isGiftPacksDialog() = this is GiftPacksContentsDialog

    /** 是否为新手礼物引导弹窗。该弹窗不可点击遮罩关闭 */
    open fun isNewbieGiftDialog() = this is InduceSendNewbieGiftDialog

    /**
     * View 创建前的回调。
     * 供子类做预处理之用。
     */
    open fun onBeforeCreateView() {}

    /** 遮罩颜色，默认返回 [scrimColor]。子类可覆写改变遮罩颜色。 */
    open fun onScrimColorCreate(): Color = scrimColor
}
