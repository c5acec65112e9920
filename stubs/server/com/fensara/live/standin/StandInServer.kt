/*
 * Stand-in for the app's backend, on 127.0.0.1: the REST API (Rest) and the Socket.IO push servers
 * (Pushes) on one port, in embedded Jetty. start() sets the system property "live.server" to its
 * address; the app reads it in RetrofitManager.getRetrofit and at its IO.socket calls, so every
 * placeholder host of the code reaches this server. As a JUnit rule (`@get:Rule val server = StandInServer()`)
 * it runs for each test.
 */
package com.fensara.live.standin

import io.socket.engineio.server.EngineIoServer
import io.socket.engineio.server.EngineIoServerOptions
import io.socket.socketio.server.SocketIoServer
import jakarta.servlet.http.HttpServlet
import jakarta.servlet.http.HttpServletRequest
import jakarta.servlet.http.HttpServletResponse
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.URL
import java.net.URLEncoder
import org.eclipse.jetty.server.Server
import org.eclipse.jetty.server.ServerConnector
import org.eclipse.jetty.servlet.ServletContextHandler
import org.eclipse.jetty.servlet.ServletHolder
import org.json.JSONObject
import org.junit.rules.ExternalResource
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT

class StandInServer(val store: Store = Store()) : ExternalResource() {
    private val jetty = Server(InetSocketAddress("127.0.0.1", 0))
    // A long poll is answered by the next ping at the latest: sooner than the app's socket client gives up reading
    // (OkHttp's default 10 s), or every socket drops after 10 s and misses the pushes while it reconnects.
    private val engineIo = EngineIoServer(EngineIoServerOptions.newFromDefault().setPingInterval(5_000))
    val pushes = Pushes(SocketIoServer(engineIo), store)
    val rest = Rest(store, pushes) { url }
    lateinit var url: String
        private set

    fun start(): StandInServer {
        val context = ServletContextHandler()
        context.addServlet(ServletHolder(object : HttpServlet() {
            override fun service(req: HttpServletRequest, resp: HttpServletResponse) = engineIo.handleRequest(req, resp)
        }).apply { isAsyncSupported = true }, "/socket.io/*")
        context.addServlet(ServletHolder(rest), "/*")
        jetty.handler = context
        jetty.start()
        url = "http://127.0.0.1:${(jetty.connectors[0] as ServerConnector).localPort}"
        System.setProperty(SETTING, url)
        return this
    }

    fun stop() {
        System.clearProperty(SETTING)
        engineIo.shutdown()
        jetty.stop()
    }

    /**
     * Calls api.method (an app API's simple name, e.g. LiveApi.sendGifts) over HTTP as the user of a login identity
     * does from its own app: logged in afresh, its session token as the Authorization header, a JSON body for a POST
     * (for a GET, the body's fields as the query). In the body, @live:<user id> stands for that user's live room.
     * Returns the reply as the server wrote it.
     */
    fun callAs(identity: String, api: String, method: String, body: String): String {
        val call = Routes.apis.mapNotNull { runCatching { Class.forName(it) }.getOrNull() }.filter { it.simpleName == api }
            .flatMap { it.declaredMethods.toList() }.firstOrNull { it.name == method } ?: return "(no $api.$method)"
        val json = body.replace(Regex("@live:(\\w+)")) { m -> rest.liveRoomOf(m.groupValues[1])?.channelId ?: m.value }
        val get = call.getAnnotation(GET::class.java) != null
        val query = if (get) "?" + JSONObject(json.ifEmpty { "{}" }).let { o -> o.keys().asSequence().joinToString("&") { "$it=" + URLEncoder.encode(o.get(it).toString(), "UTF-8") } } else ""
        val http = URL(url + Routes.path(call.declaringClass.name, method) + query).openConnection() as HttpURLConnection
        http.setRequestProperty("Authorization", store.login(identity).second)
        if (!get) {
            http.requestMethod = listOf(PUT::class.java, DELETE::class.java).firstOrNull { call.getAnnotation(it) != null }?.simpleName ?: "POST"
            http.doOutput = true
            http.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
            http.outputStream.use { it.write(json.toByteArray()) }
        }
        return (if (http.responseCode < 400) http.inputStream else http.errorStream).use { String(it.readBytes()) }
    }

    override fun before() { start() }

    override fun after() = stop()

    companion object {
        /** The setting that points the app at the stand-in. */
        const val SETTING = "live.server"
    }
}
