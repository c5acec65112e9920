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
import java.net.InetSocketAddress
import org.eclipse.jetty.server.Server
import org.eclipse.jetty.server.ServerConnector
import org.eclipse.jetty.servlet.ServletContextHandler
import org.eclipse.jetty.servlet.ServletHolder
import org.junit.rules.ExternalResource

class StandInServer(val store: Store = Store()) : ExternalResource() {
    private val jetty = Server(InetSocketAddress("127.0.0.1", 0))
    private val engineIo = EngineIoServer(EngineIoServerOptions.newFromDefault())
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

    override fun before() { start() }

    override fun after() = stop()

    companion object {
        /** The setting that points the app at the stand-in. */
        const val SETTING = "live.server"
    }
}
