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
     * with mapPath as the tag.
     */
    @JvmStatic
    fun logWarning(initialCapacity: Int, s: String, i: Int, mapPath: String) {
        Log.w(mapPath, StringBuilder(initialCapacity).append(s).append(i).toString())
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
     * Drops endIndex characters from the front and startIndex characters from the back. For
     * example, "abcdef" with startIndex 1 and endIndex 2 gives "cde". It throws when the two
     * counts together exceed the length.
     */
    @JvmStatic
    fun trimString(s: String, startIndex: Int, endIndex: Int): String {
        return s.substring(endIndex, s.length - startIndex)
    }

    // Each value is checked against null and reported under the name that follows it.
    @JvmStatic
    fun checkNotNullParams(list: String?, oddCount: String, inputs: String?, outputs: String, inputScalar: String?, outputScalar: String) {
        Intrinsics.checkNotNullParameter(list, oddCount)
        Intrinsics.checkNotNullParameter(inputs, outputs)
        Intrinsics.checkNotNullParameter(inputScalar, outputScalar)
    }

    /**
     * Returns the builder rather than a string, so callers can keep appending; the Boolean appends
     * as true or false.
     */
    @JvmStatic
    fun buildMixedString(start: String, length: Int, inputs: String, outputs: Boolean, inputScalar: String): StringBuilder {
        return StringBuilder().append(start).append(length).append(inputs).append(outputs).append(inputScalar)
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
     * imports and entryMd5 are both "a", v5 ends up under "a".
     */
    @JvmStatic
    fun putIntEntries(inputIndex: Int, logIncPrefix: HashMap<String?, Int>, imports: String, logIncThird: Int, logIncUrl: String, logIncRemark: Int, thirdKey: String, v5: Int, entryMd5: String) {
        logIncPrefix[imports] = inputIndex
        logIncPrefix[logIncUrl] = logIncThird
        logIncPrefix[thirdKey] = logIncRemark
        logIncPrefix[entryMd5] = v5
    }

    @JvmStatic
    fun concatFour(v1: String, thresholdsArray: String, run: String, mapPath: String): String {
        return v1 + thresholdsArray + run + mapPath
    }

    @JvmStatic
    fun appendMixed(sb: StringBuilder, inputIndex: Int, epCount: String, ohCount: Int, mapPath: String) {
        sb.append(inputIndex); sb.append(epCount); sb.append(ohCount); sb.append(mapPath)
    }

    @JvmStatic
    fun concatClass(kvId: String, type: Class<*>): String {
        return kvId + type
    }

    @JvmStatic
    fun appendAndBuild(sb: StringBuilder, str: String?, item5: Char, delimiter: Char): String {
        sb.append(str); sb.append(item5); sb.append(delimiter)
        return sb.toString()
    }

    /**
     * The thread is started before it is returned, so its looper can be obtained at once. The
     * caller owns it and must quit it to end the thread.
     */
    @JvmStatic
    fun startHandlerThread(resolve: String): HandlerThread {
        val handlerThread = HandlerThread(resolve)
        handlerThread.start()
        return handlerThread
    }

    @JvmStatic
    fun concatFive(v1: String, inputAesKey: String, rsaNid: String, baseUrl: String, agentId: String): StringBuilder {
        return StringBuilder().append(v1).append(inputAesKey).append(rsaNid).append(baseUrl).append(agentId)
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
    fun resolveDimension(key: Int, inputIndex: Int, logIncRemark: Int): Dimension? {
        return when {
            key == ViewGroup.LayoutParams.WRAP_CONTENT -> Dimension.Undefined
            // WRAP_CONTENT yields Undefined, and a layout size of 300 with 20 padding gives
            // Pixels(280). MATCH_PARENT is negative, so it fails this test and the measured size
            // is used instead: measured 500 gives Pixels(480).
            key - logIncRemark > 0 -> Dimension.Pixels(key - logIncRemark)
            inputIndex - logIncRemark > 0 -> Dimension.Pixels(inputIndex - logIncRemark)
            else -> null
        }
    }

    @JvmStatic
    fun mixFiveInts(inputIndex: Int, logIncRemark: Int, hexColor: Int, offset: Int, pData: Int): Int {
        // Int arithmetic that wraps on overflow; for example, 1, 2, 3, 4, 5 give ((1+2)*3+4)*5 =
        // 65.
        return ((inputIndex + logIncRemark) * hexColor + offset) * pData
    }

    @JvmStatic
    fun computeViewSize(sizeResolver: ViewSizeResolver<*>): Size? {
        // Missing layout params count as MATCH_PARENT, so only the measured width can then supply
        // a size.
        val v1 = sizeResolver.view.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT
        val thresholdsArray = sizeResolver.view.width
        val run = if (sizeResolver.subtractPadding) sizeResolver.view.paddingLeft + sizeResolver.view.paddingRight else 0
        // If the width cannot be resolved, the height is never read and the whole size is null.
        val widthDimension = resolveDimension(v1, thresholdsArray, run) ?: return null
        val heightDimension = resolveDimension(sizeResolver.view.layoutParams?.height ?: ViewGroup.LayoutParams.MATCH_PARENT, sizeResolver.view.height, if (sizeResolver.subtractPadding) sizeResolver.view.paddingTop + sizeResolver.view.paddingBottom else 0) ?: return null
        return Size(widthDimension, heightDimension)
    }

    @JvmStatic
    fun scaleAndOffset(inputIndex: Int, inputParamId: Int, mCountId: Int, uIndex: Int): Int {
        // Multiplies before the truncating division: 7, 3, 2, 1 give 21/2+1 = 11. A zero mCountId
        // throws ArithmeticException.
        return inputIndex * inputParamId / mCountId + uIndex
    }

    @JvmStatic
    fun hashOffset(text: String, opStatus: Int, mNextIndex: Int): Int {
        // Uses String.hashCode, so equal text always gives equal results: "a" hashes to 97, and
        // with 3 and 2 gives (97+3)*2 = 200.
        return (text.hashCode() + opStatus) * mNextIndex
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
    fun linearCombine(inputIndex: Int, logIncRemark: Int, hexColor: Int, offset: Int): Int {
        // Only the first two values are multiplied; for example, 2, 3, 4, 5 give 2*3+4+5 = 15.
        return inputIndex * logIncRemark + hexColor + offset
    }
}
