/*
 * Translates content into the app's current language (LanguageUtil.languageKey()) inside an RxJava
 * Observable, blocking the subscribing thread while the network call runs. Engine 0 goes through
 * the Google Cloud Translate client keyed by manager.googleKey. Other engines POST to the
 * Translator v3 REST API with manager.microsoftKey and pull the text out of its JSON reply. Each
 * subscription builds a new client and emits at most one value, and this code never calls
 * onComplete or onError, so subscribers get no terminal event from it.
 */
package com.fensara.live.biz.liv.translation

import com.google.cloud.translate.Translate
import com.google.cloud.translate.TranslateOptions
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.fensara.live.utils.GsonUtil
import com.fensara.live.utils.LanguageUtil
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap

// engine 0 translates with Google Cloud Translation, any other value with Microsoft Translator
class TranslationSubscriber(
    val manager: TranslationManager,
    val content: String,
    val engine: Int
) : ObservableOnSubscribe<String?> {

    /**
     * Every failure is caught and only printed, so the emitter never gets onError; a failed
     * translation emits nothing or an empty string.
     */
    @Throws(Exception::class)
    override fun subscribe(it: ObservableEmitter<String?>) {
        when (engine) {
            0 -> {
                try {
                    val translate = TranslateOptions.newBuilder()
                        .setApiKey(manager.googleKey)
                        .build()
                        .service
                    // Synchronous call that requests the neural model "nmt"; translatedText is
                    // read from the single result it returns.
                    val translation = translate.translate(
                        content,
                        Translate.TranslateOption.sourceLanguage(""),
                        Translate.TranslateOption.targetLanguage(LanguageUtil.languageKey()),
                        Translate.TranslateOption.model("nmt")
                    )
                    val text = translation.translatedText
                    it.onNext(text)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                try {
                    // The system property "live.server" points the translator at the server stand-in.
                    val urlBuilder = (System.getProperty("live.server") ?: "https://api.cognitive.microsofttranslator.com").toHttpUrl().newBuilder()
                    urlBuilder.addPathSegment("translate")
                    urlBuilder.addQueryParameter("api-version", "3.0")
                    urlBuilder.addQueryParameter("to", LanguageUtil.languageKey())
                    var url = urlBuilder.build()
                    val client = OkHttpClient()
                    val map = HashMap<String, String>()
                    map["Text"] = content
                    val json = GsonUtil.toJson(map)

                    // Wrapping the serialized map in brackets gives the one-element array that
                    // Translator v3 expects, e.g. content hola becomes [{"Text":"hola"}].
                    val requestBody = (
                            "[" +
                                    json
                                    + "]").toRequestBody(
                        "application/json".toMediaType()
                    )
                    val request: Request = Request.Builder()
                        .url(url)
                        .method("POST", requestBody)
                        .addHeader("Ocp-Apim-Subscription-Key", manager.microsoftKey)
                        .addHeader("Content-type", "application/json")
                        .build()

                    // Blocking execute. If the response has no body, the body!! below throws, and
                    // the outer catch swallows it without emitting.
                    val response: Response = client.newCall(request).execute()

                    val jsonElement: JsonElement = JsonParser().parse(
                        response.body!!.string()
                    )
                    // Gson parses the body and re-serializes it so org.json can index it. A reply
                    // that is not an array, such as an error object, throws JSONException here,
                    // outside the inner try, so nothing is emitted.
                    val jsonArray = JSONArray(jsonElement.toString())
                    var text: String? = null
                    // The reply is expected as [{"translations":[{"text":...}]}]; a malformed
                    // shape leaves text null, which is emitted as an empty string.
                    try {
                        val jsonObject: JSONObject = jsonArray.getJSONObject(0)
                        val jsonObject1: JSONObject = jsonArray.getJSONObject(0)
                        val getJsonArray = jsonObject1.optJSONArray("translations")
                        // If translations is missing, optJSONArray returns null and this !! throws
                        // NullPointerException. The inner JSONException catch does not handle
                        // that, so the outer catch runs and nothing is emitted.
                        val JsonObject2: JSONObject = getJsonArray!!.getJSONObject(0)
                        // optString yields an empty string when the text key is absent.
                        text = JsonObject2.optString("text")
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                    // text stays null only when getJSONObject(0) throws, e.g. for an empty array
                    // [], and an empty string is then emitted.
                    it.onNext(text ?: "")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
