/*
 * Acts as one callback object for four listener interfaces at once. Each interface method casts
 * the wrapped target to the type it expects. The target's class therefore decides which single
 * method may be called; calling any other one throws a ClassCastException. The methods cover
 * loading a drawable for a tab holder, running a predicate, retrying a failed web page, and
 * handling toolbar menu actions on a web reader.
 */
package com.fensara.live.biz.live.walls

import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import com.mingu.live.R
import com.fensara.live.biz.reader.CommonWebviewService
import com.fensara.live.biz.reader.webview.DefaultWebview
import com.fensara.live.biz.reader.webview.WebReaderFragment
import com.fensara.live.biz.tips.TipsHelper
import com.fensara.live.biz.tips.TipsType
import com.fensara.live.biz.tips.TipsUtils
import com.fensara.live.utils.logger.LocalLog
import com.uc.common.util.text.StringUtil
import android.graphics.drawable.Drawable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Shared callback whose behavior depends on the type of [target].
 */
internal class ViewActionDelegate(private val target: Any) : Predicate<Any>, Function<Any, ObservableSource<Drawable>>, TipsHelper.OnTipsViewClick, Toolbar.OnMenuItemClickListener {

    /**
     * The target must be a TabWallTabVH and the input must be a String; the returned Observable
     * does its loading through DrawableLoadOnSubscribe when it is subscribed to.
     */
    override fun apply(t: Any): ObservableSource<Drawable> {
        val holder = target as WallLiveAdapter.TabWallTabVH
        val text = t as String
        return Observable.create(DrawableLoadOnSubscribe(holder, text))
    }

    /**
     * The target must be a one-argument function returning Boolean, and its result is returned
     * unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    override fun test(t: Any): Boolean {
        return (target as (Any) -> Boolean).invoke(t)
    }

    /**
     * TipsHelper.OnTipsViewClick
     */
    override fun onClick(v: View) {
        (target as DefaultWebview).let { view ->
            when (v.id) {
                // The loading-failed tip is removed before the reload, so it does not stay over
                // the page while the reload runs.
                R.id.btn_retry -> {
                    TipsUtils.removeTips(view.tipsHelper.mTargetView, TipsType.LOADING_FAILED)
                    view.reload()
                }
            }
        }
    }

    /**
     * Toolbar.OnMenuItemClickListener
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Every branch that matches a known id returns true; only the fallback branch can return
        // false.
        val fragment = target as WebReaderFragment
        when (item.itemId) {
            R.id.menu_refresh -> {
                fragment.webView.reload()
            }
            // This setting is static on WebView, so it turns on debugging for every WebView in the
            // process, not just this fragment's.
            R.id.menu_debug -> {
                WebView.setWebContentsDebuggingEnabled(true)
            }
            R.id.menu_supercache -> {
                fragment.webView.let {
                    DefaultWebview.debugMode
                }
            }
            R.id.menu_locallog -> {
                fragment.localLogView?.let {
                    val visibility = it.visibility
                    it.visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
                }
            }
            R.id.menu_clearlocallog -> {
                LocalLog.instance.clear()
            }
            // This toggles a debug label: if the label is showing, debug mode is switched off and
            // the label hidden; otherwise debug mode is switched on and the label built and shown.
            R.id.menu_voyeur -> {
                fragment.webView.let { webView ->
                    var temp: View? = null
                    var visibility = View.GONE
                    if (webView.debugLabel?.visibility == View.VISIBLE) {
                        DefaultWebview.debugMode = false
                        temp = webView.debugLabel
                    } else {
                        DefaultWebview.debugMode = true
                        // initDebugView runs before debugLabel is read, so the label can exist
                        // before it is made visible.
                        webView.initDebugView()
                        temp = webView.debugLabel
                        visibility = View.VISIBLE
                    }
                    temp?.visibility = visibility
                }
            }
            else -> {
                fragment.source
                // Any other item is matched by title, ignoring case, against the page-supplied
                // option menu, and a match sends that entry's id to the page.
                val id = item.itemId
                val title = item.title.toString()
                fragment.optionMenu?.let { menu ->
                    if (menu.items != null && StringUtil.isNotEmpty(title)) {
                        menu.items!!.forEach {
                            val itemTitle = it.title!!
                            if (title.equals(itemTitle, true)) {
                                // For example, an entry with id share sends the argument string
                                // {'id':'share'} with the menu's onOptionsItemSelected event.
                                CommonWebviewService.emitEvent(fragment.webView, menu.events!!.onOptionsItemSelected, String.format("{'id':'%s'}", it.id))
                                return true
                            }
                        }
                    }
                }
                // False is returned when there is no option menu, no items, a blank title or no
                // matching entry.
                return false
            }
        }
        return true
    }
}
