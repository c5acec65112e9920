/*
 * Stand-in for the app's backend, on 127.0.0.1: the REST API (Rest) and the Socket.IO push servers
 * (Pushes) on one port, in embedded Jetty. start() sets the system property "live.server" to its
 * address; the app reads it in RetrofitManager.getRetrofit and at its IO.socket calls, so every
 * placeholder host of the code reaches this server. As a JUnit rule (`@get:Rule val server = StandInServer()`)
 * it runs for each test.
 */
package com.fensara.live.standin

import io.socket.client.IO
import io.socket.client.Socket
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
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.eclipse.jetty.server.Server
import org.eclipse.jetty.server.ServerConnector
import org.eclipse.jetty.servlet.ServletContextHandler
import org.eclipse.jetty.servlet.ServletHolder
import org.json.JSONObject
import org.junit.rules.ExternalResource
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query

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
        sockets.values.forEach { it.disconnect() }
        System.clearProperty(SETTING)
        engineIo.shutdown()
        jetty.stop()
    }

    /**
     * Calls api.method (an app API's simple name, e.g. LiveApi.sendGifts) over HTTP as the user of a login identity
     * does from its own app: logged in afresh, its session token as the Authorization header, a JSON body for a POST
     * (for a GET, the body's fields as the query; for a POST, those its @Query parameters name). In the body,
     * @live:<user id> stands for that user's live room. Returns the reply as the server wrote it.
     */
    fun callAs(identity: String, api: String, method: String, body: String): String {
        val call = Routes.apis.mapNotNull { runCatching { Class.forName(it) }.getOrNull() }.filter { it.simpleName == api }
            .flatMap { it.declaredMethods.toList() }.firstOrNull { it.name == method } ?: return "(no $api.$method)"
        val json = withRooms(body)
        val get = call.getAnnotation(GET::class.java) != null
        val fields = if (get) JSONObject(json.ifEmpty { "{}" }) else json.takeIf { it.trimStart().startsWith("{") }?.let(::JSONObject)
        val named = call.parameterAnnotations.flatMap { it.filterIsInstance<Query>() }.map { it.value }
        val inQuery = fields?.keys()?.asSequence()?.filter { get || it in named }?.toList().orEmpty()
        val query = if (get || inQuery.isNotEmpty()) "?" + inQuery.joinToString("&") { "$it=" + URLEncoder.encode(fields!!.remove(it).toString(), "UTF-8") } else ""
        val http = URL(url + Routes.path(call.declaringClass.name, method) + query).openConnection() as HttpURLConnection
        http.setRequestProperty("Authorization", store.login(identity).second)
        if (!get) {
            http.requestMethod = listOf(PUT::class.java, DELETE::class.java).firstOrNull { call.getAnnotation(it) != null }?.simpleName ?: "POST"
            http.doOutput = true
            http.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
            http.outputStream.use { it.write((fields?.toString() ?: json).toByteArray()) }
        }
        return (if (http.responseCode < 400) http.inputStream else http.errorStream).use { String(it.readBytes()) }
    }

    /** The text with each @live:<user id> standing for that user's live room. */
    private fun withRooms(text: String) = text.replace(Regex("@live:(\\w+)")) { m -> rest.liveRoomOf(m.groupValues[1])?.channelId ?: m.value }

    /** Other users' apps' sockets to the push server, by login identity: each stays connected, as that app does. */
    private val sockets = HashMap<String, Socket>()

    /**
     * Emits a socket event as the user of a login identity does from its own app's socket worker: its socket connects
     * once (its session token in the query) and stays; the payload is the event's JSON, @live:<user id> standing for
     * that user's live room. Returns what became of it.
     */
    fun emitAs(identity: String, event: String, payload: String): String {
        val socket = sockets.getOrPut(identity) {
            val connected = CountDownLatch(1)
            IO.socket(url, IO.Options().apply { forceNew = true; query = "token=" + store.login(identity).second })
                .apply { once(Socket.EVENT_CONNECT) { connected.countDown() }; connect(); connected.await(5, TimeUnit.SECONDS) }
        }
        if (!socket.connected()) return "(not connected)"
        socket.emit(event, JSONObject(withRooms(payload)))
        return "(emitted $event)"
    }

    override fun before() { start() }

    override fun after() = stop()

    companion object {
        /** The setting that points the app at the stand-in. */
        const val SETTING = "live.server"
    }
}
