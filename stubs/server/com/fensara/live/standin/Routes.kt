/*
 * Stand-in for the app backend's routing: finds the opaque path of each REST call from the app's
 * own Retrofit interfaces (their @GET/@POST values), so the server stand-in answers the same paths
 * the app asks for.
 */
package com.fensara.live.standin

import java.lang.reflect.Method
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT

object Routes {
    /** The app's REST interfaces. */
    val apis = listOf(
        "com.fensara.live.network.Apis",
        "com.fensara.live.network.PopularApi",
        "com.fensara.live.network.upload.OssUploadApi",
        "com.fensara.live.biz.live.LiveApi",
        "com.live.web.LiveApi",
        "com.fensara.live.biz.gift.GiftApi",
        "com.fensara.live.biz.login.LoginApi",
        "com.fensara.live.biz.live.logger.LogServerApi",
        "com.fensara.live.tasks.InitConfigTask\$ConfigServerApi",
        "com.fensara.live.standin.GiftCallHostApi",
    )

    class Route(val path: String, val needsToken: Boolean)

    /** Every declared path (templates like /dist/{path}/config.json included). */
    val all: Map<String, Route> by lazy {
        val map = HashMap<String, Route>()
        for (name in apis) {
            val api = runCatching { Class.forName(name) }.getOrNull() ?: continue
            for (m in api.declaredMethods) {
                val path = pathOf(m) ?: continue
                map[path] = Route(path, needsToken(m) || (map[path]?.needsToken ?: false))
            }
        }
        map
    }

    /** The path the app calls for api.method, e.g. path("com.fensara.live.biz.live.LiveApi", "sendGifts"). */
    fun path(api: String, method: String): String =
        Class.forName(api).declaredMethods.filter { it.name == method }.firstNotNullOf { pathOf(it) }

    /** The declared route a request path falls on, matching {templates} segment by segment. */
    fun match(path: String): Route? = all[path] ?: all.values.firstOrNull { route ->
        val want = route.path.split('/')
        val got = path.split('/')
        want.size == got.size && want.indices.all { want[it] == got[it] || want[it].startsWith("{") }
    }

    private fun pathOf(m: Method): String? {
        val value = m.getAnnotation(GET::class.java)?.value ?: m.getAnnotation(POST::class.java)?.value
            ?: m.getAnnotation(PUT::class.java)?.value ?: m.getAnnotation(DELETE::class.java)?.value ?: return null
        return "/" + value.trimStart('/')
    }

    private fun needsToken(m: Method) = m.parameterAnnotations.any { anns ->
        anns.any { it is Header && it.value == "Authorization" }
    }
}

/**
 * The stand-in's own path for what the host's app calls and this app has no call for: the host answers the gift call
 * ringing on its pad, accepting it or not (a start step: as:<host identity>:GiftCallHostApi.answerGiftCall:{"accept":true}).
 */
interface GiftCallHostApi {
    @POST("standin/gift-call/answer")
    fun answerGiftCall(@Header("Authorization") token: String): Any
}
