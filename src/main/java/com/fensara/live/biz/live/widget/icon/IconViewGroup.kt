/*
 * Hosts small icon views, each tagged with an integer sort, and keeps an IconLayoutManager in step
 * with its children. Callers push data per sort through updateIcons. It finds existing children of
 * that sort with findIconsBySort, reuses them or creates and adds new ones, and requests a layout
 * only when something visible changed. Every addView overload also registers the child with the
 * layout manager, and the removal overrides drop it from the manager's icons. Measuring and
 * placing children are handed entirely to the manager.
 */
package com.fensara.live.biz.live.widget.icon

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.fensara.live.R
import com.fensara.live.biz.live.DecoratorItem
import com.fensara.live.biz.live.popup.userinfo.widget.AgeGenderView
import com.fensara.live.biz.live.widget.icon.manager.IconLayoutManager
import com.fensara.live.utils.isGlobalLifecycleActive
import com.fensara.live.utils.toLevelIconRes

class IconViewGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewGroup(context, attrs) {
    
    /**
     * Replacing the manager only triggers a new layout pass. This setter does not hand the current
     * children to the new manager.
     */
    var layoutManager: IconLayoutManager = IconLayoutManager()
        set(value) {
            field = value
            requestLayout()
        }
    
    // Creates or updates the icon views of the given sort; lays out again when they changed
    fun <T> updateIcons(sort: Int, data: T?) {
        // Each branch either returns early when nothing visible changed or falls through to the
        // single requestLayout at the end. An unknown sort returns without touching any view.
        when (sort) {
            0, 70 -> {
                // A non-list payload is ignored. Items are matched to existing views by position
                // among the non-empty URLs, so entries with a null or empty sourceUrl are skipped
                // without using up an index. Extra items create new views, while surplus existing
                // views of this sort stay in place.
                val list = data as? List<*> ?: return
                val icons = findIconsBySort(sort)
                var needUpdate = false
                var iconIndex = 0
                for (it in list) {
                    // An element that is not a DecoratorItem throws ClassCastException here.
                    val item = it as DecoratorItem
                    val url = item.sourceUrl?.takeIf { it.isNotEmpty() } ?: continue
                    val iconView = icons.getOrNull(iconIndex) as? LabelIconView ?: LabelIconView(context, sort).also(::addView)
                    // loadUrl is evaluated first, so it always runs and reloads even an unchanged
                    // URL. The OR keeps the flag true once any URL has changed.
                    needUpdate = iconView.loadUrl(url) || needUpdate
                    iconIndex++
                }
                if (!needUpdate) return
            }
            1 -> {
                val list = data as? List<*> ?: return
                val icons = findIconsBySort(sort)
                var needUpdate = false
                var iconIndex = 0
                for (it in list) {
                    val item = it as DecoratorItem
                    val url = item.sourceUrl?.takeIf { it.isNotEmpty() } ?: continue
                    val iconView = icons.getOrNull(iconIndex) as? MedalIconView ?: MedalIconView(context, sort).also(::addView)
                    // The old image is cleared before the asynchronous load, so it is not shown
                    // while the new one arrives.
                    iconView.setImageDrawable(null)
                    if (iconView.context.isGlobalLifecycleActive() && url.isNotEmpty()) {
                        // The request is made only when the context passes
                        // isGlobalLifecycleActive. submit() runs it without a view target, so the
                        // listener is what applies the drawable.
                        Glide.with(iconView.context).load(url).listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                return false
                            }
                            
                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Posted to the view's queue, so the drawable is set and the view
                                // re-measured on the UI thread. Returning false lets Glide carry
                                // on its normal handling.
                                iconView.post {
                                    // A result for a URL that is no longer the view's current
                                    // one is dropped.
                                    if (iconView.url != url) return@post
                                    iconView.icon = resource
                                    iconView.setImageDrawable(resource)
                                    iconView.requestLayout()
                                }
                                return false
                            }
                        }).submit()
                    }
                    val urlIsEquals = iconView.url == url
                    iconView.url = url
                    // Equivalent to !urlIsEquals || needUpdate, so the flag stays true once any
                    // URL differs. Example: URLs [a, b] against stored [a, c] give false, then
                    // true, and a layout is requested.
                    needUpdate = !(urlIsEquals && !needUpdate)
                    iconIndex++
                }
                if (!needUpdate) return
            }
            2 -> {
                // One view holds the text, and only a newly created view requests its own layout.
                // The branch returns before the group's requestLayout.
                val iconView = findIconsBySort(sort).firstOrNull() as? MineNameIconView ?: MineNameIconView(context).also(::addView).also { it.requestLayout() }
                // Non-string or null data sets empty text.
                iconView.setText(data as? String ?: "")
                return
            }
            3 -> {
                // Unlike sort 2, this branch falls through, so every call lays out the group
                // again.
                val iconView = findIconsBySort(sort).firstOrNull() as? GameRankNameIconView ?: GameRankNameIconView(context).also(::addView)
                iconView.setText(data as? String ?: "")
            }
            10 -> {
                // The resource name is resolved as a drawable of this package. A freshly created view is
                // attached only after iconRes is set. An already attached view returns without a
                // new layout.
                val resName = data as? String ?: return
                val res = context.resources.getIdentifier(resName, "drawable", context.packageName)
                val iconView = findIconsBySort(sort).firstOrNull() as? LocalResIconView
                    ?: LocalResIconView(context, sort, res).also { it.adjustViewBounds = true }
                iconView.iconRes = res
                if (iconView.parent != null) return
                addView(iconView)
            }
            11 -> {
                // The Triple is read as (gender number, nullable Int age, text size number). A
                // null or wrongly typed component makes the casts below throw.
                val triple = data as? Triple<*, *, *> ?: return
                val iconView = findIconsBySort(sort).firstOrNull() as? AgeGenderView ?: AgeGenderView(context, null).also(::addView).also { it.requestLayout() }
                iconView.gender = (triple.first as Number).toInt()
                iconView.age = triple.second as Int?
                iconView.textSize = (triple.third as Number).toFloat()
                return
            }
            20 -> {
                val iconView = findIconsBySort(sort).firstOrNull() as? GoldIdIconView ?: GoldIdIconView(context).also(::addView).also { it.requestLayout() }
                // A String sets goldId, and a DecoratorItem or null sets goldIdDecorator. Any
                // other type leaves the view unchanged.
                when (data) {
                    is String -> iconView.goldId = data
                    is DecoratorItem -> iconView.goldIdDecorator = data
                    null -> iconView.goldIdDecorator = null
                }
                return
            }
            21 -> {
                val level = data as? Int ?: return
                // A new LevelIconView is built here but not attached yet. If the first child of
                // this sort is another IconView type, the method returns on the next line.
                val icon = findIconsBySort(sort).firstOrNull() ?: LevelIconView(context, null, 0)
                val iconView = icon as? LevelIconView ?: return
                val res = level.toLevelIconRes()
                if (res != null) {
                    iconView.setImageResource(res)
                } else {
                    iconView.setImageDrawable(null)
                }
                // Only a change in attachment reaches the final requestLayout: adding when a
                // resource exists, removing when none does. Otherwise only the image changes.
                val show = res != null
                if (show && iconView.parent == null) {
                    addView(iconView)
                } else if (!show && iconView.parent != null) {
                    removeView(iconView)
                } else {
                    return
                }
            }
            22 -> {
                // Sorts 22 to 25 and 50 show a fixed resource. The view is created once, and later
                // calls return at once, ignoring data.
                if (findIconsBySort(sort).firstOrNull() is LocalResIconView) return
                LocalResIconView(context, sort, R.drawable.minglive_ic_official).also(::addView).requestLayout()
                return
            }
            23 -> {
                if (findIconsBySort(sort).firstOrNull() is LocalResIconView) return
                LocalResIconView(context, sort, R.drawable.minglive_ic_tag_host).also(::addView).requestLayout()
                return
            }
            24 -> {
                if (findIconsBySort(sort).firstOrNull() is LocalResIconView) return
                LocalResIconView(context, sort, R.drawable.ic_tag_assistant).also(::addView).requestLayout()
                return
            }
            25 -> {
                if (findIconsBySort(sort).firstOrNull() is LocalResIconView) return
                LocalResIconView(context, sort, R.drawable.ic_tag_customer_service).also(::addView).requestLayout()
                return
            }
            30 -> {
                // The resource is assigned on every call, so an existing LocalResIconView of this
                // sort always ends up showing it.
                val iconView = findIconsBySort(sort).firstOrNull() as? LocalResIconView ?: LocalResIconView(context, sort, R.drawable.minglive_ic_admin).also(::addView).also { it.requestLayout() }
                iconView.iconRes = R.drawable.minglive_ic_admin
                return
            }
            40 -> {
                val iconView = findIconsBySort(sort).firstOrNull() as? LocalResIconView ?: LocalResIconView(context, sort, R.drawable.mark_agent).also(::addView).also { it.requestLayout() }
                // Only a Boolean true selects the super-agency resource. Null or other types fall
                // back to mark_agent.
                iconView.iconRes = if (data as? Boolean == true) {
                    R.drawable.minglive_ic_super_agency
                } else {
                    R.drawable.mark_agent
                }
                return
            }
            50 -> {
                if (findIconsBySort(sort).firstOrNull() is LocalResIconView) return
                LocalResIconView(context, sort, R.drawable.minglive_ic_tag_bd).also(::addView).requestLayout()
                return
            }
            60 -> {
                // Non-Boolean data leaves the icon untouched. An existing view has its resource
                // swapped without a group layout.
                val official = data as? Boolean ?: return
                val res = if (official) {
                    R.drawable.minglive_ic_official_reseller
                } else {
                    R.drawable.minglive_ic_reseller
                }
                val iconView = findIconsBySort(sort).firstOrNull() as? LocalResIconView ?: LocalResIconView(context, sort, res).also(::addView)
                iconView.iconRes = res
                return
            }
            61 -> {
                val url = data as? String ?: return
                val iconView = findIconsBySort(sort).firstOrNull() as? LabelIconView ?: LabelIconView(context, sort).also(::addView)
                // loadUrl reports whether the URL differs from the stored one, and only then is
                // the group laid out again.
                val needLayout = iconView.loadUrl(url)
                if (!needLayout) return
            }
            100 -> {
                // Only a Boolean true picks the owner resource, and anything else picks the admin
                // one.
                val res = if (data as? Boolean == true) R.drawable.minglive_ic_tag_party_owner else R.drawable.minglive_ic_tag_party_admin
                val iconView = findIconsBySort(sort).firstOrNull() as? LocalResIconView ?: LocalResIconView(context, sort, res).also(::addView)
                iconView.iconRes = res
                return
            }
            1000 -> {
                val list = data as? List<*> ?: return
                val icons = findIconsBySort(sort)
                var needUpdate = false
                // Unlike sorts 0 and 70, indices follow the list directly. Every element must be a
                // String or the cast throws, and an empty string still occupies a view, for which
                // loadUrl requests no image.
                list.forEachIndexed { index, it ->
                    val item = it as String
                    val iconView = icons.getOrNull(index) as? LabelIconView ?: LabelIconView(context, sort).also(::addView)
                    needUpdate = iconView.loadUrl(item) || needUpdate
                }
                if (!needUpdate) return
            }
            else -> return
        }
        // Reached only by branches that fall through: list sorts with a changed URL, sort 3, sort
        // 10 on first attach, sort 21 on attach or removal, and sort 61 on a changed URL.
        requestLayout()
    }
    
    // Child icons whose sort matches
    fun findIconsBySort(sort: Int): List<IconView> {
        // Scans the children in order and skips any that are not IconView, so the result keeps
        // child order, which the positional reuse in updateIcons relies on. An empty result means
        // no icon of that sort exists yet.
        return mutableListOf<IconView>().also { ret ->
            val len = childCount
            for (i in 0 until len) {
                (getChildAt(i) as? IconView)?.let {
                    if (it.sort == sort) {
                        ret.add(it)
                    }
                }
            }
        }
    }
    
    override fun addView(child: View?) {
        super.addView(child)
        // The child is registered with the manager after the framework has added it. Views that
        // are not icons are passed too.
        child?.let(layoutManager::addIcon)
    }
    
    override fun addView(child: View?, index: Int) {
        super.addView(child, index)
        child?.let(layoutManager::addIcon)
    }
    
    override fun addView(child: View?, width: Int, height: Int) {
        super.addView(child, width, height)
        child?.let(layoutManager::addIcon)
    }
    
    override fun addView(child: View?, index: Int, params: LayoutParams?) {
        super.addView(child, index, params)
        child?.let(layoutManager::addIcon)
    }
    
    override fun addView(child: View?, params: LayoutParams?) {
        super.addView(child, params)
        child?.let(layoutManager::addIcon)
    }
    
    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        // Children inflated from XML get MarginLayoutParams, so their margin attributes are kept.
        return MarginLayoutParams(context, attrs)
    }
    
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Placement is delegated wholly to the manager, and the bounds passed in are not used
        // here.
        layoutManager.layoutIcons()
    }
    
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The manager returns a destructurable width and height pair, which becomes this group's
        // measured size.
        layoutManager.measure(widthMeasureSpec, heightMeasureSpec).let { (width, height) ->
            setMeasuredDimension(width, height)
        }
    }
    
    override fun removeAllViews() {
        super.removeAllViews()
        // The manager's list is cleared together with the children, so later measures see no stale
        // icons.
        layoutManager.icons.clear()
    }
    
    override fun removeView(view: View?) {
        super.removeView(view)
        view?.let(layoutManager.icons::remove)
    }
    
    override fun removeViewAt(index: Int) {
        // The child is read before removal, because the index no longer refers to it afterwards.
        val view = getChildAt(index)
        super.removeViewAt(index)
        view?.let(layoutManager.icons::remove)
    }
}
