/*
 * Groups stateless static helpers that join strings, append to builders, fill maps, log messages
 * and evaluate integer formulas. Each helper returns or changes only what it is given. The one
 * linked path is view sizing. computeViewSize reads the layout params, measured size and padding
 * for each axis and passes them to resolveDimension. removePreDrawListener detaches a pre-draw
 * listener from the view's observer. No method keeps state between calls.
 */
package androidx.constraintlayout.core.parser

import android.os.Bundle
import android.os.HandlerThread
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.fragment.app.Fragment

import coil.size.Dimension
import coil.size.Size
import coil.size.ViewSizeResolver

import com.google.android.exoplayer2.util.Log
import com.fensara.live.strings.StringsHelper
import com.fensara.live.utils.ToastUtils

import java.io.File
import java.util.HashMap
import java.util.UUID

import kotlin.jvm.internal.Intrinsics

object StaticHelpers {

    /**
     * The capacity only presizes the builder. The message is s followed by i, logged as a warning
     * under tag.
     */
    @JvmStatic
    fun logWarning(initialCapacity: Int, s: String, i: Int, tag: String) {
        Log.w(tag, StringBuilder(initialCapacity).append(s).append(i).toString())
    }

    @JvmStatic
    fun fileExists(path: String): Boolean {
        return File(path).exists()
    }

    @JvmStatic
    fun concatAny(prefix: String, value: Any?): String {
        return prefix + value
    }

    /**
     * copyOf(size) trims or null-pads the arguments. With three args and size 2, only the first
     * two reach the format; with size 4, a trailing null is added.
     */
    @JvmStatic
    fun formatString(args: Array<Any?>, size: Int, format: String, str: String): String {
        return String.format(format, *args.copyOf(size))
    }

    @JvmStatic
    fun concatFragment(prefix: String, fragment: Fragment, suffix: String): String {
        return prefix + fragment + suffix
    }

    @JvmStatic
    fun concatFile(prefix: String, file: File): String {
        return prefix + file
    }

    /**
     * Drops frontCount characters from the front and backCount characters from the back. For
     * example, "abcdef" with backCount 1 and frontCount 2 gives "cde". It throws when the two
     * counts together exceed the length.
     */
    @JvmStatic
    fun trimString(s: String, backCount: Int, frontCount: Int): String {
        return s.substring(frontCount, s.length - backCount)
    }

    // Each value is checked against null and reported under the name that follows it.
    @JvmStatic
    fun checkNotNullParams(first: String?, firstName: String, second: String?, secondName: String, third: String?, thirdName: String) {
        Intrinsics.checkNotNullParameter(first, firstName)
        Intrinsics.checkNotNullParameter(second, secondName)
        Intrinsics.checkNotNullParameter(third, thirdName)
    }

    /**
     * Returns the builder rather than a string, so callers can keep appending; the Boolean appends
     * as true or false.
     */
    @JvmStatic
    fun buildMixedString(first: String, second: Int, third: String, fourth: Boolean, fifth: String): StringBuilder {
        return StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth)
    }

    @JvmStatic
    fun createStringBundle(key: String, value: String): Bundle {
        val bundle = Bundle()
        bundle.putString(key, value)
        return bundle
    }

    @JvmStatic
    fun appendSeparated(sb: StringBuilder, start: String?, delimiter: Char, end: String) {
        sb.append(start); sb.append(delimiter); sb.append(end)
    }

    /**
     * Writes four keys in order, so when two keys are equal the later value wins. For example, if
     * key1 and key4 are both "a", value4 ends up under "a".
     */
    @JvmStatic
    fun putIntEntries(value1: Int, map: HashMap<String?, Int>, key1: String, value2: Int, key2: String, value3: Int, key3: String, value4: Int, key4: String) {
        map[key1] = value1
        map[key2] = value2
        map[key3] = value3
        map[key4] = value4
    }

    @JvmStatic
    fun concatFour(first: String, second: String, third: String, fourth: String): String {
        return first + second + third + fourth
    }

    @JvmStatic
    fun appendMixed(sb: StringBuilder, first: Int, second: String, third: Int, fourth: String) {
        sb.append(first); sb.append(second); sb.append(third); sb.append(fourth)
    }

    @JvmStatic
    fun concatClass(prefix: String, type: Class<*>): String {
        return prefix + type
    }

    @JvmStatic
    fun appendAndBuild(sb: StringBuilder, str: String?, firstChar: Char, secondChar: Char): String {
        sb.append(str); sb.append(firstChar); sb.append(secondChar)
        return sb.toString()
    }

    /**
     * The thread is started before it is returned, so its looper can be obtained at once. The
     * caller owns it and must quit it to end the thread.
     */
    @JvmStatic
    fun startHandlerThread(name: String): HandlerThread {
        val handlerThread = HandlerThread(name)
        handlerThread.start()
        return handlerThread
    }

    @JvmStatic
    fun concatFive(first: String, second: String, third: String, fourth: String, fifth: String): StringBuilder {
        return StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth)
    }

    /**
     * Looks up the text by name through StringsHelper and shows it through the given companion.
     */
    @JvmStatic
    fun showToast(name: String, namespace: String, companion: ToastUtils.Companion) {
        val content = StringsHelper.getString(name)
        companion.showToast(content)
    }

    @JvmStatic
    fun randomUuid(str: String): String {
        return UUID.randomUUID().toString()
    }

    // Null when neither the layout size nor the measured size is positive after padding.
    @JvmStatic
    fun resolveDimension(layoutSize: Int, measuredSize: Int, padding: Int): Dimension? {
        return when {
            layoutSize == ViewGroup.LayoutParams.WRAP_CONTENT -> Dimension.Undefined
            // WRAP_CONTENT yields Undefined, and a layout size of 300 with 20 padding gives
            // Pixels(280). MATCH_PARENT is negative, so it fails this test and the measured size
            // is used instead: measured 500 gives Pixels(480).
            layoutSize - padding > 0 -> Dimension.Pixels(layoutSize - padding)
            measuredSize - padding > 0 -> Dimension.Pixels(measuredSize - padding)
            else -> null
        }
    }

    @JvmStatic
    fun mixFiveInts(first: Int, second: Int, third: Int, fourth: Int, fifth: Int): Int {
        // Int arithmetic that wraps on overflow; for example, 1, 2, 3, 4, 5 give ((1+2)*3+4)*5 =
        // 65.
        return ((first + second) * third + fourth) * fifth
    }

    @JvmStatic
    fun computeViewSize(sizeResolver: ViewSizeResolver<*>): Size? {
        // Missing layout params count as MATCH_PARENT, so only the measured width can then supply
        // a size.
        val layoutWidth = sizeResolver.view.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT
        val measuredWidth = sizeResolver.view.width
        val horizontalPadding = if (sizeResolver.subtractPadding) sizeResolver.view.paddingLeft + sizeResolver.view.paddingRight else 0
        // If the width cannot be resolved, the height is never read and the whole size is null.
        val widthDimension = resolveDimension(layoutWidth, measuredWidth, horizontalPadding) ?: return null
        val heightDimension = resolveDimension(sizeResolver.view.layoutParams?.height ?: ViewGroup.LayoutParams.MATCH_PARENT, sizeResolver.view.height, if (sizeResolver.subtractPadding) sizeResolver.view.paddingTop + sizeResolver.view.paddingBottom else 0) ?: return null
        return Size(widthDimension, heightDimension)
    }

    @JvmStatic
    fun scaleAndOffset(value: Int, multiplier: Int, divisor: Int, offset: Int): Int {
        // Multiplies before the truncating division: 7, 3, 2, 1 give 21/2+1 = 11. A zero divisor
        // throws ArithmeticException.
        return value * multiplier / divisor + offset
    }

    @JvmStatic
    fun hashOffset(text: String, offset: Int, multiplier: Int): Int {
        // Uses String.hashCode, so equal text always gives equal results: "a" hashes to 97, and
        // with 3 and 2 gives (97+3)*2 = 200.
        return (text.hashCode() + offset) * multiplier
    }

    @JvmStatic
    fun removePreDrawListener(sizeResolver: ViewSizeResolver<*>, viewTreeObserver: ViewTreeObserver, listener: ViewTreeObserver.OnPreDrawListener) {
        // A dead observer can no longer be used, so the view's current observer is asked to remove
        // the same listener instead.
        if (viewTreeObserver.isAlive) {
            viewTreeObserver.removeOnPreDrawListener(listener)
        } else {
            sizeResolver.view.viewTreeObserver.removeOnPreDrawListener(listener)
        }
    }

    @JvmStatic
    fun linearCombine(first: Int, second: Int, third: Int, fourth: Int): Int {
        // Only the first two values are multiplied; for example, 2, 3, 4, 5 give 2*3+4+5 = 15.
        return first * second + third + fourth
    }
}
