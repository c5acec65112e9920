/*
 * Stand-in for the app backend's Socket.IO push servers (chat, live room): a client joins with
 * its session token in the query, "enterLive"/"leaveLive" put it in or take it out of a room (and
 * its audience in the store), "watchingLive" marks it as still watching, "liveMsgEvent" relays a chat
 * line, and pushes go out as "messageEvent" in the app's shape {code:"200", command, commandId, data}.
 */
package com.fensara.live.standin

import com.google.gson.JsonParser
import io.socket.socketio.server.SocketIoServer
import io.socket.socketio.server.SocketIoSocket
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONArray
import org.json.JSONObject

class Pushes(server: SocketIoServer, private val store: Store) {
    private val namespace = server.namespace("/")
    private val connected: MutableSet<SocketIoSocket> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    /** While on, the push server turns every socket away from its namespace, and going on drops those connected. */
    @Volatile
    var outage = false
        set(value) {
            field = value
            if (value) connected.toList().forEach { runCatching { it.disconnect(false) }; connected.remove(it) }
        }

    init {
        namespace.on("connection") { args ->
            val socket = args[0] as SocketIoSocket
            val user = store.userOf(socket.initialQuery["token"])
            if (user == null) {
                socket.disconnect(true)
            } else if (outage) {
                socket.disconnect(false)
            } else {
                connected.add(socket)
                socket.joinRoom("user:${user.userId}")
                socket.on("enterLive") { data ->
                    roomOf(data)?.let {
                        socket.joinRoom("room:$it")
                        store.rooms[it]?.audience?.add(user.userId)
                    }
                }
                socket.on("watchingLive") { data -> roomOf(data)?.let { store.rooms[it]?.watching?.add(user.userId) } }
                // A chat line the app sends in a room is kept with the room's lines and reaches the room's other sockets and
                // its host as onLiveChat (a package of the one line and its sender); an empty line goes nowhere. Its text
                // is led by the sender's tag (their name on screen), as the sender's app writes its own copy.
                socket.on("liveMsgEvent") { data ->
                    val line = data.firstOrNull() as? JSONObject
                    val room = store.rooms[roomOf(data)]
                    if (line != null && room != null && line.optString("content").isNotBlank()) {
                        val tag = "{#user:{\"showType\":\"full\",\"userId\":\"${user.userId}\",\"clickable\":\"true\"}#}"
                        line.put("content", tag + ": " + line.optString("content")).put("fromUserId", user.userId).put("timestamp", System.currentTimeMillis())
                        store.roomChats.getOrPut(room.channelId) { CopyOnWriteArrayList() }.add(JsonParser.parseString(line.toString()).asJsonObject)
                        val pkg = JSONObject().put("message", JSONArray().put(line)).put("linkUserData",
                            line.optJSONArray("linkUserData") ?: JSONArray().put(JSONObject().put("userId", user.userId).put("nickname", user.nickname)))
                        socket.broadcast(arrayOf("room:${room.channelId}", "user:${room.ownerId}"), "messageEvent", arrayOf(message("onLiveChat", pkg)))
                    }
                }
                socket.on("leaveLive") { data ->
                    roomOf(data)?.let {
                        socket.leaveRoom("room:$it")
                        store.rooms[it]?.audience?.remove(user.userId)
                    }
                }
            }
        }
    }

    /** To the sockets in a room, and its host's: the host's app is in its own room without entering it. */
    fun toRoom(channelId: String, command: String, data: JSONObject) =
        namespace.broadcast(listOfNotNull("room:$channelId", store.rooms[channelId]?.let { "user:${it.ownerId}" }).toTypedArray(), "messageEvent", arrayOf(message(command, data)))

    fun toUser(userId: String, command: String, data: JSONObject) =
        namespace.broadcast("user:$userId", "messageEvent", message(command, data))

    private fun roomOf(args: Array<Any?>): String? = (args.firstOrNull() as? JSONObject)?.optString("channelId")

    private fun message(command: String, data: JSONObject) = JSONObject()
        .put("code", "200")
        .put("command", command)
        .put("commandId", UUID.randomUUID().toString())
        .put("timestamp", System.currentTimeMillis())
        .put("data", data)
}
