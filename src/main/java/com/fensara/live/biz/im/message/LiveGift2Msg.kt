/*
 * Carries a gift-sending event as RongCloud IM message content. The byte-array constructor parses
 * a UTF-8 JSON payload into nullable fields, and encode builds the same JSON back. writeToParcel
 * and the Parcel constructor, which CREATOR reaches, move the same seven fields across Android
 * parcels. The JSON keys must match between encode and the byte-array constructor, and the parcel
 * write order must match the read order field for field.
 */
package com.fensara.live.biz.im.message

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.galderen.base.annotation.KeepNotProguard
import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import java.nio.charset.StandardCharsets

/**
 * Customized live gift 2 message
 */
@MessageTag(value = "LC:IMGift", flag = 3)
@KeepNotProguard
class LiveGift2Msg : MessageContent{
    /**
     * Every field starts as null and only changes when a payload or parcel supplies it, so a key
     * missing from the JSON leaves its field null.
     */
    var giftCount: Long? = null
    var giftCode: String? = null
    var giftName: String? = null
    var giftIcon: String? = null
    var giftDiamond: Long? = null
    var giftCredit: Long? = null
    var toUserId: Long? = null

    constructor() : super() {}

    /**
     * A null array gives a message with all fields null. If the text is not valid JSON,
     * parseString throws before any assignment, and the catch leaves every field null.
     */
    constructor(data: ByteArray?) : super() {
        if (data == null) {
            return
        }
        val string = String(data, StandardCharsets.UTF_8)
        try {
            val jsonObject = JsonParser.parseString(string).asJsonObject
            if (jsonObject.has("giftCount") && !jsonObject.get("giftCount").isJsonNull) {
                // Gson's asLong takes a JSON number directly or parses a string, so either 5 or
                // "5" yields 5L.
                this.giftCount = jsonObject.getAsJsonPrimitive("giftCount").asLong
            }
            if (jsonObject.has("giftCode") && !jsonObject.get("giftCode").isJsonNull) {
                this.giftCode = jsonObject.getAsJsonPrimitive("giftCode").asString
            }
            if (jsonObject.has("giftName") && !jsonObject.get("giftName").isJsonNull) {
                this.giftName = jsonObject.getAsJsonPrimitive("giftName").asString
            }
            if (jsonObject.has("giftIcon") && !jsonObject.get("giftIcon").isJsonNull) {
                this.giftIcon = jsonObject.getAsJsonPrimitive("giftIcon").asString
            }
            if (jsonObject.has("giftDiamond") && !jsonObject.get("giftDiamond").isJsonNull) {
                this.giftDiamond = jsonObject.getAsJsonPrimitive("giftDiamond").asLong
            }
            if (jsonObject.has("giftCredit") && !jsonObject.get("giftCredit").isJsonNull) {
                this.giftCredit = jsonObject.getAsJsonPrimitive("giftCredit").asLong
            }
            if (jsonObject.has("toUserId") && !jsonObject.get("toUserId").isJsonNull) {
                this.toUserId = jsonObject.getAsJsonPrimitive("toUserId").asLong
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
        // This uses the Number overload of addProperty, so the Long fields are written as JSON
        // numbers under the same keys the byte-array constructor reads.
        jsonObject.addProperty("giftCount", giftCount)
        jsonObject.addProperty("giftCode", giftCode)
        jsonObject.addProperty("giftName", giftName)
        jsonObject.addProperty("giftIcon", giftIcon)
        jsonObject.addProperty("giftDiamond", giftDiamond)
        jsonObject.addProperty("giftCredit", giftCredit)
        jsonObject.addProperty("toUserId", toUserId)
        // The JSON is encoded as UTF-8 to match the charset the byte-array constructor decodes
        // with.
        return jsonObject.toString().toByteArray(StandardCharsets.UTF_8)
    }

    /**
     * This sequence is the parcel layout: one Long, three Strings, then three Longs. The Parcel
     * constructor reads in exactly this order, so adding or moving a field means changing both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(dest, giftCount)
        ParcelUtils.writeToParcel(dest, giftCode)
        ParcelUtils.writeToParcel(dest, giftName)
        ParcelUtils.writeToParcel(dest, giftIcon)
        ParcelUtils.writeToParcel(dest, giftDiamond)
        ParcelUtils.writeToParcel(dest, giftCredit)
        ParcelUtils.writeToParcel(dest, toUserId)
    }

    constructor(source: Parcel) : this() {
        // Each Long is read with readLongFromParcel to pair with its Long write. Using a different
        // reader would shift every later read.
        giftCount = ParcelUtils.readLongFromParcel(source)
        giftCode = ParcelUtils.readFromParcel(source)
        giftName = ParcelUtils.readFromParcel(source)
        giftIcon = ParcelUtils.readFromParcel(source)
        giftDiamond = ParcelUtils.readLongFromParcel(source)
        giftCredit = ParcelUtils.readLongFromParcel(source)
        toUserId = ParcelUtils.readLongFromParcel(source)
    }

    companion object {
        private const val TAG = "LiveGift2Msg"

        @kotlin.jvm.JvmField
        val CREATOR: Parcelable.Creator<LiveGift2Msg> = object : Parcelable.Creator<LiveGift2Msg>{
            override fun createFromParcel(parcel: Parcel): LiveGift2Msg? {
                return LiveGift2Msg(parcel)
            }
            override fun newArray(size: Int): Array<LiveGift2Msg?> {
                return arrayOfNulls(size)
            }
        }
    }
}
