/*
 * Stand-in for the app backend's data: the in-memory store the server stand-in (StandInServer)
 * answers from. The run that starts the server seeds it (users, balances, rooms, replies).
 */
package com.fensara.live.standin

import java.security.KeyPair
import java.security.KeyPairGenerator
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class Store {
    class User(val userId: String, var nickname: String, var country: String = "US")

    /** One request as the server received it, for tests to look at. */
    class Recorded(val method: String, val path: String, val headers: Map<String, String>, val body: String)

    val users = ConcurrentHashMap<String, User>()
    /** Login identities (oauth type + oauth token) to user ids. */
    val identities = ConcurrentHashMap<String, String>()
    /** Session tokens issued at login, to user ids. */
    val tokens = ConcurrentHashMap<String, String>()
    /** Diamond balances by user id. */
    val balances = ConcurrentHashMap<String, Long>()
    /** Gift prices by gift code. */
    val giftPrices = ConcurrentHashMap<String, Long>()
    /** Uploaded objects by key. */
    val uploads = ConcurrentHashMap<String, ByteArray>()
    /** Log batches the app sent, as JSON text. */
    val logs = CopyOnWriteArrayList<String>()
    val requests = CopyOnWriteArrayList<Recorded>()
    /** Data to answer a path with, for paths that have no handler of their own. */
    val replies = ConcurrentHashMap<String, Any>()
    /** The key pair whose public half the config hands out for the telemetry m_id. */
    val logKeys: KeyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair()

    fun addUser(userId: String, nickname: String, diamonds: Long = 0): User {
        val user = User(userId, nickname)
        users[userId] = user
        balances[userId] = diamonds
        return user
    }

    /** Finds or registers the user of a login identity and issues a new session token. */
    fun login(identity: String): Pair<User, String> {
        val userId = identities.getOrPut(identity) {
            val id = (100000 + users.size).toString()
            addUser(id, "user$id")
            id
        }
        val token = UUID.randomUUID().toString()
        tokens[token] = userId
        return users[userId]!! to token
    }

    fun userOf(token: String?): User? = token?.let { tokens[it] }?.let { users[it] }
}
