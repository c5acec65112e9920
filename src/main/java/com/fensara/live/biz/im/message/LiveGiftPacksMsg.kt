/*
 * Carries a gift-pack announcement as RongCloud IM message content: a title, a description, a list
 * of GiftPackContent entries, an icon and an action. The byte-array constructor parses a UTF-8
 * JSON payload, and encode writes the same keys back. The nested list goes through the shared
 * GsonHolder.gson instance in both directions, while the scalar fields use JsonObject accessors.
 * The parcel write order must match the Parcel constructor's read order, including where the list
 * sits.
 */
package com.fensara.live.biz.im.message

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.pelmebex.tools.gson.GsonHolder
import com.galderen.base.annotation.KeepNotProguard
import com.fensara.live.biz.live.GiftPackContent
import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import java.nio.charset.StandardCharsets

/**
 * Customized live gift packs message
 */
@MessageTag(value = "LC:GiftPackMsg", flag = 3)
@KeepNotProguard
class LiveGiftPacksMsg : MessageContent{
    var title: String? = null
    var description: String? = null
    /**
     * The list defaults to empty rather than null, so a payload without contentList still gives
     * callers an iterable list.
     */
    var contentList: List<GiftPackContent> = ArrayList()
    var icon: String? = null
    var action: String? = null

    constructor() : super() {}

    constructor(data: ByteArray?) : super() {
        if (data == null) {
            return
        }
        val string = String(data, StandardCharsets.UTF_8)
        try {
            val jsonObject = JsonParser.parseString(string).asJsonObject
            if (jsonObject.has("title") && !jsonObject.get("title").isJsonNull) {
                this.title = jsonObject.getAsJsonPrimitive("title").asString
            }
            if (jsonObject.has("description") && !jsonObject.get("description").isJsonNull) {
                this.description = jsonObject.getAsJsonPrimitive("description").asString
            }
            if (jsonObject.has("contentList")) {
                // The anonymous TypeToken subclass captures the full List<GiftPackContent> type,
                // which an erased class literal could not supply, so Gson builds GiftPackContent
                // elements instead of generic maps.
                this.contentList = GsonHolder.gson.fromJson(
                    jsonObject.getAsJsonArray("contentList"),
                    object : TypeToken<List<GiftPackContent>>(){}.type
                )
            }
            if (jsonObject.has("icon") && !jsonObject.get("icon").isJsonNull) {
                this.icon = jsonObject.getAsJsonPrimitive("icon").asString
            }
            if (jsonObject.has("action") && !jsonObject.get("action").isJsonNull) {
                this.action = jsonObject.getAsJsonPrimitive("action").asString
            }
        } catch (ignored: JsonSyntaxException) {
            ignored.message
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun encode(): ByteArray {
        val jsonObject = JsonObject()
        jsonObject.addProperty("title", title)
        jsonObject.addProperty("description", description)
        // add is used instead of addProperty because toJsonTree returns a JSON array element, and
        // an empty list encodes as [].
        jsonObject.add("contentList", GsonHolder.gson.toJsonTree(contentList))
        jsonObject.addProperty("icon", icon)
        jsonObject.addProperty("action", action)
        return jsonObject.toString().toByteArray(StandardCharsets.UTF_8)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(dest, title)
        ParcelUtils.writeToParcel(dest, description)
        // The list sits third, between description and icon, and the Parcel constructor reads it
        // at that same position.
        ParcelUtils.writeListToParcel<GiftPackContent>(dest, contentList)
        ParcelUtils.writeToParcel(dest, icon)
        ParcelUtils.writeToParcel(dest, action)
    }

    constructor(source: Parcel?) : this() {
        title = ParcelUtils.readFromParcel(source)
        description = ParcelUtils.readFromParcel(source)
        // readListFromParcel needs the element class to rebuild each GiftPackContent entry from
        // the parcel.
        contentList = ParcelUtils.readListFromParcel(source, GiftPackContent::class.java)
        icon = ParcelUtils.readFromParcel(source)
        action = ParcelUtils.readFromParcel(source)
    }

    companion object {
        private const val TAG = "LiveGiftPacks"

        @kotlin.jvm.JvmField
        val CREATOR: Parcelable.Creator<LiveGiftPacksMsg> = object : Parcelable.Creator<LiveGiftPacksMsg>{
            override fun createFromParcel(source: Parcel): LiveGiftPacksMsg? {
                return LiveGiftPacksMsg(source)
            }
            override fun newArray(size: Int): Array<LiveGiftPacksMsg?> {
                return arrayOfNulls(size)
            }
        }
    }
}
