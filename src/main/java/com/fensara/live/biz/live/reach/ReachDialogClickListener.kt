/*
 * Handles clicks on LiveReachDialog buttons. Action 1 opens the reach target chosen by the
 * dialog's pageType, and any other action only cancels the dialog. On the action 1 path, every
 * branch yields a Disposable that is added to the dialog's disposables before the dialog is
 * cancelled. Only the recharge branch can return a live subscription; the others return
 * EmptyDisposable.
 */
package com.fensara.live.biz.live.reach

import android.view.View

import com.fensara.live.biz.live.reach.promotion.ReachPromotionUtils
import com.fensara.live.biz.live.utils.LivePageUtils
import com.fensara.live.biz.web.HtmlWebViewAtyHolder
import com.fensara.live.utils.ToastUtils
import com.fensara.live.utils.appendTokenParam
import app.kit.UiHelpers

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.EmptyDisposable
import io.reactivex.schedulers.Schedulers

class ReachDialogClickListener(
    private val dialog: LiveReachDialog,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            1 -> {
                val activity = dialog.activity
                val info = dialog.reachInfo

                val disposable: Disposable = when (info.pageType) {
                    "app" -> {
                        // For "app", the page type, URL and params are handed to the router, and a
                        // toast is shown when routeTo reports failure.
                        if (!LivePageUtils.routeTo(info.pageType, info.pageUrl, info.pageParams)) {
                            UiHelpers.showToast(
                                "page_type_app_unknown_url",
                                "getString(StringKey.page_type_app_unknown_url)",
                                ToastUtils
                            )
                        }
                        EmptyDisposable.INSTANCE
                    }
                    "web" -> {
                        // For "web", the page URL gets a token parameter appended; a null pageUrl
                        // is passed on as null.
                        HtmlWebViewAtyHolder.start(
                            activity,
                            "",
                            info.pageUrl?.appendTokenParam()
                        )
                        EmptyDisposable.INSTANCE
                    }
                    "recharge_pop" -> {
                        // Requires a pageUrl containing "recharge_pop" and a non-null
                        // rechargePage. If either is missing, or open returns null, the elvis
                        // yields EmptyDisposable. Otherwise the work runs on the io scheduler and
                        // results arrive on the main thread, where errors show the toast and
                        // success and completion do nothing.
                        info.pageUrl?.takeIf { it.contains("recharge_pop") }?.run {
                            info.rechargePage?.let {
                                ReachPromotionUtils.open(it, activity)
                                    ?.subscribeOn(Schedulers.io())
                                    ?.observeOn(AndroidSchedulers.mainThread())
                                    ?.subscribe(
                                        { d ->
                                        }, { e ->
                                            UiHelpers.showToast(
                                                "page_type_app_unknown_url",
                                                "getString(StringKey.page_type_app_unknown_url)",
                                                ToastUtils
                                            )
                                        },
                                        {})
                            }
                        } ?: EmptyDisposable.INSTANCE
                    }
                    else -> {
                        // Any other pageType, including null, only shows the toast.
                        UiHelpers.showToast(
                            "page_type_app_unknown_url",
                            "getString(StringKey.page_type_app_unknown_url)",
                            ToastUtils
                        )
                        EmptyDisposable.INSTANCE
                    }
                }
                // The subscription is added to the dialog's disposables, so the dialog holds the
                // recharge request.
                dialog.disposables.add(disposable)
                // The dialog closes whatever the routing outcome, including after a toast.
                dialog.cancel()
            }
            else -> {
                dialog.cancel()
            }
        }
    }
}
