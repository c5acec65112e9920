/*
 * Top-level Kotlin helpers shared across the app: dp and sp conversion from the application's
 * display metrics, view visibility and touch feedback, Glide image and avatar loading, SVGA
 * decoding through SvgaParserManager, time, countdown and number formatting, BaseResponse checks,
 * and coroutine bridges for callbacks and RxJava. Most loaders check first whether the hosting
 * Activity is destroyed. They find that Activity with findActivity, which unwraps ContextWrapper
 * chains. Many short functions near the end only forward to one implementation higher up, so
 * changing that implementation changes every name that forwards to it. The only shared state is
 * the private countryNameToResMap, read by getCountryDrawable and the countryFlagRes family.
 */
package com.fensara.live.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.mingu.live.R
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.fensara.live.App
import com.fensara.live.biz.account.AccountModel
import com.fensara.live.biz.entity.UserInfo
import com.fensara.live.biz.live.DecoratorItem
import com.fensara.live.biz.live.logger.LiveLogHelper
import com.fensara.live.biz.live.logger.LiveTraceLog
import com.fensara.live.biz.live.logger.TraceLogType
import com.fensara.live.biz.live.manager.SvgaParserManager
import com.fensara.live.network.BaseResponse
import java.io.File
import java.math.BigDecimal
import java.util.UUID
import kotlin.math.abs
import org.json.JSONObject
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.opensource.svgaplayer.SVGAParser
import com.fensara.live.app.RouterHelper
import com.fensara.live.extension.copyToClipboard
import com.fensara.live.strings.StringsHelper
import java.util.Locale
import com.fensara.live.network.Callback
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import com.fensara.live.biz.live.utils.LivePageUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * 拓展函数
 */
/**
 * Dp转Px
 */
fun Int.dpToPixels():Float{
    // Scales by the density of the application's resources, not of any particular view's context;
    // for example, 10 on a screen with density 3.0 gives 30f.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        App.instance?.resources?.displayMetrics
    )
}

/**
 * 视图可见性切换扩展
 * visible 为 true 时显示 View，否则隐藏 (GONE)
 */
fun View.setVisibleOrGone(visible: Boolean) {
    // GONE, not INVISIBLE, so a hidden view gives up its layout space; every visibility alias
    // below ends here.
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * 加载网络图片（地址为空或 Activity 已销毁时不加载）
 */
fun ImageView.loadUrlIntoImageView(url: String?) {
    // 当前 Activity 已被销毁时不加载
    if (findActivity(context)?.isDestroyed == true) {
        // findActivity returns null for a context with no Activity in its wrapper chain, such as
        // the application context; `null == true` is false, so loading goes ahead in that case.
        return
    }
    if (!url.isNullOrEmpty()) {
        // Glide.with(context) ties the request to that context's lifecycle; a null or empty url
        // starts no request and leaves whatever image the view already shows.
        Glide.with(context)
            .load(url)
            .into(this)
    }
}

/**
 * 加载 assets 中的 SVGA 动画
 */
fun SVGAImageView.loadSvgaAsset(
    assetsName: String,
    loops: Int = -1,
) {
    // The loop count is set on the view before decoding starts, so it is already in place when the
    // parse result reaches the view; the default -1 is passed through unchanged.
    this.loops = loops
    // Decoding goes through the shared SvgaParserManager singleton, and the result goes to an
    // SVGAImageViewParserCallback built with this view and -1.
    SvgaParserManager.getInstance().decodeFromAsset(assetsName, SVGAImageViewParserCallback(this, -1))
}

/**
 * 加载SVGA动画 (带兜底图片)
 */
fun SVGAImageView.loadSvgaOrFallback(
    url: String?,
    fallbackUrl: String?
) {
    // Only the no-animation branch checks the Activity; the decode branch below starts whether or
    // not the Activity is destroyed.
    if (url.isNullOrEmpty()) {
        if (findActivity(context)?.isDestroyed == true) {
            return
        }
        // 直接加载兜底图片
        if (!fallbackUrl.isNullOrEmpty()) {
            // Glide.with(this) binds the request to the view; when both urls are empty, nothing is
            // loaded and the view keeps its current content.
            Glide.with(this).load(GlideUrl(fallbackUrl)).into(this)
        }
    } else {
        // The fallback url goes to the callback along with the view, so the callback receives it
        // even when it is null or empty.
        val callback = SVGAImageViewUrlParserCallback(this, fallbackUrl)
        SvgaParserManager.getInstance().decodeFromUrl(url, callback)
    }
}

/**
 * 分解 时-分-秒（两位数）
 */
fun splitDurationHms(millis: Long): Triple<String, String, String> {
    // Negative input yields all zeros, whereas formatMillisToClock returns an empty string for the
    // same input.
    if (millis < 0) return Triple("00", "00", "00")

    // Integer division drops the milliseconds. For example, 3,725,000 ms is 3725 s, so hours = 1,
    // minutes = (3725 - 3600) / 60 = 2 and seconds = 3725 % 60 = 5, which gives ("01", "02",
    // "05").
    val totalSeconds = millis / 1000
    // 计算时
    val hours = totalSeconds / 60 / 60
    // 计算分
    val minutes = (totalSeconds - hours * 60 * 60) / 60
    // 计算秒
    val seconds = totalSeconds % 60

    // Hours are not wrapped at 24 and only padded below 10, so 100 hours stays "100".
    val hStr = if (hours < 10) "0$hours" else hours.toString()
    val mStr = if (minutes < 10) "0$minutes" else minutes.toString()
    val sStr = if (seconds < 10) "0$seconds" else seconds.toString()

    return Triple(hStr, mStr, sStr)
}

/**
 * 将毫秒转换为 时：分：秒 格式的字符串
 * @param millis 毫秒数
 * @return 格式化后的时间字符串 (例如: "00:05:20")
 */
fun formatMillisToClock(millis: Long): String {
    // 负数返回空字符串
    if (millis < 0) {
        // Callers get an empty label rather than a zero clock for negative input.
        return ""
    }
    // Same arithmetic as splitDurationHms: 320,000 ms is 320 s, which is 0 h, 5 min and 20 s,
    // giving "00:05:20".
    val totalSeconds = millis / 1000
    val hours = totalSeconds / 60 / 60
    val minutes = (totalSeconds - hours * 60 * 60) / 60
    val seconds = totalSeconds % 60

    // 保证格式统一，比如 5:2:8 会显示成 05:02:08
    val hourStr = if (hours < 10) "0$hours" else hours.toString()
    val minuteStr = if (minutes < 10) "0$minutes" else minutes.toString()
    val secondStr = if (seconds < 10) "0$seconds" else seconds.toString()

    return "$hourStr:$minuteStr:$secondStr"
}

/**
 * 解析并提取国际化的“英文(en)”文本，解析失败时返回原文本
 */
fun String?.extractEnglishText(): String {
    // Null and empty input both give "", never null.
    if (this.isNullOrEmpty()) return ""
    return try {
        // Text that is not a JSON object, or a JSON object without an "en" key, throws; the catch
        // then returns the input unchanged.
        val jsonObject = JSONObject(this)
        jsonObject.getString("en")
    } catch (e: Exception) {
        this
    }
}

/**
 * 格式化剩余时间（转为简短的 xd / xh）
 */
fun String?.formatCountdownShort(): String? {
    // The receiver holds a number of hours as text; BigDecimal accepts decimals such as "80.5",
    // and toLong truncates that to 80.
    if (this.isNullOrEmpty()) return ""
    return try {
        val countdownHours = BigDecimal(this).toLong()
        if (countdownHours < 0) {
            "Forever"
        } else {
            // At 72 hours or more, whole days come from integer division: "100" gives 100 / 24 =
            // 4, so "x4d"; "71" gives "x71h"; any negative value gives "Forever"; text that cannot
            // be parsed gives "" through the catch.
            if (countdownHours >= 72) "x${countdownHours / 24}d" else "x${countdownHours}h"
        }
    } catch (e: Exception) {
        ""
    }
}

/**
 * 格式化剩余时间（转为大段文字 xxDays / xxHours / Forever）
 */
fun String?.formatDurationLabel(): String? {
    if (this.isNullOrEmpty()) return ""
    return try {
        // Same thresholds as formatCountdownShort without the x prefix: "96" gives "4Days", "5"
        // gives "5Hours", "-1" gives "Forever".
        val countdownHours = BigDecimal(this).toLong()
        when {
            countdownHours < 0 -> "Forever"
            countdownHours >= 72 -> "${countdownHours / 24}Days"
            else -> "${countdownHours}Hours"
        }
    } catch (e: Exception) {
        ""
    }
}

/**
 * 获取 Context 所属的 Activity
 */
fun findActivity(context: Context): Activity? {
    // Recursively unwraps baseContext until an Activity is found; a chain that ends in a context
    // that is neither an Activity nor a ContextWrapper gives null.
    return when (context) {
        is Activity -> context
        is ContextWrapper -> findActivity(context.baseContext)
        else -> null
    }
}

fun Context.isActivityAlive(): Boolean {
    val activity = findActivity(this)
    // False when no Activity is found in the chain, or when the Activity is destroyed or
    // finishing.
    return activity != null && !activity.isDestroyed && !activity.isFinishing
}

/**
 * 通过反射重置 DialogFragment 内部状态后，以事务方式添加并显示弹窗
 */
fun DialogFragment.showDialogFragmentSafely(manager: FragmentManager, tag: String? = null) {
    // 反射设置 mDismissed = false
    setFragmentField("mDismissed",false)
    // 反射设置 mShownByMe = true
    setFragmentField("mShownByMe", true)
    // Both reflected flags are written before the transaction and match what DialogFragment.show
    // sets. A missing field only prints a stack trace, and the fragment is still added.
    val ft = manager.beginTransaction()
    // The fragment is added with a tag and no container view.
    ft.add(this, tag)
    // commitAllowingStateLoss() is used, so calling this after the host state is saved does not
    // throw.
    ft.commitAllowingStateLoss()
}

/**
 * 反射设置 DialogFragment 布尔属性值的底层方法
 */
fun DialogFragment.setFragmentField(fieldName: String, value: Boolean) {
    try {
        // The lookup uses DialogFragment itself rather than this::class, so it works for any
        // subclass. The names must match the library's private fields. Only NoSuchFieldException
        // and IllegalAccessException are caught; other exceptions from set propagate to the
        // caller.
        val dismissedField = DialogFragment::class.java.getDeclaredField(fieldName)
        dismissedField.isAccessible = true
        dismissedField.set(this, value)
    } catch (e: NoSuchFieldException) {
        e.printStackTrace()
    } catch (e: IllegalAccessException) {
        e.printStackTrace()
    }
}

/**
 * 判断弹窗是否正常地处于激活并显示状态
 */
fun DialogFragment?.isDialogShowing(): Boolean {
    // A null receiver, a fragment with no dialog yet, a dialog that is not showing, or a fragment
    // being removed all give false.
    return this != null && dialog?.isShowing == true && !isRemoving
}

/**
 * 将时长转换为展示文本（能被 60 整除时显示除以 60 后的分钟数，否则按秒显示）
 */
fun formatDurationMinutes(durationMinutes: Int?): String {
    // Null gives "0 min". A multiple of 60 is divided: 120 gives "2 mins". Any other value is
    // printed as is: 90 gives "90 seconds".
    if (durationMinutes == null) return "0 min"
    return if (durationMinutes % 60 == 0) {
        "${durationMinutes / 60} mins"
    } else {
        "$durationMinutes seconds"
    }
}

/**
 * 生成去掉 "-" 的 UUID
 */
fun generateUuid(): String {
    // Turns the 36-character random UUID string into 32 hex characters; the ignoreCase flag has no
    // effect on "-".
    return UUID.randomUUID().toString().replace("-", "", true)
}

/**
 * 将数字转换为 数值+单位字母(K/M/B) 的形式
 */
fun formatCompactNumber(value: Long): String {
    // The sign is split off so the unit is chosen from the magnitude and "-" is added back at the
    // end; for example, -42 gives "-42".
    val absValue = abs(value)
    val isNegative = absValue != value
    val result = when {
        absValue < 1000 -> absValue.toString()
        // Dividing by 100 as a Long truncates, then dividing by 10.0 leaves one decimal: 1,250
        // gives 12 / 10.0 = "1.2K", 1,000 gives "1.0K" and 999,999 gives "999.9K".
        absValue < 1000000 -> "${absValue / 100 / 10.0}K"
        // Same truncation one step up: 1,500,000 gives 15 / 10.0 = "1.5M"; 2,000,000,000 falls to
        // the else branch and gives "2.0B".
        absValue < 1000000000 -> "${absValue / 100000 / 10.0}M"
        else -> "${absValue / 100000000 / 10.0}B"
    }
    return if (isNegative) "-$result" else result
}

/**
 * 将装饰品名称替换为其英文文本
 */
fun localizeDecoratorNames(items: List<DecoratorItem>?) {
    // Edits the given items in place, so every holder of the list sees the English names; a name
    // that is not JSON stays as it was.
    if (items.isNullOrEmpty()) return

    items.forEach { item ->
        item.name = item.name.extractEnglishText()
    }
}

/**
 * Keys are exact, case-sensitive English country names; any other spelling, or null, finds no
 * entry.
 */
private val countryNameToResMap = hashMapOf(
    "Brazil" to R.drawable.ic_live_wall_country_brazil,
    "Mexico" to R.drawable.ic_live_wall_country_mexico,
    "Philippines" to R.drawable.ic_live_wall_country_philippines,
    "Nigeria" to R.drawable.ic_live_wall_country_nigeria,
    "Azerbaijan" to R.drawable.ic_live_wall_country_azerbaijan,
    "Nicaragua" to R.drawable.ic_live_wall_country_nicaragua,
    "Ecuador" to R.drawable.ic_live_wall_country_ecuador,
    "Togo" to R.drawable.ic_live_wall_country_togo,
    "Egypt" to R.drawable.ic_live_wall_country_egypt,
    "Syria" to R.drawable.ic_live_wall_country_syria,
    "Kazakhstan" to R.drawable.ic_live_wall_country_kazakhstan,
    "Costa Rica" to R.drawable.ic_live_wall_country_costa_rica,
    "Ukraine" to R.drawable.ic_live_wall_country_ukraine,
    "United Arab Emirates" to R.drawable.ic_live_wall_country_united_arab_emirates,
    "Belarus" to R.drawable.ic_live_wall_country_belarus,
    "Indonesia" to R.drawable.ic_live_wall_country_indonesia,
    "Saudi Arabia" to R.drawable.ic_live_wall_country_saudi_arabia,
    "Russian Federation" to R.drawable.ic_live_wall_country_russian_federation,
    "Venezuela" to R.drawable.ic_live_wall_country_venezuela,
    "Colombia" to R.drawable.ic_live_wall_country_colombia,
    "Lebanon" to R.drawable.ic_live_wall_country_lebanon,
    "European Union" to R.drawable.ic_live_wall_country_european_union,
    "Morocco" to R.drawable.ic_live_wall_country_morocco,
    "Thailand" to R.drawable.ic_live_wall_country_thailand,
    "Malaysia" to R.drawable.ic_live_wall_country_malaysia,
    "Pakistan" to R.drawable.ic_live_wall_country_pakistan,
    "Vietnam" to R.drawable.ic_live_wall_country_vietnam,
    "Tunisia" to R.drawable.ic_live_wall_country_tunisia,
    "India" to R.drawable.ic_live_wall_country_india,
    "Australia" to R.drawable.ic_live_wall_country_australia,
    "Bangladesh" to R.drawable.ic_live_wall_country_bangladesh,
    "Turkey" to R.drawable.ic_live_wall_country_turkey
)

/**
 * 根据国家名称获取对应的国旗 Drawable 资源
 */
fun getCountryDrawable(context: Context, countryName: String?): Drawable? {
    // A name that is not in the map, or null, gives null without touching resources.
    val resId = countryNameToResMap[countryName] ?: return null
    return ContextCompat.getDrawable(context, resId)
}

/**
 * Tints the drawable after mutate(), so other drawables loaded from the same resource keep their
 * colour.
 */
fun tint(drawable: Drawable?, color: Int): Drawable? =
    drawable?.mutate()?.also { androidx.core.graphics.drawable.DrawableCompat.setTint(it, color) }

/**
 * 扩展函数：动态加载头像，自带 male, female 本地兜底
 */
fun ImageView.loadAvatarWithFallback(gender: Int?, url: String?) {
    // The gender default serves three roles: the image for an empty url, the Glide placeholder and
    // the Glide error image.
    val defaultResId = defaultAvatarRes(gender)

    if (findActivity(context)?.isDestroyed == true) {
        return
    }

    if (url.isNullOrEmpty()) {
        // An empty url is handled without Glide, so the gender default appears at once.
        this.setImageResource(defaultResId)
        return
    }

    // While the request runs, the placeholder is shown; if it fails, the same default replaces it.
    Glide.with(this.context)
        .load(url)
        .apply(
            RequestOptions()
                .placeholder(defaultResId)
                .error(defaultResId)
        )
        .into(this)
}

/**
 * 性别对应的默认头像
 */
@DrawableRes
fun defaultAvatarRes(gender: Int?): Int {
    // Only the value 1 selects the male resource; null, 0 and every other value get the female
    // one.
    return if (gender == 1) {
        R.drawable.head_nor_male_140x140
    } else {
        R.drawable.head_nor_famale_140x140
    }
}

/**
 * 性别对应的头像底色（男蓝、女粉），头像加载前作占位
 */
fun getGenderColor(gender: Int?): Int = if (gender == 1) 0xFF5B8DEF.toInt() else 0xFFFF4290.toInt()

/**
 * 扩展函数：根据用户信息的性别与头像缩略图加载头像
 */
fun ImageView.loadUserAvatar(info: UserInfo?) {
    // A null info passes null gender and url, so the female default is set directly.
    loadAvatarWithFallback(info?.gender, info?.avatarThumbUrl)
}

/**
 * 使用 Glide 下载头像并设置到 SVGA 动态实体上，无论成功失败都会回调
 */
fun SVGADynamicEntity.loadAvatarIntoEntity(
    url: String?,
    sizePx: Int,
    callback: () -> Unit
) {
    // Uses the application instance rather than a view context, so the request follows the
    // application's lifecycle rather than any screen's.
    val context = App.instance
    // context 为空时直接回调
    if (context == null) {
        // On every path shown below, callback runs once: missing application, empty url, failed
        // load or successful load.
        callback()
        return
    }

    if (url.isNullOrEmpty()) {
        callback()
        return
    }

    // submit() fetches a sizePx by sizePx bitmap without any view target; the listener gets the
    // outcome and returns true in both cases, so Glide treats the result as handled.
    Glide.with(context)
        .asBitmap()
        .load(url)
        .listener(object : RequestListener<Bitmap> {
            override fun onLoadFailed(
                e: GlideException?, model: Any?,
                target: Target<Bitmap>, isFirstResource: Boolean
            ): Boolean {
                // 加载失败，通知调用方 SVGA 可以继续播放了
                callback()
                return true// 返回 true 表示已处理失败，不继续分发异常
            }

            override fun onResourceReady(
                resource: Bitmap, model: Any,
                target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean
            ): Boolean {
                // 1. 将图片设置到 SVGA 实体的预留占位符上
                this@loadAvatarIntoEntity.setDynamicImage(
                    resource,
                    "enter_key_avatar"
                )
                // 2. 设置完成后，通知调用方 SVGA 可以开始播放了
                callback()

                // 返回 true 表示已处理该结果
                return true
            }
        })
        .submit(sizePx, sizePx)
}

/**
 * 扩展函数：加载本地图片文件
 */
fun ImageView.loadLocalFileIntoImageView(file: File) {
    // 当前 Activity 已被销毁时不加载
    if (findActivity(context)?.isDestroyed == true) {
        // Guards against loading into a view whose Activity has been destroyed.
        return
    }

    // 确保文件确实存在
    if (file.exists()) {
        // A missing file starts no request and leaves the view unchanged.
        Glide.with(context)
            .load(file)
            .into(this)
    }
}

/**
 * 判断返回码是否为 1300001、1300002 或 1300003
 */
fun BaseResponse<*>?.isAuthError(): Boolean {
    // Only these three codes count; a null response gives false.
    return this != null && (this.code == 1300001 || this.code == 1300002 || this.code == 1300003)
}

/**
 * 判断接口请求成功
 */
fun BaseResponse<*>?.isSuccess(): Boolean {
    // Code 0 is the only success value, and a null response is a failure; every isSuccess-style
    // name below ends here.
    return this != null && this.code == 0
}

/**
 * 上报请求结果中的错误
 */
fun Result<*>.logResult(type:TraceLogType) {
    // A failed Result is logged with code -100 and the exception's string form.
    if (this.isFailure) {
        LiveLogHelper.getInstance().logTrace(
            type,
            LiveTraceLog.withCode(-100,this.exceptionOrNull()?.toString())
        )
    } else {
        // The success value must be a BaseResponse or null; a value of another type fails this
        // cast.
        val data = this.getOrNull() as BaseResponse<*>?
        if (data == null) {
            // A success with no body is logged with code -101.
            LiveLogHelper.getInstance().logTrace(
                type,
                LiveTraceLog.withCode(-101, null)
            )
            return
        }
        // Only non-zero server codes are logged, with the server's code and msg; code 0 logs
        // nothing.
        if (data.code != 0) {
            LiveLogHelper.getInstance().logTrace(
                type,
                LiveTraceLog.withCode(data.code, data.msg)
            )
        }
    }
}

/**
 * 扩展函数：根据等级获取本地等级勋章资源
 */
@DrawableRes
fun Int?.getLevelFlagRes(): Int? {
    // Only levels 1 to 10 have a badge; null, 0, negative values and levels above 10 give null.
    return when(this) {
        1 -> R.drawable.metu_ic_flag_v1
        2 -> R.drawable.metu_ic_flag_v2
        3 -> R.drawable.metu_ic_flag_v3
        4 -> R.drawable.metu_ic_flag_v4
        5 -> R.drawable.metu_ic_flag_v5
        6 -> R.drawable.metu_ic_flag_v6
        7 -> R.drawable.metu_ic_flag_v7
        8 -> R.drawable.metu_ic_flag_v8
        9 -> R.drawable.metu_ic_flag_v9
        10 -> R.drawable.metu_ic_flag_v10
        else -> null
    }
}

/**
 * 过滤、分类并挑选指定装饰品
 */
fun List<DecoratorItem>?.pickTopDecoratorsPerCategory(): List<DecoratorItem>? {
    // A null list stays null, while an empty list gives an empty list.
    if (this == null) return null
    // Keeps items whose isExpired is exactly false, groups them by categoryId, orders the groups
    // by the categorySort of each group's first item, then takes the item with the lowest sort
    // from each group. For example, A(cat 1, categorySort 2, sort 5), B(cat 1, sort 1) and C(cat
    // 2, categorySort 1, sort 3) give [C, B]. sortedBy puts null keys first, and it keeps input
    // order for equal keys.
    return this
        // 1. 保留未过期的
        .filter { it.isExpired == false }
        // 2. 根据 categoryId 进行分组
        .groupBy { it.categoryId }
        .toList()
        // 3. 过滤掉那些该分类下没有数据的空分组
        .filter { (_, items) -> items.isNotEmpty() }
        // 4. 整个分类按 categorySort 的值进行排序 (升序)
        .sortedBy { (_, items) -> items.getOrNull(0)?.categorySort }
        // 5. 在每个符合条件的分组中，根据 sort 的值进行排序，并取出第一个
        .mapNotNull { (_, items) ->
            items.sortedBy { it.sort }.firstOrNull()
        }
        .toMutableList()
}

/**
 * 扩展函数：自动向链接上携带 token 参数
 */
fun String.appendTokenParam(): String? {
    // A url that already has a token query parameter comes back unchanged, whatever its value; any
    // exception is printed and gives null.
    return try {
        val token = AccountModel.accountInfo?.token
        // Uri.buildUpon keeps the scheme, path, existing parameters and fragment, and appends
        // token last.
        val uri = Uri.parse(this)

        // 如果链接中已带有 token 参数，原样返回
        if (uri.getQueryParameter("token") != null) {
            return this
        }

        // 没有现成的 token 参数，就自动拼加上去，保留原有的路径和参数
        uri.buildUpon()
            .appendQueryParameter("token", token)
            .build()
            .toString()
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Dp 转 Px
 */
fun Int.dpToPx(): Float {
    // Same conversion as dpToPixels, through the application's display metrics.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        App.instance?.resources?.displayMetrics
    )
}

/*
 * 以下为调用方使用的其他名称，均转到上面的同一实现
 */

// 文案
fun getString(key: String): String = StringsHelper.getString(key)

// Dp 转 Px
val Number.dp: Float get() = toInt().dpToPx()
/**
 * Number receivers go through toInt() first, so a fraction is dropped before scaling: 1.5.dp
 * equals 1.dp.
 */
fun Number.dp(): Float = toInt().dpToPx()
fun dp(value: Int): Float = value.dpToPx()
val Number.dpToPx: Float get() = toInt().dpToPx()
fun Number.dp2px(): Float = toInt().dpToPx()
fun dp2px(value: Int): Float = value.dpToPx()
fun Number.toPx(): Float = toInt().dpToPx()
/**
 * The JVM name is needed because a top-level dpToPx(Int) would otherwise compile to the same
 * static signature as the Int.dpToPx() extension.
 */
@JvmName("dpToPxOf")
fun dpToPx(value: Int): Float = value.dpToPx()
/**
 * The Float result is truncated toward zero, so 10.5f becomes 10.
 */
fun dpToPxInt(value: Int): Int = value.dpToPx().toInt()
/**
 * Renamed on the JVM for the same reason as dpToPxOf: it would clash with Int.dpToPixels().
 */
@JvmName("dpToPixelsOf")
fun dpToPixels(value: Int): Float = value.dpToPixels()
/**
 * The drawable, mutated so the tint stays on this copy, tinted with the colour.
 */
fun tintDrawable(drawable: Drawable?, color: Int): Drawable? = drawable?.mutate()?.also { it.setTint(color) }
/**
 * Unlike the Number aliases, the Float receiver keeps its fraction: 1.5f scales as 1.5.
 */
fun Float.dpToPx(): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, App.instance?.resources?.displayMetrics)
/**
 * Shares the JVM name dpToPxOf with the Int version; the two still differ by their int and float
 * parameters.
 */
@JvmName("dpToPxOf")
fun dpToPx(value: Float): Float = value.dpToPx()
/**
 * Truncates twice: once in toInt() and once on the pixel result.
 */
fun Number.scaleForScreen(): Int = toInt().dpToPx().toInt()
fun Number.scaled(): Float = toInt().dpToPx()

/**
 * Sp 转 Px
 */
val Number.sp: Float
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, toFloat(), App.instance?.resources?.displayMetrics)
/**
 * The SP unit uses the scaled density, so the result also follows the user's font size setting.
 */
fun sp(value: Int): Float = value.sp

// 可见性
fun View.setVisible(visible: Boolean) = setVisibleOrGone(visible)
fun View.setViewVisible(visible: Boolean) = setVisibleOrGone(visible)
fun View.setShown(visible: Boolean) = setVisibleOrGone(visible)
/**
 * Reads the resolved layoutDirection, so it reflects the direction the view actually lays out in.
 */
fun View.isRtl(): Boolean = layoutDirection == View.LAYOUT_DIRECTION_RTL

/**
 * Dims the view while it is pressed; the touch still reaches the click listener.
 */
fun View.applyClickEffect() {
    // Replaces any touch listener already set on the view; returning false leaves the event
    // unconsumed, so clicks still fire. UP and CANCEL both restore full opacity, so a cancelled
    // press does not leave the view dimmed.
    setOnTouchListener { v, event ->
        when (event.actionMasked) {
            android.view.MotionEvent.ACTION_DOWN -> v.alpha = 0.6f
            android.view.MotionEvent.ACTION_UP, android.view.MotionEvent.ACTION_CANCEL -> v.alpha = 1f
        }
        false
    }
}

fun View.toggleView(visible: Boolean) = setVisibleOrGone(visible)
fun View.showOrHide(visible: Boolean) = setVisibleOrGone(visible)

// 接口请求成功
@JvmName("isSuccessOf")
fun isSuccess(response: BaseResponse<*>?): Boolean = response.isSuccess()
/**
 * The JVM getter name is changed because the property getter would otherwise clash with the
 * isSuccess() extension function.
 */
@get:JvmName("isSuccessValue")
val BaseResponse<*>?.isSuccess: Boolean get() = isSuccess()
fun BaseResponse<*>?.isSuccessful(): Boolean = isSuccess()
@get:JvmName("isSuccessfulValue")
val BaseResponse<*>?.isSuccessful: Boolean get() = isSuccess()
@JvmName("isSuccessfulOf")
fun isSuccessful(response: BaseResponse<*>?): Boolean = response.isSuccess()
fun BaseResponse<*>?.isSuccessResponse(): Boolean = isSuccess()
@JvmName("isSuccessResponseOf")
fun isSuccessResponse(response: BaseResponse<*>?): Boolean = response.isSuccess()
fun BaseResponse<*>?.isResponseOk(): Boolean = isSuccess()
@get:JvmName("isResponseOkValue")
val BaseResponse<*>?.isResponseOk: Boolean get() = isSuccess()
@JvmName("isResponseOkOf")
fun isResponseOk(response: BaseResponse<*>?): Boolean = response.isSuccess()
fun BaseResponse<*>?.isResponseSuccess(): Boolean = isSuccess()
@JvmName("isResponseSuccessOf")
fun isResponseSuccess(response: BaseResponse<*>?): Boolean = response.isSuccess()
/**
 * Forwards to isSuccess like every other success name here: true only for a non-null response with
 * code 0.
 */
fun hashSuccess(response: BaseResponse<*>?): Boolean = response.isSuccess()
fun BaseResponse<*>?.isOk(): Boolean = isSuccess()
val BaseResponse<*>?.isSucceed: Boolean get() = isSuccess()
val BaseResponse<*>?.isValid: Boolean get() = isSuccess()
fun BaseResponse<*>?.success(): Boolean = isSuccess()
fun BaseResponse<*>?.isRequestSuccess(): Boolean = isSuccess()
fun BaseResponse<*>?.isValidResponse(): Boolean = isSuccess()

/**
 * 请求失败时抛出异常，异常信息为错误文案
 */
fun <T : BaseResponse<*>?> T.checkSuccess(): T {
    // A null response is also treated as a failure and throws; the exception message comes from
    // errorMessage.
    if (!isSuccess()) throw IllegalStateException(errorMessage())
    return this
}

/**
 * 接口返回的错误文案，没有时用通用的 error 文案
 */
fun BaseResponse<*>?.errorMessage(): String {
    val msg = this?.msg
    // A null response, a null msg or an empty msg all fall back to the shared "error" string from
    // StringsHelper.
    return if (msg.isNullOrEmpty()) StringsHelper.getString("error") else msg
}
/**
 * The JVM getter name keeps this property from clashing with the errorMessage() extension
 * function.
 */
@get:JvmName("errorMessageValue")
val BaseResponse<*>?.errorMessage: String get() = errorMessage()
@JvmName("errorMessageOf")
fun errorMessage(response: BaseResponse<*>?): String = response.errorMessage()
fun BaseResponse<*>?.getErrorMessage(): String = errorMessage()
fun BaseResponse<*>?.errorMsg(): String = errorMessage()
@get:JvmName("errorMsgValue")
val BaseResponse<*>?.errorMsg: String get() = errorMessage()
@JvmName("errorMsgOf")
fun errorMsg(response: BaseResponse<*>?): String = response.errorMessage()
val BaseResponse<*>?.errMsg: String get() = errorMessage()
fun BaseResponse<*>?.toErrorMessage(): String = errorMessage()
fun BaseResponse<*>?.toastMessage(): String = errorMessage()

/**
 * 提示接口错误文案
 */
fun BaseResponse<*>?.showError() = ToastUtils.show(errorMessage())
/**
 * Shows the same text that errorMessage gives, including the fallback.
 */
fun handleError(response: BaseResponse<*>?) = response.showError()

/**
 * 记录接口错误
 */
fun BaseResponse<*>?.logError() = LogUtil.getInstance().error("http_error", "code=${this?.code} msg=${errorMessage()}")
/**
 * Logs under the "http_error" tag; a null response prints code=null together with the fallback
 * message.
 */
fun logResponseError(response: BaseResponse<*>?) = response.logError()

/**
 * 数量/金额展示：千位分隔（1200 为 1,200，带小数时保留两位）；withUnit 为 true 时用 K/M/B 缩写
 */
@JvmOverloads
fun Number?.formatAmount(withUnit: Boolean = false): String {
    // Null is treated as 0. With withUnit, the value is cut to a Long first, so 1234.9 becomes
    // "1.2K". A Double, Float or BigDecimal with a fraction gets two decimals: 1234.5 gives
    // "1,234.50". Everything else, including 1200.0, is formatted as a whole number: "1,200".
    // Locale.US fixes the comma as the thousands separator and the dot as the decimal mark.
    val value = this ?: 0
    return when {
        withUnit -> formatCompactNumber(value.toLong())
        (value is Double || value is Float || value is BigDecimal) && value.toDouble() % 1 != 0.0 ->
            String.format(Locale.US, "%,.2f", value.toDouble())
        else -> String.format(Locale.US, "%,d", value.toLong())
    }
}
/**
 * Renamed on the JVM so the top-level formatAmount(Number?, Boolean) does not clash with the
 * extension of the same signature; unlike the extension, it carries no JvmOverloads.
 */
@JvmName("formatAmountOf")
fun formatAmount(value: Number?, withUnit: Boolean = false): String = value.formatAmount(withUnit)
@JvmOverloads
fun Number?.formatNumber(withUnit: Boolean = false): String = formatAmount(withUnit)
@JvmName("formatNumberOf")
fun formatNumber(value: Number?, withUnit: Boolean = false): String = value.formatAmount(withUnit)
fun Number?.formatCount(withUnit: Boolean = false): String = formatAmount(withUnit)
@JvmName("formatCountOf")
fun formatCount(value: Number?, withUnit: Boolean = false): String = value.formatAmount(withUnit)
fun formatCredit(value: Number?, withUnit: Boolean = false): String = value.formatAmount(withUnit)
fun formatBalance(value: Number?, withUnit: Boolean = false): String = value.formatAmount(withUnit)
fun Number?.formatIncome(withUnit: Boolean = false): String = formatAmount(withUnit)
fun Number?.formatDiamond(withUnit: Boolean = false): String = formatAmount(withUnit)
fun Number?.formatDiamonds(withUnit: Boolean = false): String = formatAmount(withUnit)
fun Number?.formatNum(withUnit: Boolean = false): String = formatAmount(withUnit)
fun Number?.withUnit(withUnit: Boolean = false): String = formatAmount(withUnit)
fun Number?.formatToKMB(withUnit: Boolean = false): String = formatAmount(withUnit)
fun Number?.formatHotVal(withUnit: Boolean = false): String = formatAmount(withUnit)
fun Number?.toProgressLabel(withUnit: Boolean = false): String = formatAmount(withUnit)
fun Number?.toCharmText(withUnit: Boolean = false): String = formatAmount(withUnit)
fun Number?.toDiamondString(withUnit: Boolean = false): String = formatAmount(withUnit)
fun Number?.toAmountText(withUnit: Boolean = false): String = formatAmount(withUnit)
fun Number?.toDisplayString(withUnit: Boolean = false): String = formatAmount(withUnit)
fun Number?.toFormattedString(withUnit: Boolean = false): String = formatAmount(withUnit)
/**
 * Returns default only when value is null; a zero value is kept.
 */
fun <T : Number> orDefault(value: T?, default: T): T = value ?: default

// 时长
fun splitTime(millis: Long): Triple<String, String, String> = splitDurationHms(millis)
fun millisToHourMinuteSecond(millis: Long): Triple<String, String, String> = splitDurationHms(millis)
fun Long.toTimeTriple(): Triple<String, String, String> = splitDurationHms(this)
/**
 * Takes seconds rather than milliseconds: 65 gives "00:01:05".
 */
fun formatTime(seconds: Long): String = formatMillisToClock(seconds * 1000)
/**
 * The receiver is milliseconds, and a negative value gives "".
 */
fun Long.formatCountdown(): String = formatMillisToClock(this)

/** Seconds as "mm:ss" (with hours in front when there are any), e.g. 185 gives "03:05". */
fun Int.formatDuration(): String =
    splitDurationHms(this * 1000L).let { (h, m, s) -> if (h == "00") "$m:$s" else "$h:$m:$s" }

/** Dims the view while a finger is down on it; clicks still reach its click listener. */
fun View.applyTouchFeedback() = setOnTouchListener { v, event ->
    when (event.actionMasked) {
        // Same behaviour as applyClickEffect: dims on DOWN, restores on UP or CANCEL, and never
        // consumes the touch.
        android.view.MotionEvent.ACTION_DOWN -> v.alpha = 0.6f
        android.view.MotionEvent.ACTION_UP, android.view.MotionEvent.ACTION_CANCEL -> v.alpha = 1f
    }
    false
}

// UUID
fun createUuid(): String = generateUuid()
fun generateComboId(): String = generateUuid()
/**
 * The getter makes a new UUID on every read, so two reads never return the same value.
 */
val randomUUIDString: String get() = generateUuid()

// Activity / 生命周期
@JvmName("findActivityOf")
fun Context.findActivity(): Activity? = findActivity(this)
@JvmName("getActivityOf")
fun getActivity(context: Context): Activity? = findActivity(context)
fun Context.getActivity(): Activity? = findActivity(this)
@get:JvmName("activityValue")
val Context.activity: Activity? get() = findActivity(this)
/**
 * Gives null when no Activity is found, or when that Activity does not implement LifecycleOwner.
 */
fun findLifecycleOwner(context: Context): LifecycleOwner? = findActivity(context) as? LifecycleOwner
@JvmName("findLifecycleOwnerOf")
fun Context.findLifecycleOwner(): LifecycleOwner? = findLifecycleOwner(this)
fun lifecycleOwner(context: Context): LifecycleOwner? = findLifecycleOwner(context)
fun Context.isGlobalLifecycleActive(): Boolean = isActivityAlive()
/**
 * The exact opposite of isActivityAlive, so an Activity that is finishing but not yet destroyed
 * already counts.
 */
fun Activity.isFinishingOrDestroyed(): Boolean = !isActivityAlive()
/**
 * The block runs at once on the calling thread, and only when the Activity is neither finishing
 * nor destroyed.
 */
fun Activity.withActivityCheck(block: () -> Unit) {
    if (isActivityAlive()) block()
}

/**
 * 已登录时才执行
 */
fun Activity.checkLogin(block: () -> Unit) {
    // When no user is logged in, nothing happens and the caller gets no signal.
    if (AccountModel.isLoggedIn()) block()
}
fun Activity.loginCheck(block: () -> Unit) = checkLogin(block)

/**
 * Fragment 仍挂在存活的 Activity 上
 */
fun Fragment?.isFragmentAlive(): Boolean =
    this != null && isAdded && !isRemoving && !isDetached && activity?.isActivityAlive() == true
fun Fragment?.isAlive(): Boolean = isFragmentAlive()
val Fragment?.isActive: Boolean get() = isFragmentAlive()

// 弹窗
fun DialogFragment.showDialog(manager: FragmentManager, tag: String?) = showDialogFragmentSafely(manager, tag)
/**
 * Every dialog name here ends in showDialogFragmentSafely: flags are reset by reflection, and the
 * commit allows state loss.
 */
@JvmName("showDialogOf")
fun showDialog(dialog: DialogFragment, manager: FragmentManager, tag: String?) = dialog.showDialogFragmentSafely(manager, tag)
fun DialogFragment.showSafely(manager: FragmentManager, tag: String?) = showDialogFragmentSafely(manager, tag)
fun DialogFragment.safeShow(manager: FragmentManager, tag: String?) = showDialogFragmentSafely(manager, tag)
fun DialogFragment.showDialogSafely(manager: FragmentManager, tag: String?) = showDialogFragmentSafely(manager, tag)
fun DialogFragment.showFragment(manager: FragmentManager, tag: String?) = showDialogFragmentSafely(manager, tag)
fun DialogFragment.showDialogFragment(manager: FragmentManager, tag: String?) = showDialogFragmentSafely(manager, tag)
fun DialogFragment?.isShowing(): Boolean = isDialogShowing()
@get:JvmName("isShowingValue")
val DialogFragment?.isShowing: Boolean get() = isDialogShowing()

// 图片
@JvmOverloads
fun ImageView.loadImage(url: String?, @DrawableRes placeholder: Int = 0) {
    // The placeholder is only set when the url is empty, and 0 means no placeholder; a real url
    // goes straight to Glide.
    if (placeholder != 0 && url.isNullOrEmpty()) setImageResource(placeholder)
    loadUrlIntoImageView(url)
}
@JvmName("loadImageOf")
fun loadImage(view: ImageView, url: String?) = view.loadImage(url)
fun ImageView.loadUrl(url: String?) = loadUrlIntoImageView(url)
fun ImageView.loadFile(file: File) = loadLocalFileIntoImageView(file)
fun ImageView.loadAvatar(info: UserInfo?) = loadUserAvatar(info)
fun ImageView.bindAvatar(info: UserInfo?) = loadUserAvatar(info)
/**
 * Null gender means the female default is used as placeholder and error image.
 */
fun ImageView.loadAvatar(url: String?) = loadAvatarWithFallback(null, url)
fun ImageView.loadAvatar(gender: Int?, url: String?, circle: Boolean = false) = loadAvatarWithFallback(gender, url)
@JvmName("loadAvatarOf")
fun loadAvatar(view: ImageView, gender: Int?, url: String?, circle: Boolean = false) = view.loadAvatarWithFallback(gender, url)
/**
 * Same rule as defaultAvatarRes: 1 gives the male default, and anything else gives the female
 * default.
 */
fun Int?.genderAvatarRes(): Int = defaultAvatarRes(this)
fun Int?.genderRes(): Int = defaultAvatarRes(this)
fun Int?.genderPlaceholder(): Int = defaultAvatarRes(this)
fun genderAvatarPlaceholder(gender: Int?): Int = defaultAvatarRes(gender)
fun genderDrawableRes(gender: Int?): Int = defaultAvatarRes(gender)
fun getDefaultAvatarRes(gender: Int?): Int = defaultAvatarRes(gender)

// 等级图标
@JvmName("getLevelFlagResOf")
fun getLevelFlagRes(level: Int?): Int? = level.getLevelFlagRes()
/**
 * Gives a badge only for levels 1 to 10, otherwise null.
 */
fun levelIconRes(level: Int?): Int? = level.getLevelFlagRes()
@JvmName("levelIconResOf")
fun Int?.levelIconRes(): Int? = getLevelFlagRes()
@get:JvmName("levelIconResValue")
val Int?.levelIconRes: Int? get() = getLevelFlagRes()
fun getLevelIconRes(level: Int?): Int? = level.getLevelFlagRes()
fun getLevelIcon(level: Int?): Int? = level.getLevelFlagRes()
fun Int?.levelIcon(): Int? = getLevelFlagRes()
fun Int?.toLevelIconRes(): Int? = getLevelFlagRes()
fun gc(level: Int?): Int? = level.getLevelFlagRes()

// 国旗
@DrawableRes
fun countryFlagRes(countryName: String?): Int? = countryNameToResMap[countryName]
/**
 * Reads the shared country map and returns its drawable id, or null for an unknown name.
 */
@JvmName("countryFlagResOf")
fun String?.countryFlagRes(): Int? = countryFlagRes(this)
@get:JvmName("countryFlagResValue")
val String?.countryFlagRes: Int? get() = countryFlagRes(this)
@JvmName("getCountryFlagResOf")
fun String?.getCountryFlagRes(): Int? = countryFlagRes(this)
/**
 * Returns the flag drawable id from the country map, not a separate country number.
 */
fun String?.toCountryId(): Int? = countryFlagRes(this)

// 链接
fun String.appendUrlParams(): String? = appendTokenParam()
/**
 * Like every link name here, this adds the logged-in account's token only when the url has none;
 * it gives null if parsing throws.
 */
fun String.buildWebUrl(): String? = appendTokenParam()
@JvmName("buildWebUrlOf")
fun buildWebUrl(url: String): String? = url.appendTokenParam()
fun String.parseUrl(): String? = appendTokenParam()
fun resolveGameUrl(url: String): String? = url.appendTokenParam()
fun appendCommonParams(url: String): String? = url.appendTokenParam()

/**
 * 给链接追加查询参数
 */
fun appendQueryParams(url: String, params: Map<String, Any?>): String {
    // Adds every entry after the existing parameters in the map's iteration order; a key already
    // present is added again, not replaced.
    val builder = Uri.parse(url).buildUpon()
    params.forEach { (key, value) -> builder.appendQueryParameter(key, value?.toString()) }
    return builder.build().toString()
}

/**
 * 在内置网页中打开链接
 */
fun String?.openUrl(context: Context?) = RouterHelper.openUrl(this)
/**
 * All the open-link names pass only the url to RouterHelper.openUrl.
 */
@JvmName("openUrlOf")
fun openUrl(url: String?, context: Context?) = RouterHelper.openUrl(url)
fun Context.openUrl(url: String?) = RouterHelper.openUrl(url)
fun String?.openLink(context: Context?, label: String? = null) = RouterHelper.openUrl(this)
@JvmName("openLinkOf")
fun openLink(url: String?, context: Context?) = RouterHelper.openUrl(url)
fun String?.openWebPage(context: Context?) = RouterHelper.openUrl(this)
@JvmName("openWebPageOf")
fun openWebPage(url: String?, context: Context?) = RouterHelper.openUrl(url)
fun String?.openH5(context: Context?) = RouterHelper.openUrl(this)

// 复制
fun String.copyToClipboard(context: Context, label: String? = null) = context.copyToClipboard(this)
@JvmName("copyToClipboardOf")
fun copyToClipboard(content: String, context: Context, label: String? = null) = context.copyToClipboard(content)
/**
 * A null text is copied as an empty string.
 */
fun copyText(content: String?, context: Context, label: String? = null) = context.copyToClipboard(content ?: "")

// SVGA
fun SVGAImageView.playSvgaAsset(assetsName: String, loops: Int = -1) = loadSvgaAsset(assetsName, loops)
/**
 * Every SVGA asset name here sets the loop count and then decodes the asset through
 * SvgaParserManager.
 */
@JvmName("playSvgaAssetOf")
fun playSvgaAsset(view: SVGAImageView, assetsName: String, loops: Int = -1) = view.loadSvgaAsset(assetsName, loops)
fun SVGAImageView.playSvga(assetsName: String, loops: Int = -1) = loadSvgaAsset(assetsName, loops)
fun SVGAImageView.loadAssetSvga(assetsName: String, loops: Int = -1) = loadSvgaAsset(assetsName, loops)
fun SVGAImageView.loadDefaultSvga(assetsName: String, loops: Int = -1) = loadSvgaAsset(assetsName, loops)
fun SVGAImageView.loadSvga(assetsName: String, loops: Int) = loadSvgaAsset(assetsName, loops)

/**
 * 加载网络 SVGA；没有回调时解析完成即播放
 */
fun SVGAImageView.loadSvga(url: String?, completion: SVGAParser.ParseCompletion?) {
    // Does nothing for a null or empty url, so the completion is never called in that case.
    if (url.isNullOrEmpty()) return
    // With no completion given, an SVGAImageViewUrlParserCallback holding this view and no
    // fallback is used instead.
    SvgaParserManager.getInstance().decodeFromUrl(url, completion ?: SVGAImageViewUrlParserCallback(this, null))
}
fun SVGAImageView.loadUrlSvga(url: String?, completion: SVGAParser.ParseCompletion?) = loadSvga(url, completion)
fun SVGAImageView.loadSvgaUrl(url: String?, completion: SVGAParser.ParseCompletion?) = loadSvga(url, completion)
fun SVGAImageView.loadSvgaEffect(url: String?, completion: SVGAParser.ParseCompletion?) = loadSvga(url, completion)
fun SVGAImageView.loadSvgaOrImage(url: String?, fallbackUrl: String?) = loadSvgaOrFallback(url, fallbackUrl)

/**
 * 挂起直到回调给出结果：onSuccess 的数据作为返回值，onError 的异常抛出
 */
suspend fun <T> awaitCallback(block: (Callback<T>) -> Unit): T? = suspendCancellableCoroutine { cont ->
    block(object : Callback<T>() {
        // The isActive check stops a second or late callback from resuming a continuation that has
        // already completed or been cancelled; a null success returns null to the caller.
        override fun onSuccess(data: T?) {
            if (cont.isActive) cont.resume(data)
        }

        override fun onError(t: Throwable) {
            // The error is rethrown at the suspension point. Cancelling the coroutine does not
            // stop the underlying request, because no cancellation handler is registered.
            if (cont.isActive) cont.resumeWithException(t)
        }
    })
}
suspend fun <T> suspendCallback(block: (Callback<T>) -> Unit): T? = awaitCallback(block)

/**
 * 挂起直到 Observable 给出第一个值；出错时抛出异常，协程取消时取消订阅
 */
suspend fun <T : Any> Observable<T>.await(): T = suspendCancellableCoroutine { cont ->
    val disposable = firstOrError().subscribe({ if (cont.isActive) cont.resume(it) }, { if (cont.isActive) cont.resumeWithException(it) })
    // The first emitted value resumes the coroutine; an Observable that completes empty fails
    // firstOrError with NoSuchElementException, which is rethrown. Cancelling the coroutine
    // disposes the subscription.
    cont.invokeOnCancellation { disposable.dispose() }
}

/**
 * 作用域结束时取消订阅
 */
fun Disposable.bindToScope(scope: CoroutineScope?) {
    // Disposes when the scope's Job completes or is cancelled; a null scope, or a scope with no
    // Job in its context, binds nothing.
    scope?.coroutineContext?.get(Job)?.invokeOnCompletion { dispose() }
}

/**
 * Renamed on the JVM because this extension and formatCompactNumber(Long) would otherwise compile
 * to the same static method.
 */
@JvmName("formatCompactNumberOf")
fun Long.formatCompactNumber(): String = formatCompactNumber(this)


/**
 * Shows a gold ID decorator's picture behind the ID text.
 */
fun android.widget.TextView.bindIdDecorator(item: DecoratorItem, bitmap: Bitmap) {
    // Replaces any existing background with the bitmap, which is stretched to the view's size.
    background = android.graphics.drawable.BitmapDrawable(resources, bitmap)
}

/**
 * Age with the gender icon and background, as on the user card; a missing gender hides the view.
 */
fun android.widget.TextView.bindGenderAge(userInfo: UserInfo?) {
    val gender = userInfo?.gender
    // Visibility is set before the early return, so a view reused with a missing gender is hidden
    // again.
    visibility = if (gender == null) View.GONE else View.VISIBLE
    if (gender == null) return
    // The leading space separates the age from the gender icon on its left.
    text = " ${userInfo.age}"
    val drawable = ContextCompat.getDrawable(context, if (gender == 1) R.drawable.ic_live_male else R.drawable.ic_live_female)
    // setCompoundDrawables uses the bounds exactly as set, so a 10 dp square is needed for the
    // icon to appear at that size.
    drawable?.setBounds(0, 0, 10.dpToPixels().toInt(), 10.dpToPixels().toInt())
    setCompoundDrawables(drawable, null, null, null)
    // Gender 1 gets the male icon and background, and every other non-null value gets the female
    // ones.
    setBackgroundResource(if (gender == 1) R.drawable.shape_live_fans_age_bg else R.drawable.shape_live_fans_age_female_bg)
}

/**
 * The server refuses a purchase for lack of diamonds with code 1300002.
 */
fun BaseResponse<*>?.isRechargeNeeded(): Boolean = this?.code == 1300002

/**
 * Follows a popup's jump target: an app goods target starts its purchase, other app targets open
 * through LivePageUtils, web targets in the web view.
 */
fun com.fensara.live.biz.live.bean.JumpInfo.jump(activity: Activity) {
    // unpackingData() is called before type, address or unpackingExtraData are read below.
    unpackingData()
    if (type == com.fensara.live.biz.live.bean.JumpInfo.TYPE_APP) {
        // An extra of type DiamondsGoods starts a purchase with two empty strings. Any other extra
        // is passed on as a string map, or as null when it is not a Map.
        when (val extra = unpackingExtraData) {
            is com.fensara.live.biz.live.DiamondsGoods -> com.fensara.live.biz.liv.recharge.RechargeManager.startPurchase(extra, "", "")
            else -> com.fensara.live.biz.live.utils.LivePageUtils.routeTo("app", address, extra as? Map<String, String>)
        }
    } else {
        // Every type other than TYPE_APP is routed as "web" with no extra data.
        com.fensara.live.biz.live.utils.LivePageUtils.routeTo("web", address, null)
    }
}

/**
 * Tap feedback for a button: shrinks the view a little and springs it back.
 */
fun View.animateClick() {
    // Shrinks to 90% over 100 ms; the end action then restores full size over another 100 ms.
    animate().scaleX(0.9f).scaleY(0.9f).setDuration(100L).withEndAction {
        animate().scaleX(1f).scaleY(1f).setDuration(100L).start()
    }.start()
}

/**
 * 下划线文字，用于链接样式的按钮
 */
fun TextView.underline() {
    // The OR keeps any paint flags already set, such as strike-through.
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}
/**
 * Renamed on the JVM because underline(TextView) would clash with the TextView.underline()
 * extension.
 */
@JvmName("underlineOf")
fun underline(view: TextView) = view.underline()
fun TextView.applyLinkStyle() = underline()
fun TextView.applyTextStyle() = underline()

/** 服务器的 HTML 文案 */
fun String.toStyledText(): CharSequence = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
/**
 * Same parsing as toStyledText, with HtmlCompat in legacy mode.
 */
fun String.toDisplayText(): CharSequence = toStyledText()

/**
 * The "..." comes after the kept characters, so the result can be up to maxLength + 3 long:
 * "abcdef".ellipsize(4) gives "abcd...". A negative maxLength makes take throw
 * IllegalArgumentException.
 */
fun String.ellipsize(maxLength: Int): String = if (length <= maxLength) this else take(maxLength) + "..."

/** 等级图标资源 */
fun Int?.asNumber(): Int? = getLevelFlagRes()

/** 周期日期，如 Jan.05（UTC） */
fun Long.toDateText(): String =
    SimpleDateFormat("MMM.dd", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(this))

/**
 * 去掉页面滑到边缘的光晕
 */
fun ViewPager2.setupPager() {
    (getChildAt(0) as? RecyclerView)?.overScrollMode = View.OVER_SCROLL_NEVER
}
/**
 * setupPager assumes ViewPager2's first child is its internal RecyclerView; any other child makes
 * the cast null and leaves over-scroll as it was.
 */
fun setupViewPager(viewPager: ViewPager2) = viewPager.setupPager()
