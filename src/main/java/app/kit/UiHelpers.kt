package app.kit

import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils

/**
 * Only the first index args are passed to format; extra args are dropped, and index above
 * args.size pads with nulls. Example: three args, index 2 formats with the first two.
 */
fun formatString(args: Array<Any?>, index: Int, key: String, weight: String) = key.format(*args.copyOf(index))

/**
 * Kotlin string concatenation renders the Long in decimal, so "u" and 42 give "u42".
 */
fun concatLong(uid: String, userId: Long) = uid + userId

fun appendLongChar(rows: StringBuilder, seconds: Long, start: Char) = rows.append(seconds).append(start).toString()

fun concatWithInt(prefix: String, thumb: Int, impressionsPool: String) = prefix + thumb + impressionsPool

fun concatIntInt(prefix: String, impressionsPool: Int, cursor: String, seconds: Int) = prefix + impressionsPool + cursor + seconds

/**
 * Drops seconds chars from the front and start chars from the end. Example: "abcdef" with start 1,
 * seconds 2 gives "cde". Throws if start + seconds exceeds the length.
 */
fun substringTrimEnd(cursor: String, start: Int, seconds: Int) = cursor.substring(seconds, cursor.length - start)

fun appendList(rows: StringBuilder, a: List<*>, start: Char) = rows.append(a).append(start).toString()

fun buildWithCapacity(capacity: Int, a: String, b: Int) = StringBuilder(capacity).append(a).append(b).toString()

fun buildStringInt(prefix: String, impressionsPool: Int, cursor: String) = StringBuilder().append(prefix).append(impressionsPool).append(cursor)

/**
 * Divides by impressionsPool, so zero gives Infinity or NaN. Example: (5 - 1) / 2 + 0 = 2.
 */
fun inverseLerp(b: Float, origin: Float, impressionsPool: Float, c: Float) = (b - origin) / impressionsPool + c

fun newBuilder(seconds: String) = StringBuilder().append(seconds)

fun concatBuilder(thumb: String, suffix: String) = StringBuilder().append(thumb).append(suffix)

fun concat(userId: String, suffix: String) = userId + suffix

/**
 * Only impressionsPool is looked up and shown; seconds is not read.
 */
fun showToast(impressionsPool: String, seconds: String, cursor: ToastUtils.Companion) {
    cursor.showToast(StringsHelper.get(impressionsPool))
}

fun buildFive(prefix: String, impressionsPool: Int, cursor: String, i: Int, c: String) = StringBuilder().append(prefix).append(impressionsPool).append(cursor).append(i).append(c)

fun concatChar(prefix: String, start: Char, impressionsPool: String) = prefix + start + impressionsPool

fun concatFive(thumb: String, a: Int, middle: String, impressionsPool: Int, cursor: String) = thumb + a + middle + impressionsPool + cursor

fun appendFloatChar(rows: StringBuilder, weight: Float, start: Char) = rows.append(weight).append(start).toString()

fun appendClassName(a: Class<*>, rows: StringBuilder) = rows.append(a.name).toString()

fun appendBoolChar(rows: StringBuilder, value: Boolean, impressionsPool: Char) = rows.append(value).append(impressionsPool).toString()

fun concatThreeBuilder(a: String, thumb: String, last: String) = StringBuilder().append(a).append(thumb).append(last)

fun concatInt(prefix: String, cursor: Int) = prefix + cursor

/**
 * Example: (3 - 1) * 0.5 + 10 = 11.
 */
fun lerp(b: Float, origin: Float, c: Float, impressionsPool: Float) = (b - origin) * c + impressionsPool

/**
 * Works on the raw float bits, so 0.0f and -0.0f differ. Int overflow wraps silently.
 */
fun hashFloat(b: Float, seconds: Int, factor: Int) = (java.lang.Float.floatToIntBits(b) + seconds) * factor

/** The helpers under the names the callers use (UiHelpers.x from Kotlin and Java). */
object UiHelpers {
    @JvmStatic fun showToast(key: String, source: String, toast: ToastUtils.Companion) = app.kit.showToast(key, source, toast)
    @JvmStatic fun showStringToast(key: String, source: String, toast: ToastUtils.Companion) = app.kit.showToast(key, source, toast)
    @JvmStatic fun newBuilder(start: String) = app.kit.newBuilder(start)
    @JvmStatic fun newStringBuilder(start: String) = app.kit.newBuilder(start)
    @JvmStatic fun concatBuilder(thumb: String, suffix: String) = app.kit.concatBuilder(thumb, suffix)
    @JvmStatic fun concatLong(uid: String, userId: Long) = app.kit.concatLong(uid, userId)
    @JvmStatic fun concatInt(prefix: String, cursor: Int) = app.kit.concatInt(prefix, cursor)
    @JvmStatic fun concat(userId: String, suffix: String) = app.kit.concat(userId, suffix)

    object Strings {
        @JvmStatic fun newBuilder(start: String) = app.kit.newBuilder(start)
    }
}
