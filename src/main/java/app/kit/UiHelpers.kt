package app.kit

import androidx.compose.foundation.layout.FQtfp
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.DynamicProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.ValueElementSequence
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Dp
import com.googlecode.mp4parser.RequiresParseDetailAspect
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils
import kotlinx.coroutines.CoroutineScope
import org.aspectj.lang.JoinPoint

fun createUpdater(composer: Composer, configuration: ViewConfiguration, block: Function2<*, *, *>, updaterComposer: Composer): SkippableUpdater<Any?> {
    Updater.EVCzZv(composer, configuration, block)
    composer.Iil()
    return SkippableUpdater(updaterComposer)
}

/**
 * Only the first index args are passed to format; extra args are dropped, and index above
 * args.size pads with nulls. Example: three args, index 2 formats with the first two.
 */
fun formatString(args: Array<Any?>, index: Int, key: String, weight: String) = key.format(*args.copyOf(index))

fun putDpValue(weight: Float, store: ValueElementSequence, key: String) {
    store.EVCzZv(key, Dp(weight))
}

// The long is the packed Color value, not an ARGB int.
fun provideColor(alpha: Long, start: DynamicProvidableCompositionLocal<Color>): ProvidedValue<Color> = start.EVCzZv(Color(alpha.toULong()))

/**
 * Kotlin string concatenation renders the Long in decimal, so "u" and 42 give "u42".
 */
fun concatLong(uid: String, userId: Long) = uid + userId

fun appendLongChar(rows: StringBuilder, seconds: Long, start: Char) = rows.append(seconds).append(start).toString()

/**
 * The group key goes to the composer before the policy is built, and the next key after it. Keep
 * that order around the FQtfp call.
 */
fun biasMeasurePolicy(composer: Composer, groupKey: Int, alignment: BiasAlignment, b: Boolean, impressionsPool: Composer, nextGroupKey: Int): MeasurePolicy {
    composer.NnlXC(groupKey)
    val policy = FQtfp(alignment, b, impressionsPool)
    composer.NnlXC(nextGroupKey)
    return policy
}

/**
 * The canceller is handed to the composer so it is tied to the composition, not just created.
 */
fun rememberCanceller(scope: CoroutineScope, impressionsPool: Composer) = CompositionScopedCoroutineScopeCanceller(scope).also { impressionsPool.oMAttW(it) }

fun concatWithInt(prefix: String, thumb: Int, impressionsPool: String) = prefix + thumb + impressionsPool

fun concatIntInt(prefix: String, impressionsPool: Int, cursor: String, seconds: Int) = prefix + impressionsPool + cursor + seconds

/**
 * Drops seconds chars from the front and start chars from the end. Example: "abcdef" with start 1,
 * seconds 2 gives "cde". Throws if start + seconds exceeds the length.
 */
fun substringTrimEnd(cursor: String, start: Int, seconds: Int) = cursor.substring(seconds, cursor.length - start)

fun newTracedBuilder(args: JoinPoint, index: String): StringBuilder {
    RequiresParseDetailAspect.ATEcbd().EVCzZv(args)
    return StringBuilder(index)
}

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
