/*
 * Helpers for a live-room screen that each take the objects a caller already holds and do one
 * small job: offset a list index past header rows, tie an observable to an activity lifecycle,
 * drive a Compose layout node or spacer, compare a user ID with the messaging client's current
 * user, and build strings, JSON request bodies, logs, provider entries and lists. They share no
 * state; any state lives in the builders, maps, providers and composers the caller passes in, and
 * the caller must pass these in the order each helper expects.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.live.pk.menu

import android.view.View
import android.widget.ListView

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import com.google.gson.Gson
import com.fensara.live.biz.live.LiveRoomActivity
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import io.agora.base.internal.Logging
import io.reactivex.Observable
import io.reactivex.ObservableConverter
import io.rong.common.RLog
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message

import okhttp3.MediaType
import okhttp3.RequestBody

import org.conscrypt.OpenSSLProvider
import org.json.JSONException
import org.threeten.bp.temporal.TemporalField

/**
 * Returns null when the offset index has no child, so callers must handle a missing row.
 */
fun getChildAfterHeaders(headerList: ListView, position: Int, listView: ListView): View? {
    // Header count comes from headerList but the child is read from listView; with 2 headers and
    // position 3 this reads child 5.
    return listView.getChildAt(headerList.headerViewsCount + position)
}

// Binds the observable to the activity's lifecycle through AutoDispose.
fun observeWithLifecycle(activity: LiveRoomActivity, observable: Observable<*>, operation: Observable<Any>): Any? {
    // The call gives back the wrapped stream, and nothing runs until the caller subscribes to it.
    val converter: ObservableConverter<Any, *> = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity))
    return converter.apply(operation)
}

/**
 * Turns node reuse off on composer before four Updater calls and back on after them; each call pairs one value
 * (measure policy, density, layout direction or view configuration) with the companion setter of
 * the same name and its own composer. It then wraps updaterComposer in a new SkippableUpdater.
 */
internal fun updateLayoutNode(
    composer: Composer,
    firstCheckedComposer: Composer,
    companion: ComposeUiNode.Companion,
    policyComposer: Composer,
    measurePolicy: MeasurePolicy,
    densityComposer: Composer,
    density: Density,
    directionComposer: Composer,
    layoutDirection: LayoutDirection,
    configurationComposer: Composer,
    viewConfiguration: ViewConfiguration,
    secondCheckedComposer: Composer,
    updaterComposer: Composer
): SkippableUpdater<ComposeUiNode> {
    composer.disableReusing()
    Updater<ComposeUiNode>(policyComposer).set(measurePolicy, companion.SetMeasurePolicy)
    Updater<ComposeUiNode>(densityComposer).set(density, companion.SetDensity)
    Updater<ComposeUiNode>(directionComposer).set(layoutDirection, companion.SetLayoutDirection)
    Updater<ComposeUiNode>(configurationComposer).set(viewConfiguration, companion.SetViewConfiguration)
    composer.enableReusing()
    return SkippableUpdater<ComposeUiNode>(updaterComposer)
}

/**
 * The spacer is emitted first, and only then is the state read, so the read happens after the
 * emission.
 */
@Composable
fun insertSpacerAndReadState(companion: Modifier.Companion, f: Float, state: State<*>): Any? {
    Spacer(companion.height(f.dp))
    return state.value
}

fun isCurrentUser(someUserId: String ): Boolean {
    // A null current user ID gives false, because String equals is false for null.
    return someUserId.equals(RongIMClient.getInstance().currentUserId)
}

fun appendTemporalField(str: String, temporalField: TemporalField?): String =
    str + temporalField

@OptIn(InternalComposeApi::class)
fun readLocalFromComposer(composer: Composer, i: Int): Any? {
    composer.startReplaceableGroup(i)
    return composer.consume(LocalDensity)
}

fun logError(e: Exception, sb: StringBuilder, TAG: String) {
    // A null exception message is appended as "null"; earlier contents of sb stay at the front of
    // the logged line.
    sb.append(e.message)
    Logging.e(TAG, sb.toString())
}

fun appendAndStore(
    sb: StringBuilder,
    first: String,
    second: String,
    openSSLProvider: OpenSSLProvider,
    key: String
) {
    sb.append(first)
    sb.append(second)
    // first is appended before second; put replaces any earlier value stored under key.
    openSSLProvider.put(key, sb.toString())
}

fun toJsonRequestBody(gson: Gson, hashMap: HashMap<*,*>, message: String, companion: RequestBody.Companion, mediaType: MediaType?): RequestBody {
    val jsonString = gson.toJson(hashMap)
    // The map is serialized to JSON first, then wrapped with mediaType as its content type.
    return with(companion) { jsonString.toRequestBody(mediaType) }
}

fun putPairsAndNewBuilder(
    openSSLProvider: OpenSSLProvider,
    key: String,
    value: String,
    key2: String,
    value2: String
): StringBuilder {
    openSSLProvider.put(key, value)
    // If key2 equals key, value2 replaces value; the returned builder is always new and empty.
    openSSLProvider.put(key2, value2)
    return StringBuilder()
}

fun putListAndCreateList(
    entityIdx: Int,
    hashMap: HashMap<Any?,Any?>,
    oldList: ArrayList<Any?>,
    size: Int,
    keyForValue: String
): ArrayList<Any?> {
    hashMap[entityIdx] = oldList
    // Any list already stored under entityIdx is replaced; size only sets capacity, so size 4
    // yields a one-element list holding keyForValue.
    return ArrayList<Any?>(size).apply { add(keyForValue) }
}

fun logJsonError(e: JSONException, sb: StringBuilder, tag: String) {
    sb.append(e.message)
    RLog.e(tag, sb.toString())
}

fun getContentAnnotation(message: Message, cls: Class<out Annotation>): Annotation? {
    // Looks up the annotation on the runtime class of the content and returns null when that class
    // lacks it.
    return message.content.javaClass.getAnnotation(cls)
}

fun addAndCreateList(
    oldList: ArrayList<Any?>,
    keyForValue: String,
    entityIdx: Int,
    hashMap: HashMap<Any?,Any?>,
    oldList2: ArrayList<Any?>,
    size: Int
): ArrayList<Any?> {
    // keyForValue goes into oldList, oldList2 is stored under entityIdx, and the new list starts
    // empty with capacity size.
    oldList.add(keyForValue)
    hashMap[entityIdx] = oldList2
    return ArrayList<Any?>(size)
}
