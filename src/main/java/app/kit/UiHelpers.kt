package app.kit

import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils

/**
 * Only the first count args are passed to format; extra args are dropped, and count above
 * args.size pads with nulls. Example: three args, count 2 formats with the first two.
 */
fun formatString(args: Array<Any?>, count: Int, format: String, ignored: String) = format.format(*args.copyOf(count))

/**
 * Kotlin string concatenation renders the Long in decimal, so "u" and 42 give "u42".
 */
fun concatLong(prefix: String, value: Long) = prefix + value

fun appendLongChar(sb: StringBuilder, value: Long, suffix: Char) = sb.append(value).append(suffix).toString()

fun concatWithInt(prefix: String, value: Int, suffix: String) = prefix + value + suffix

fun concatIntInt(prefix: String, first: Int, middle: String, second: Int) = prefix + first + middle + second

/**
 * Drops frontCount chars from the front and backCount chars from the end. Example: "abcdef" with
 * backCount 1, frontCount 2 gives "cde". Throws if backCount + frontCount exceeds the length.
 */
fun substringTrimEnd(s: String, backCount: Int, frontCount: Int) = s.substring(frontCount, s.length - backCount)

fun appendList(sb: StringBuilder, list: List<*>, suffix: Char) = sb.append(list).append(suffix).toString()

fun buildWithCapacity(capacity: Int, text: String, value: Int) = StringBuilder(capacity).append(text).append(value).toString()

fun buildStringInt(prefix: String, value: Int, suffix: String) = StringBuilder().append(prefix).append(value).append(suffix)

/**
 * Divides by scale, so zero gives Infinity or NaN. Example: (5 - 1) / 2 + 0 = 2.
 */
fun inverseLerp(value: Float, origin: Float, scale: Float, offset: Float) = (value - origin) / scale + offset

fun newBuilder(start: String) = StringBuilder().append(start)

fun concatBuilder(prefix: String, suffix: String) = StringBuilder().append(prefix).append(suffix)

fun concat(prefix: String, suffix: String) = prefix + suffix

/**
 * Only key is looked up and shown; source is not read.
 */
fun showToast(key: String, source: String, toast: ToastUtils.Companion) {
    toast.showToast(StringsHelper.get(key))
}

fun buildFive(prefix: String, first: Int, middle: String, second: Int, suffix: String) = StringBuilder().append(prefix).append(first).append(middle).append(second).append(suffix)

fun concatChar(prefix: String, separator: Char, suffix: String) = prefix + separator + suffix

fun concatFive(prefix: String, first: Int, middle: String, second: Int, suffix: String) = prefix + first + middle + second + suffix

fun appendFloatChar(sb: StringBuilder, value: Float, suffix: Char) = sb.append(value).append(suffix).toString()

fun appendClassName(type: Class<*>, sb: StringBuilder) = sb.append(type.name).toString()

fun appendBoolChar(sb: StringBuilder, value: Boolean, suffix: Char) = sb.append(value).append(suffix).toString()

fun concatThreeBuilder(first: String, middle: String, last: String) = StringBuilder().append(first).append(middle).append(last)

fun concatInt(prefix: String, value: Int) = prefix + value

/**
 * Example: (3 - 1) * 0.5 + 10 = 11.
 */
fun lerp(value: Float, origin: Float, scale: Float, offset: Float) = (value - origin) * scale + offset

/**
 * Works on the raw float bits, so 0.0f and -0.0f differ. Int overflow wraps silently.
 */
fun hashFloat(value: Float, offset: Int, factor: Int) = (java.lang.Float.floatToIntBits(value) + offset) * factor

/** The helpers under the names the callers use (UiHelpers.x from Kotlin and Java). */
object UiHelpers {
    @JvmStatic fun showToast(key: String, source: String, toast: ToastUtils.Companion) = app.kit.showToast(key, source, toast)
    @JvmStatic fun showStringToast(key: String, source: String, toast: ToastUtils.Companion) = app.kit.showToast(key, source, toast)
    @JvmStatic fun newBuilder(start: String) = app.kit.newBuilder(start)
    @JvmStatic fun newStringBuilder(start: String) = app.kit.newBuilder(start)
    @JvmStatic fun concatBuilder(prefix: String, suffix: String) = app.kit.concatBuilder(prefix, suffix)
    @JvmStatic fun concatLong(prefix: String, value: Long) = app.kit.concatLong(prefix, value)
    @JvmStatic fun concatInt(prefix: String, value: Int) = app.kit.concatInt(prefix, value)
    @JvmStatic fun concat(prefix: String, suffix: String) = app.kit.concat(prefix, suffix)

    object Strings {
        @JvmStatic fun newBuilder(start: String) = app.kit.newBuilder(start)
    }
}
